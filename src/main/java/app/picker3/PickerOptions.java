/*
 * Holds the picker settings built by ImageLoadBuilder and carries them between screens as a
 * Parcelable. Bitmap config and image engine are stored as int codes, which getBitmapConfig and
 * getEngine decode into a Bitmap.Config and a new loader. writeToParcel and the Parcel constructor
 * handle the fields in one fixed order, with each boolean stored as a byte. CREATOR rebuilds an
 * instance through that constructor, so a new field has to be added at the same position in both.
 */
package app.picker3;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

import app.imageloader.FrescoImageLoader;
import app.imageloader.GlideImageLoader;
import app.imageloader.ImageLoader;
import app.imageloader.PicassoImageLoader;
import app.imageloader.UniversalImageLoader;
import app.media.MediaData;

import java.util.List;

/**
 * 选择器的配置项
 */
public class PickerOptions implements Parcelable {
    /**
     * 标记开关，默认为true
     */
    public boolean enabledFlag = true;
    /**
     * 数据源
     */
    public List<MediaData> items;
    /**
     * 是否使用标记的选择模式
     */
    public boolean optionFlag;
    /**
     * 图片是否压缩
     */
    public boolean compressed;
    /**
     * 是否多选
     */
    public boolean multiSelect;

    /**
     * 图片输出的类型，默认为1
     */
    public int outputType = 1;

    /**
     * The largest number of pictures for a multiple choice. It is 0 unless set, and
     * ImageLoadBuilder.prepareSampledLoad copies it into outputType, raised to at least 1.
     */
    public int selectionLimit;

    /**
     * 裁剪的大小
     */
    public int cropWidth, cropHeight;

    /**
     * 图片加载库
     */
    public int engineType;

    /**
     * Bitmap渲染方式
     */
    public int bitmapConfig;

    /**
     * 标签
     */
    public String label;

    /** A crop of the picked picture is asked for (its size is cropWidth x cropHeight). */
    public boolean cropEnabled;

    /** Where the crop is written. */
    public String outputPath;

    /** The crop is a square. */
    public boolean cropSquare;

    public String getLabel() {
        return label;
    }

    public void setBitmapConfig(int bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    /**
     * The IntRange annotations only let lint flag calls; values under 100 are still stored
     * unchanged.
     */
    public void setCropSize(@IntRange(from = 100) int width, @IntRange(from = 100) int height) {
        cropWidth = width;
        cropHeight = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public Bitmap.Config getBitmapConfig() {
        // Decodes the codes written by ImageLoadBuilder.setBitmapConfig. Code 0, the value when
        // none was set, and any unknown code fall back to ARGB_8888.
        switch (bitmapConfig) {
            case 1:
                return Bitmap.Config.ALPHA_8;

            case 2:
                return Bitmap.Config.ARGB_4444;

            case 3:
                return Bitmap.Config.ARGB_8888;

            case 4:
                return Bitmap.Config.RGB_565;

            default:
                return Bitmap.Config.ARGB_8888;
        }
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public ImageLoader getEngine() {
        // Creates a new loader on every call. engineType 0, the value when setEngine was never
        // called, gives null, so callers must handle a missing engine.
        switch (engineType) {
            case 1:
                return new PicassoImageLoader();

            case 2:
                return new GlideImageLoader();

            case 3:
                return new FrescoImageLoader();

            case 4:
                return new UniversalImageLoader();

            default:
                return null;
        }
    }

    public void setOutputType(int outputType) {
        this.outputType = outputType;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setOptionFlag(boolean optionFlag) {
        this.optionFlag = optionFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getOutputType() {
        return outputType;
    }

    public List<MediaData> getItems() {
        return items;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    public boolean isOptionFlag() {
        return optionFlag;
    }

    public PickerOptions() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.enabledFlag ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createTypedArrayList reads back as null, so
        // items survives being unset.
        dest.writeTypedList(this.items);
        dest.writeByte(this.optionFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.outputType);
        dest.writeInt(this.selectionLimit);
        dest.writeInt(this.cropWidth);
        dest.writeInt(this.cropHeight);
        dest.writeInt(this.engineType);
        dest.writeInt(this.bitmapConfig);
        dest.writeString(this.label);
        dest.writeByte(this.cropEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.outputPath);
        dest.writeByte(this.cropSquare ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the same types in the same order as writeToParcel; a single mismatch shifts every
     * field after it.
     */
    public PickerOptions(Parcel in) {
        this.enabledFlag = in.readByte() != 0;
        this.items = in.createTypedArrayList(MediaData.CREATOR);
        this.optionFlag = in.readByte() != 0;
        this.compressed = in.readByte() != 0;
        this.multiSelect = in.readByte() != 0;
        this.outputType = in.readInt();
        this.selectionLimit = in.readInt();
        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
        this.engineType = in.readInt();
        this.bitmapConfig = in.readInt();
        this.label = in.readString();
        this.cropEnabled = in.readByte() != 0;
        this.outputPath = in.readString();
        this.cropSquare = in.readByte() != 0;
    }

    /**
     * Used by the Parcel and Bundle APIs to rebuild the options from an intent's extras.
     */
    public static final Creator<PickerOptions> CREATOR = new Creator<PickerOptions>() {
        @Override
        public PickerOptions createFromParcel(Parcel source) {
            return new PickerOptions(source);
        }

        @Override
        public PickerOptions[] newArray(int size) {
            return new PickerOptions[size];
        }
    };
}
