/*
 * Keeps a cached screen orientation (portrait or landscape) and a display rotation in degrees, and
 * reports them to one ScreenDirectionChangedListener. Two paths update the cache. The
 * ComponentCallbacks registered in the constructor recompute both values from the configuration
 * and default display on every configuration change. The inherited sensor callback debounces raw
 * device angles and commits only a rotation that differs from the cached one by exactly 180
 * degrees. Sensor events flow only after setListener gets a non-null listener, and release()
 * unregisters the callbacks and stops the sensor.
 */
package com.garrora.mediasdk;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 监听屏幕方向变化的纯java类
 */

@SuppressWarnings("all")
public class TALOrientationEventListener extends OrientationEventListener {


    public static final String TAG = "OrientationEvent";
    //计数器
    public int mStay = 0;
    public int mDegrees = 0;
    public int mOrientation = 0;
    /**
     * A switch needs mStay to exceed this, so four qualifying readings; mStay is shared by all
     * four angle ranges and resets only on a reading that matches the cached angle or on a
     * completed switch, so non-matching readings from different ranges add up together.
     */
    public static final int COUNTINUOUS = 3;

    /**
     * Reruns the full recomputation on each configuration change, including the listener
     * notification, reading from APP.getContext() rather than the constructor's context.
     */
    public final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            updateOrientatioAndDegrees(APP.getContext());
        }

        @Override
        public void onLowMemory() {

        }
    };

    public interface ScreenDirectionChangedListener {
        void onScreenDirectionChanged(int mOrientation, int mDegrees);
    }

    public ScreenDirectionChangedListener mListener = null;

    /**
     * mListener is still null here, so computing the initial state notifies nobody, and the sensor
     * stays off until setListener.
     */
    public TALOrientationEventListener(Context context) {
        super(context);
        context.registerComponentCallbacks(componentCallbacks);
        updateOrientatioAndDegrees(context);
    }


    /**
     * 更新屏幕方向和角度
     *
     * @param context
     */
    private void updateOrientatioAndDegrees(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        //获取设备像素,根据比例计算出设备的方向
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        TALLog.debug("screen width:" + screenWidth + " screen height:" + screenHeight);
        // First guess from pixel dimensions, e.g. 1920x1080 gives landscape; when
        // configuration.orientation differs, the configuration value replaces it below.
        if (screenWidth > screenHeight) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        TALLog.debug("screen config dp width:" + configuration.screenWidthDp + " screen config dp height:" + configuration.screenHeightDp);

        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        TALLog.debug("screen pixels width:" + point.x + " screen pixels height:" + point.y);


        if (mOrientation != configuration.orientation) {
            mOrientation = configuration.orientation;
            TALLog.debug("screen orientation is: " + mOrientation);
        }

        //竖屏或反向竖屏归为竖屏，其余均按横屏处理
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            // Configuration.ORIENTATION_PORTRAIT equals ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            // so a portrait configuration lands here and every other value, undefined included,
            // becomes landscape.
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else  {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        //通过Display来判断
        int rotation = wm.getDefaultDisplay().getOrientation();
        switch (rotation) {
            case Surface.ROTATION_0:
                mDegrees = 0;
                break;
            case Surface.ROTATION_90:
                mDegrees = 90;
                break;
            case Surface.ROTATION_180:
                mDegrees = 180;
                break;
            case Surface.ROTATION_270:
                mDegrees = 270;
                break;
        }
        if (null != mListener) {
            mListener.onScreenDirectionChanged(mOrientation, mDegrees);
        }
    }

    /**
     * With a listener attached the callbacks keep mDegrees current and the cache is returned;
     * otherwise the display rotation is queried and cached on each call.
     */
    public int getDegrees() {
        if (mListener != null) {
            return mDegrees;
        }
        WindowManager wm = (WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getOrientation();
        switch (rotation) {
            case Surface.ROTATION_0:
                mDegrees = 0;
                break;
            case Surface.ROTATION_90:
                mDegrees = 90;
                break;
            case Surface.ROTATION_180:
                mDegrees = 180;
                break;
            case Surface.ROTATION_270:
                mDegrees = 270;
                break;
        }
        return mDegrees;
    }

    /**
     * Same pattern as getDegrees: cached while a listener is attached, else re-read from the
     * configuration and normalized.
     */
    public int getOrientation() {
        if (mListener != null) {
            return mOrientation;
        }
        Configuration configuration = APP.getContext().getResources().getConfiguration();
        mOrientation = configuration.orientation;

        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else  {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return mOrientation;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        int temp = mDegrees;
        // -1 is ORIENTATION_UNKNOWN, reported when the device lies flat; it neither counts toward
        // nor resets mStay.
        if (rotation == -1) {
            return;
        }
        /**
         * 注意：四个角度仅为大致范围，需连续多次落在同一范围内才切换
         */
        if (rotation > 330 || rotation < 30) {
            //0° 正角度判断是否需要翻转
            if (temp != 0) {
                mStay++;
                if (mStay > COUNTINUOUS) {
                    temp = 0;
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (rotation > 60 && rotation < 120) {
            //90度 判断是否需要翻转
            if (temp != 270) {
                // Sensor angles near 90 are stored as 270, and near 270 as 90, so temp is in the
                // same degrees that updateOrientatioAndDegrees takes from the display rotation.
                mStay++;
                if (mStay > COUNTINUOUS) {
                    mStay = 0;
                    temp = 270;
                }
            } else {
                mStay = 0;
            }
        } else if (rotation > 150 && rotation < 210) {
            //180度 判断是否需要翻转
            if (temp != 180) {
                // Example: mDegrees 0 and four readings near 180 take mStay to 1, 2, 3, then 4 >
                // COUNTINUOUS sets temp to 180 and clears mStay.
                mStay++;
                if (mStay > COUNTINUOUS) {
                    mStay = 0;
                    temp = 180;
                }
            } else {
                mStay = 0;
            }
        } else if (rotation > 240 && rotation < 300) {
            //270度 判断是否需要翻转
            if (temp != 90) {
                mStay++;
                if (mStay > COUNTINUOUS) {
                    mStay = 0;
                    temp = 90;
                }
            } else {
                mStay = 0;
            }
        } else {
            // Readings in the gaps between ranges, such as 45, are dropped without touching mStay.
            return;
        }
        // A completed debounce to a neighbouring angle, e.g. 0 to 270, has already cleared mStay
        // but leaves mDegrees unchanged.
        if (Math.abs(mDegrees - temp) == 180) {
            //180转角需要更改方向
            mDegrees = temp;
            Configuration configuration = APP.getContext().getResources().getConfiguration();
            mOrientation = configuration.orientation;

            if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

            TALLog.debug("degrees:" + mDegrees + " orientation:" + mOrientation);
            if (null != mListener) {
                mListener.onScreenDirectionChanged(mOrientation, mDegrees);
            }
        }
    }


    public void release() {
        APP.getContext().unregisterComponentCallbacks(componentCallbacks);
        disable();
    }

    /**
     * For null, the sensor is disabled before the listener is cleared, and the getters then go
     * back to querying the system.
     */
    public void setListener(ScreenDirectionChangedListener listener) {
        if (null != listener) {
            TALLog.debug("setListener enable");
            mListener = listener;
            enable();

        } else {
            TALLog.debug("setListener disable");
            disable();
            mListener = listener;
        }
    }
}
