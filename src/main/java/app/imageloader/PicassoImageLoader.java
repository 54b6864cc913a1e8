package app.imageloader;

/** The picker's loader for ImageEngine.PICASSO (decodes the local picture files itself). */
public class PicassoImageLoader extends ImageLoader {
}
