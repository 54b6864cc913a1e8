/*
 * Turns a RenderFormat into a display name for a track using string resources. describeTrack
 * chooses the track kind with resolveTrackType, then joins the labels that fit that kind through
 * joinParts. Each label method returns an empty string when its field is -1 or missing. joinParts
 * skips empty parts, so missing data drops out of the name rather than leaving gaps.
 */
package app.player.track;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import app.player.RenderFormat;
import app.util.Assertions;
import app.util.BinarySearch;
import app.util.MediaTypes;

import java.util.Locale;

/**
 * 将{@link RenderFormat}转换为用户友好的轨道名称
 */
public class TrackNameFormatter implements TrackNameSource {

  public final Resources resources;

  /**
   * @param resources 查找与格式相关的字符串时使用的资源。
   */
  public TrackNameFormatter(Resources resources) {
    Assertions.checkNotNull(resources);
    this.resources = resources;
  }

  /**
   * 视频轨道由分辨率和比特率组成，音频轨道由语言、声道和比特率组成，其他轨道只用语言；
   * 结果为空时返回未知轨道的文字。
   */
  @Override
  public String describeTrack(RenderFormat format) {
    int trackType = resolveTrackType(format);
    String trackName;
    if (trackType == 2) {
      trackName = joinParts(getResolutionLabel(format), getBitrateLabel(format));
    } else if (trackType == 1) {
      trackName = joinParts(getLanguageLabel(format), getChannelLabel(format), getBitrateLabel(format));
    } else {
      trackName = getLanguageLabel(format);
    }
    return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
  }

  /**
   * @param language 语言标签。
   * @return 语言名称。
   */
  public final String languageName(String language) {
    // Locale.forLanguageTag parses a full BCP 47 tag such as en-US. Older releases fall back to
    // new Locale(language), which treats the whole string as a bare language code.
    return (BinarySearch.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Locale.forLanguageTag(language) : new Locale(language)).getDisplayLanguage();
  }

  public final String joinParts(String... parts) {
    String result = "";
    for (String part : parts) {
      if (part.length() > 0) {
        // Each further part is wrapped with the text so far in the exo_item_list pattern, so parts
        // a, b and c become item_list(item_list(a, b), c).
        result = TextUtils.isEmpty(result) ? part : resources.getString(R.string.exo_item_list, result, part);
      }
    }
    return result;
  }

  public final String getChannelLabel(RenderFormat format) {
    int channelCount = format.channelCount;
    // Any count below 1, including -1 for unknown, yields no label.
    if (channelCount == -1 || channelCount < 1) {
      return "";
    }
    switch (channelCount) {
      case 1:
        return resources.getString(R.string.exo_track_mono);
      case 2:
        return resources.getString(R.string.exo_track_stereo);
      // Both 6 and 7 channels read as 5.1. Counts from 3 to 5, and counts above 8, fall to the
      // generic surround label.
      case 6:
      case 7:
        return resources.getString(R.string.exo_track_surround_5_point_1);
      case 8:
        return resources.getString(R.string.exo_track_surround_7_point_1);
      default:
        return resources.getString(R.string.exo_track_surround);
    }
  }

  public final String getBitrateLabel(RenderFormat format) {
    int bitrate = format.bitrate;
    // The bitrate is shown in megabits: 1500000 becomes 1.5f for the format string.
    return bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
  }

  public final String getLanguageLabel(RenderFormat format) {
    String language = format.language;
    // "und" is the ISO 639 code for an undetermined language, so it gets no label, as an empty
    // value does.
    return TextUtils.isEmpty(language) || "und".equals(language) ? "" : languageName(language);
  }

  public final String getResolutionLabel(RenderFormat format) {
    int width = format.width;
    int height = format.height;
    return width == -1 || height == -1
        ? "" : resources.getString(R.string.exo_track_resolution, width, height);
  }

  // 返回2表示视频，1表示音频，-1表示无法判断
  public static int resolveTrackType(RenderFormat format) {
    // The MIME type decides first. Only when it gives -1 are the codec strings tried, then any
    // known size, then any audio field. For example, an unknown MIME type with width 1280 gives 2.
    int trackType = MediaTypes.getTrackType(format.mimeType);
    if (trackType != -1) {
      return trackType;
    }
    if (MediaTypes.getVideoType(format.codecs) != null) {
      return 2;
    }
    if (MediaTypes.getAudioType(format.codecs) != null) {
      return 1;
    }
    if (format.width != -1 || format.height != -1) {
      return 2;
    }
    if (format.channelCount != -1 || format.sampleRate != -1) {
      return 1;
    }
    return -1;
  }
}
