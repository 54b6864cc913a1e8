/*
 * Adds tap gestures to the controller: initView, run from the base constructor, builds a
 * GestureDetector and feeds every touch on this view to it. A confirmed single tap shows or hides
 * the controls by isShowing, and a double tap toggles play unless isCompleted is set.
 */
package video.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 包含单击、双击手势的控制器
 */
public abstract class GestureVideoController extends VideoControllerBase {


    /**
     * Set only in initView, which runs before this class's field initializers, so giving this
     * field an initializer would overwrite the detector.
     */
    public GestureDetector gestureDetector;

    public GestureVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    protected class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        public TapGestureListener() {}

        /**
         * GestureDetector confirms a single tap only after the double-tap window passes, so a
         * double tap does not also toggle visibility.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isShowing) {
                hide();
            } else {
                show();
            }
            return true;
        }

        //双击播放或暂停
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isCompleted) {
                togglePlay();
            }
            return true;
        }

    }

}
