package app.imageloader;

/** The picker's loader for ImageEngine.FRESCO (decodes the local picture files itself). */
public class FrescoImageLoader extends ImageLoader {
}
