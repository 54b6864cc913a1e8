package app.imageloader;

/** The picker's loader for ImageEngine.GLIDE (decodes the local picture files itself). */
public class GlideImageLoader extends ImageLoader {
}
