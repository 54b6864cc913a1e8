/*
 * Maps a gravity value to a slide animation resource, with enter and exit variants defined only
 * for bottom gravity.
 */
package ui.anim;

import android.view.Gravity;

import app.res2.AnimationRes;

public class AnimUtils {

    public static int getSlideAnimRes(int gravity, boolean show) {
        // The switch compares exact values, so every gravity except BOTTOM, including combined
        // flags, returns -1.
        switch (gravity) {
            case Gravity.BOTTOM:
                return show ? AnimationRes.pickerview_slide_in_bottom : AnimationRes.pickerview_slide_out_bottom;
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.TOP:
            default:
                return -1;
        }
    }
}
