package media;

import android.os.Bundle;

import app.base.BaseActivity2;

import com.velrator.base.view.image.SelectPictureUIView;

/**
 * A form page with the photo grid, as a page of the app would hold it: no page of the app's sources hosts
 * SelectPictureUIView yet, so the tests put it on this one (setup as its javadoc asks: title, at most 9, at least 1).
 */
public class PhotoFormActivity extends BaseActivity2 {
    /**
     * Package-visible so the tests reach the grid through form.photos.getPhotoView().
     */
    SelectPictureUIView photos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = new SelectPictureUIView(this);
        setContentView(photos);
        photos.setup(this, "作业图片", 9, 1);
    }
}
