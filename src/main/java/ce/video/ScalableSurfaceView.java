/*
 * Sizes a SurfaceView for a video according to a scale mode. setVideoSize records the video's
 * dimensions and fixes the surface buffer to them, setScreenScale picks the mode and requests a
 * layout, and onMeasure combines both with the parent's measure specs. Modes 1 to 5 force 16:9,
 * force 4:3, pass the specs through, use the raw video size, or cover the area. Any other value,
 * including the initial 0, fits the video inside the specs and keeps its aspect ratio.
 */
package ce.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ScalableSurfaceView extends SurfaceView {
    public int mVideoWidth;
    public int mVideoHeight;

    public int mScaleMode;

    public ScalableSurfaceView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;

        SurfaceHolder holder = getHolder();
        // Makes the surface buffer match the video's own pixel size, independent of the view's
        // measured size; the stored fields take effect in onMeasure on the next layout pass.
        holder.setFixedSize(width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getRotation returns degrees as a float, and only exactly 90 or 270 swaps the specs, so a
        // quarter-turned view takes its width from the parent's height spec and its height from
        // the width spec.
        boolean swappedDimensions = getRotation() == 90 || getRotation() == 270;

        int mWidth = widthMeasureSpec;
        int mHeight = heightMeasureSpec;
        if (swappedDimensions) {
            // swap the dimensions
            int tempW = mWidth;
            mWidth = mHeight;
            mHeight = tempW;
        }

        // getDefaultSize gives the video size under an UNSPECIFIED spec and the spec's size
        // otherwise; this w by h box is the starting point for modes 1, 2 and 5.
        int w = getDefaultSize(mVideoWidth, mWidth);
        int h = getDefaultSize(mVideoHeight, mHeight);

        switch (mScaleMode) {
            case 1:
                // 16:9 within the default size
                if (h <= w / 16 * 9) {
                    // Integer division truncates before multiplying: for a 1920x1000 box,
                    // 1920/16*9 is 1080, and 1000 fits under it, so w becomes 1000/9*16 = 111*16 =
                    // 1776.
                    w = h / 9 * 16;
                } else {
                    h = w / 16 * 9;
                }
                break;
            case 2:
                // 4:3 within the default size
                if (h <= w / 4 * 3) {
                    w = h / 3 * 4;
                } else {
                    h = w / 4 * 3;
                }
                break;
            case 3:
                // measure specs passed through unchanged
                w = mWidth;
                h = mHeight;
                break;
            case 4:
                // Both are zero until setVideoSize is called, which gives a 0x0 measurement.
                w = mVideoWidth;
                h = mVideoHeight;
                break;
            case 5:
                // cover the default size, keeping the video's aspect ratio
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    // Compares aspect ratios by cross-multiplying: a 1920x1080 video in a
                    // 1080x1920 box gives 1920*1920 > 1080*1080, so w grows to 1920*1920/1080 =
                    // 3413 while h stays 1920, and the result is wider than the box.
                    if (mVideoWidth * h > w * mVideoHeight) {
                        w = mVideoWidth * h / mVideoHeight;
                    } else {
                        h = mVideoHeight * w / mVideoWidth;
                    }
                }
                break;
            default:
                // Skipped until both video dimensions are positive, which leaves the
                // getDefaultSize box and keeps the divisions below from dividing by zero.
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    int widthSpecMode = MeasureSpec.getMode(mWidth);
                    int widthSpecSize = MeasureSpec.getSize(mWidth);
                    int heightSpecMode = MeasureSpec.getMode(mHeight);
                    int heightSpecSize = MeasureSpec.getSize(mHeight);
                    // adapt 采用宽带或者高带作为基准来限制是否超限(超出为了适应最基本的尺寸而设计)
                    // 1-均为精确数值，在填满的情况下需要进行判比例计算
                    // 2-宽度精确，高度模糊
                    // 3-高度精确，宽度模糊
                    // 4-均为模糊
                    if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                        // the size is fixed
                        w = widthSpecSize;
                        h = heightSpecSize;
                        // adjust size based on aspect ratio
                        if (mVideoWidth * h < w * mVideoHeight) {
                            w = h * mVideoWidth / mVideoHeight;
                        } else if (mVideoWidth * h > w * mVideoHeight) {
                            h = w * mVideoHeight / mVideoWidth;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        w = widthSpecSize;
                        h = w * mVideoHeight / mVideoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                            h = heightSpecSize;
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        h = heightSpecSize;
                        w = h * mVideoWidth / mVideoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                            w = widthSpecSize;
                        }
                    } else {
                        w = mVideoWidth;
                        h = mVideoHeight;
                        // The height clamp runs first and the width clamp second, each rescaling
                        // the other side, so the result ends within both limits: a 1920x1080 video
                        // under AT_MOST 1000x1000 goes to 1777x1000, then to 1000x562.
                        if(heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize){
                            h = heightSpecSize;
                            w = h * mVideoWidth / mVideoHeight;
                        }
                        if(widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize){
                            w = widthSpecSize;
                            h = w * mVideoHeight / mVideoWidth;
                        }
                    }
                }
                break;
        }
        setMeasuredDimension(w, h);
    }

    public void setScreenScale(int scale) {
        // requestLayout makes onMeasure run again, so the new mode takes effect.
        mScaleMode = scale;
        requestLayout();
    }
}
