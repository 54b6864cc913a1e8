package app.imageloader;

/** The image library the picture picker shows pictures with (PickerOptions.getEngine). */
public enum ImageEngine {
    /**
     * None of the engines' loaders add anything to ImageLoader, so all four decode alike.
     */
    PICASSO, GLIDE, FRESCO, UNIVERSAL
}
