/*
 * Shows an empty-state panel by inflating a layout into itself and filling its text, title and
 * icon from styled attributes. The inflated layout may lack any of the four child views, so each
 * setter checks for null before using one. A static icon and an animated GIF icon take turns:
 * setting one hides the other. The GIF is started or stopped whenever this view's own visibility
 * changes.
 */
package com.velrator.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.res2.ViewIds;

/**
 * 空页面提示
 */
public class EmptyView extends RelativeLayout {

    public TextView textView;
    public TextView titleView;
    public android.widget.ImageView iconView;
    public AsyncGifView gifView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed id, so every instance carries the same one.
        setId(ViewIds.view_empty);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.EmptyView);
        // The layout defaults to content_empty_default when android:layout is unset; the child ids
        // looked up below must exist in whichever layout is inflated.
        int resId = typedArray.getResourceId(StyleableRes.EmptyView_android_layout,
                LayoutRes.content_empty_default);
        CharSequence text = typedArray.getText(StyleableRes.EmptyView_emptyText);
        CharSequence title = typedArray.getText(StyleableRes.EmptyView_emptyTitle);
        Drawable icon = typedArray.getDrawable(StyleableRes.EmptyView_emptyIcon);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(resId, this, true);
        textView = findViewById(ViewIds.empty_text);
        titleView = findViewById(ViewIds.empty_title);
        iconView = findViewById(ViewIds.empty_icon);
        gifView = findViewById(ViewIds.empty_gif_icon);

        // Attribute values go through the setters so the same null and empty rules apply; a null
        // icon leaves the icon view as the layout defined it.
        setText(text);
        setTitle(title);
        setIcon(icon);
    }

    public void startGif() {
        // Only a visible GIF view is animated; a gone or absent one is ignored.
        if (gifView != null && gifView.getVisibility() == VISIBLE) {
            gifView.startAnimation();
        }
    }

    public void stopGif() {
        if (gifView != null && gifView.getVisibility() == VISIBLE) {
            gifView.finishAnimation();
        }
    }

    /**
     * Shows the GIF view, hides the static icon and loads the resource, but does not start the
     * animation. Nothing changes if the layout has no GIF view.
     */
    public void setGifIcon(@DrawableRes int drawableId) {
        if (gifView != null) {
            gifView.setVisibility(VISIBLE);
            if (iconView != null) {
                iconView.setVisibility(GONE);
            }
            gifView.setImageRes(drawableId);
        }
    }

    public void setIcon(int iconResId) {
        setIcon(getResources().getDrawable(iconResId));
    }

    public void setIcon(Drawable iconDrawable) {
        // A null drawable keeps the current icon; otherwise the static icon is shown and any
        // visible GIF is stopped and hidden.
        if (iconDrawable != null && iconView != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(iconDrawable);

            if (gifView != null && gifView.getVisibility() == VISIBLE) {
                gifView.finishAnimation();
                gifView.setVisibility(GONE);
            }
        }
    }

    public void setText(int resId) {
        setText(getResources().getText(resId));
    }

    public void setText(CharSequence text) {
        // A null text is ignored and keeps the current state, while an empty one hides the text
        // view.
        if (text == null || textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView == null) {
            return;
        }
        // Unlike setText, this hides the title for null as well as for an empty title.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The GIF follows this view's visibility: it starts on VISIBLE and stops on INVISIBLE or
        // GONE, before the new visibility is applied.
        if (visibility == VISIBLE) {
            startGif();
        } else {
            stopGif();
        }
        super.setVisibility(visibility);
    }
}
