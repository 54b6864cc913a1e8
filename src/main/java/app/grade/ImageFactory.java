/*
 * Builds Image objects of type PICTURE from a URL; createPicture passes empty strings for both
 * labels.
 */
package app.grade;

public class ImageFactory {

    public static Image createPicture(final String url) {
        return createPictureWithLabels(url, "", "");
    }

    public static Image createPictureWithLabels(final String url, final String label1, final String label2) {
        // Every picture gets the same fixed ImageMeta arguments, whatever the URL.
        return new Image(url,
                label1,
                label2,
                new Image.ImageMeta("", "", 0L, false),
                Image.ImageItemType.PICTURE);
    }

}
