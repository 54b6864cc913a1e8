/*
 * Reads the remaining license and playback durations from a DRM session's string map, parsing each
 * value as a long.
 */
package ce.drm;

import android.util.Pair;

import java.util.Map;

/**
 * drm会话信息
 */
public final class DrmLicenseUtils {
  /**
   * 获取long类型配置值
   * @param data 配置数据
   * @param name 配置key
   * @return 返回配置值
   */
  public static long parseLongValue(Map<String, String> data, String name) {
    if (data != null) {
      try {
        String valueString = data.get(name);
        if (valueString != null) {
          return Long.parseLong(valueString);
        }
      } catch (NumberFormatException ignored) {
      }
    }
    // A null map, a missing key or an unparsable number all fall through to this fixed value
    // instead of throwing.
    return -9223372036854775807L;
  }

  /**
   * 获取会话信息
   * @param drmSession 会话数据源
   * @return 会话信息数据
   */
  public static Pair<Long, Long> getLicenseDurations(DrmSession<?> drmSession) {
    Map<String, String> data = drmSession.a();
    if (data == null) {
      // A session without a map yields null rather than a pair of fallback values.
      return null;
    }
    long licenseDuration = parseLongValue(data, "LicenseDurationRemaining");
    long playbackDuration = parseLongValue(data, "PlaybackDurationRemaining");
    return new Pair<>(licenseDuration, playbackDuration);
  }
}
