package app.crop;

/**
 * How a picture is cropped (CameraIntentHelper.startCrop): where the crop is written, its size,
 * and whether the app's own cropper is used instead of the system one.
 */
public class CropOptions {
    private final String outputPath;
    private final int outputWidth;
    private final int outputHeight;
    private final boolean ownCropper;

    /**
     * The size and path are not checked here; they go to the cropper as given.
     */
    public CropOptions(String outputPath, int outputWidth, int outputHeight, boolean ownCropper) {
        this.outputPath = outputPath;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.ownCropper = ownCropper;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * When false, the system cropper is used with the same path and size.
     */
    public boolean useOwnCropper() {
        return ownCropper;
    }
}
