/*
 * Frame that scales its CameraPreview child up to the 1920:1080 ratio so it covers the frame
 * without distortion, then centres it so the overflow is cropped equally on each side. It needs a
 * child with id camera_view, found after inflation. CameraPreview reads the same static ratio when
 * it picks a preview size.
 */
package com.velrator.livestudent.mod_class.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resource.ResourceIds;

public class CameraFrameLayout extends FrameLayout {

    /**
     * Width over height, about 1.778. CameraPreview.chooseSize compares camera sizes against this
     * value exactly.
     */
    public static float aspectRatio = 1920f / 1080;

    public CameraPreview preview;

    public CameraFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CameraFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        preview = (CameraPreview) findViewById(ResourceIds.camera_view);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centring can give negative offsets: a 1080x1920 frame holding a 3413-wide child gets
        // left = (1080 - 3413) / 2 = -1166.
        int width = preview.getWidth();
        int height = preview.getHeight();
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        preview.layout(left, top, left + width, top + height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float scale = 1f * width / height;
        // Only grows one side, never shrinks either. For a 1080x1920 frame the scale is 0.5625, so
        // width becomes (int)(1920 * 1.778) = 3413 and height stays 1920.
        if (scale < aspectRatio) {
            width = (int) (height * aspectRatio);
        } else if (scale > aspectRatio) {
            height = (int) (width / aspectRatio);
        }

        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        preview.measure(childWidthSpec, childHeightSpec);
    }


}
