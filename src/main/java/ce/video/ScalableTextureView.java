/*
 * Sizes a TextureView for a video according to a scale mode that setScreenScale stores before it
 * requests a layout. setVideoSize only records the video's dimensions, and onMeasure combines them
 * with the parent's measure specs. Modes 1 to 5 force 16:9, force 4:3, pass the specs through, use
 * the raw video size, or cover the area. Any other value, including the initial 0, fits the video
 * inside the specs and keeps its aspect ratio.
 */
package ce.video;

import android.content.Context;
import android.view.TextureView;

public class ScalableTextureView extends TextureView {
    public int videoWidth;
    public int videoHeight;

    public int scaleMode;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        // Only stores the size: it neither resizes a buffer nor requests layout, so the new
        // dimensions apply at the next measure pass.
        videoHeight = height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact rotation of 90 or 270 degrees swaps the specs, so a quarter-turned view
        // takes its width from the parent's height spec and its height from the width spec.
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
        // otherwise; modes 1, 2 and 5 start from this box.
        int w = getDefaultSize(videoWidth, mWidth);
        int h = getDefaultSize(videoHeight, mHeight);

        switch (scaleMode) {
            case 1:
                // 16:9 within the default size
                if (h <= w / 16 * 9) {
                    // For a 1920x1080 box, 1920/16*9 = 1080 and h = 1080 fits, so w = 1080/9*16 =
                    // 1920 and the box is kept as is.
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
                    // For a 1080x1920 box, 1080/4*3 = 810 is less than 1920, so h becomes 810 and
                    // w stays 1080.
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
                w = videoWidth;
                h = videoHeight;
                break;
            case 5:
                // cover the default size, keeping the video's aspect ratio
                if (videoWidth > 0 && videoHeight > 0) {
                    // A 1280x720 video in a 1920x1080 box gives 1280*1080 = 1920*720, so the else
                    // branch sets h = 720*1920/1280 = 1080 and the box is filled exactly.
                    if (videoWidth * h > w * videoHeight) {
                        w = videoWidth * h / videoHeight;
                    } else {
                        h = videoHeight * w / videoWidth;
                    }
                }
                break;
            default:
                // Skipped until both video dimensions are positive, which also keeps the divisions
                // below from dividing by zero.
                if (videoWidth > 0 && videoHeight > 0) {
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
                        if (videoWidth * h < w * videoHeight) {
                            w = h * videoWidth / videoHeight;
                        } else if (videoWidth * h > w * videoHeight) {
                            h = w * videoHeight / videoWidth;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        w = widthSpecSize;
                        // The height follows from the ratio and is clamped only under AT_MOST; the
                        // clamp leaves w at the spec width.
                        h = w * videoHeight / videoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                            h = heightSpecSize;
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        h = heightSpecSize;
                        w = h * videoWidth / videoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                            w = widthSpecSize;
                        }
                    } else {
                        w = videoWidth;
                        h = videoHeight;
                        // The height clamp runs before the width clamp, and each rescales the
                        // other side, so a video larger than both AT_MOST limits ends within both.
                        if(heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize){
                            h = heightSpecSize;
                            w = h * videoWidth / videoHeight;
                        }
                        if(widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize){
                            w = widthSpecSize;
                            h = w * videoHeight / videoWidth;
                        }
                    }
                }
                break;
        }
        setMeasuredDimension(w, h);
    }

    public void setScreenScale(int scale) {
        // requestLayout makes onMeasure run again, so the new mode takes effect.
        scaleMode = scale;
        requestLayout();
    }
}
