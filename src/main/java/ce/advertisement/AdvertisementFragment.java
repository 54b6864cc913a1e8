/*
 * Shows a start-up advertisement image with a countdown label, and reports a skip, the end of the
 * countdown and the closing of the landing page to the host through AdvertisementListener. The
 * countdown runs in ChannelManager under the tag "__adv_frag__". countdownTask starts it 500 ms
 * after the view is created, and the same tag cancels it on skip or in onDestroy. Tapping the
 * image opens the landing page with request code 900, which onActivityResult matches to report
 * that the page has closed.
 */
package ce.advertisement;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BaseFragment;
import app.grade.ParamMap;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import app.keymap.ChannelManager;
import app.location.UblManager;
import app.info.FastClickGuard;
import app.info.PlatformInfo;

import com.velrator.base.view.AsyncImageViewV2;

public class AdvertisementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Whenever fragListener is non-null it must implement this interface, because every callback
     * site casts it without a type check.
     */
    public interface AdvertisementListener extends BaseFragment.FragmentListener{
        /** 落地页关闭 */
        void onLandingPageClosed();
        /** 点击跳过广告 */
        void onSkipClicked();
        /** 倒计时结束，automatic 为 false 表示已进入过落地页 */
        void onCountDownFinished(boolean automatic);
    }
    public int seconds;
    public String redirectUrl;
    /**
     * Passed to onCountDownFinished. It starts true and turns false once the image opens the
     * landing page, so the host can tell an untouched countdown from one that ran out while that
     * page was shown.
     */
    public boolean autoSkip = true;
    public TextView countdownView;
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ChannelManager.getInstance().startCountDown("__adv_frag__", seconds, new ChannelManager.ChannelListener() {
                @Override
                public void onCountDown(String tag, int times) {
                    // Negative ticks are not shown, and the label is only updated when
                    // couldOperateUI returns true; the zero-tick finish callback below is not
                    // gated by that check.
                    if (times >= 0 && couldOperateUI()) {
                        countdownView.setText(getString(StringRes2.skip_after_seconds, times));
                    }
                    if (times == 0) {
                        if (fragListener != null) {
                            ((AdvertisementListener)fragListener).onCountDownFinished(autoSkip);
                        }
                    }
                }
            });
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(LayoutRes.fragment_start_advertisement, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        countdownView = (TextView) view.findViewById(ViewIds.tv_seconds);
        countdownView.setOnClickListener(this);
        AsyncImageViewV2 advertisementView = (AsyncImageViewV2) view.findViewById(ViewIds.aiv_advertisement);
        Bundle bundle = getArguments();
        advertisementView.setImageUrl(bundle.getString("adv_url"));
        advertisementView.setOnClickListener(this);

        seconds = bundle.getInt("adv_second");
        redirectUrl = bundle.getString("adv_redirect_url");

        // From KitKat on, the status-bar height is added to the label's top margin; for example, a
        // 20 px top margin with a 24 px status bar becomes 44 px. The cast requires the label's
        // parent to be a FrameLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) countdownView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + PlatformInfo.getStatusBarHeight(), layoutParams.rightMargin, layoutParams.bottomMargin);
            countdownView.setLayoutParams(layoutParams);
        }
        // 开启倒计时
        countdownView.setText(getString(StringRes2.skip_after_seconds, seconds));
        // The real countdown starts only after this 500 ms delay; if the fragment stops first,
        // onStop removes the post and the countdown never begins.
        countdownView.postDelayed(countdownTask, 500);
        // 记录广告落地页来源
        if (!TextUtils.isEmpty(redirectUrl)) {
            UblManager ubl = UblManager.getInstance();
            ParamMap.Builder params = new ParamMap.Builder();
            params.putString("type", redirectUrl);
            ubl.cacheAndLog("start_available", params.build());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 落地页关闭后，通知listener
        if (requestCode == 900) {
            if (this.fragListener != null) {
                ((AdvertisementListener) fragListener).onLandingPageClosed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that the guard reports as fast within 500 ms are ignored; the key combines the
        // fragment and the view, so the label and the image are guarded separately.
        if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
            return;
        }
        // 过滤事件，给listener
        if (ViewIds.tv_seconds == v.getId()) {
            if (this.fragListener != null) {
                UblManager.getInstance().logEventBody("start_available", "c_past");
                ChannelManager.getInstance().cancelCountDown("__adv_frag__");
                ((AdvertisementListener) fragListener).onSkipClicked();
            }
        } else if (ViewIds.aiv_advertisement == v.getId()) {
            // Without a redirect URL an image tap does nothing, not even logging, and autoSkip
            // stays true.
            if (TextUtils.isEmpty(redirectUrl)) {
                return;
            }

            // 记录广告点击
            UblManager ubl = UblManager.getInstance();
            ParamMap.Builder params = new ParamMap.Builder();
            params.putString("e_object_id", redirectUrl);
            ubl.logCachedEvent("start_available", "c_enter", params.build());
            //进入广告页后，倒计时结束时不再自动跳过
            autoSkip = false;

            // 跳转到落地页
            Intent linkAction = new Intent();
            linkAction.setClass(getActivity(), getTargetClass());
            linkAction.putExtra("param_url", redirectUrl);
            startActivityForResult(linkAction, 900);
        }
    }
    public Class getTargetClass(){
        throw new NullPointerException();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (countdownView != null && countdownTask != null) {
            countdownView.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消倒计时
        ChannelManager.getInstance().cancelCountDown("__adv_frag__");
    }
}
