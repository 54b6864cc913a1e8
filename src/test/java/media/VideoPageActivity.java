package media;

import android.os.Bundle;

import app.base.BaseActivity2;

import com.velrator.base.view.video.VideoPlayView;

import video.controller.VideoController;

/**
 * A page with the video view and its controls. No page of the app's sources holds VideoPlayView yet, so the tests
 * put it on this one, set up as the view asks (setMediaController, then setVideoURI).
 */
public class VideoPageActivity extends BaseActivity2 {
    VideoPlayView video;
    VideoController controls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tests find the controls' views by id on this page, so the controller's views must
        // end up inside this content.
        super.onCreate(savedInstanceState);
        video = new VideoPlayView(this);
        setContentView(video);
        controls = new VideoController(this);
        video.setMediaController(controls);
        // The URI is the intent's data, which VideoTest.open sets to the lesson file.
        video.setVideoURI(getIntent().getData());
    }
}
