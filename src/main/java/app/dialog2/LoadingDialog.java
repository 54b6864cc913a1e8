/*
 * Shows a full-window progress dialog with no dimming, an optional message and a looping loading
 * animation. initWindow sizes the window, sets the content layout and then calls setupViews.
 * setupViews fills in the message and starts either a GIF view or a frame animation, depending on
 * which view type the layout supplies. dismiss stops that same animation before closing.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.info.ResourceUtils;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleResources;
import app.res2.ViewIds;

import ce.utils.ImageResolver;

import com.velrator.base.view.AsyncGifView;

public class LoadingDialog extends CompatDialog {
    
    /**
     * Text shown with the animation; a null or empty value leaves the message view as the layout
     * defines it.
     */
    public String message;
    /**
     * A color resource id, not a packed color value; it is resolved through ContextCompat only
     * when ResourceUtils accepts it as a color resource.
     */
    public int messageColor;
    
    public LoadingDialog(Context context, String message, int messageColor) {
        super(context, StyleResources.Theme_Dialog_Compat_Progress);
        this.message = message;
        this.messageColor = messageColor;
    }
    
    @Override
    public void initWindow() {
        // Must come before setContentView below, because Android rejects feature requests once
        // content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Zero decor padding together with the match-parent size lets the layout cover the whole
        // window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        
        window.setContentView(LayoutRes.compat_dlg_progress_layout);
        // 去除遮罩
        window.setDimAmount(0f);

        // Runs after setContentView, since setupViews looks up its views in the window content.
        setupViews();
    }

    @Override
    public void dismiss() {
        // Looks up the same view that setupViews started, so the stop branch matches the start
        // branch.
        View loadingView = window.findViewById(ViewIds.compat_dlg_loading);
        if (loadingView != null) {
            if (loadingView instanceof AsyncGifView) {
                ((AsyncGifView) loadingView).finishAnimation();
            } else {
                ((AnimationDrawable) loadingView.getBackground()).stop();
            }
        }
        super.dismiss();
    }
    
    @Override
    public void setupViews() {
        TextView cmpTxt = (TextView) window.findViewById(ViewIds.compat_dlg_progress_msg);
        if (cmpTxt != null && !TextUtils.isEmpty(message)) {
            cmpTxt.setText(message);
            // An int that ResourceUtils does not accept as a color resource keeps the layout's
            // text color instead of being passed to getColor.
            if (ResourceUtils.isColorRes(messageColor)) {
                cmpTxt.setTextColor(ContextCompat.getColor(getContext(), messageColor));
            }
        }
        
        View loadingView = window.findViewById(ViewIds.compat_dlg_loading);
        // The layout decides the branch: an AsyncGifView gets a GIF chosen for the context, and
        // any other view gets the animation-list background, which must be started explicitly.
        if (loadingView instanceof AsyncGifView) {
            ((AsyncGifView) loadingView).setImageRes(ImageResolver.getLoadingGif(getContext()));
        } else {
            loadingView.setBackgroundResource(DrawableRes2.loading_progress);
            ((AnimationDrawable) loadingView.getBackground()).start();
        }
    }
}
