package app.imageloader;

/** The picker's loader for ImageEngine.UNIVERSAL (decodes the local picture files itself). */
public class UniversalImageLoader extends ImageLoader {
}
