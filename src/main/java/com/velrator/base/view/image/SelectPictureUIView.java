/*
 * A frame layout that inflates a title, a description, an error tip and a SelectPictureViewV2
 * grid, and wraps that grid in a small form-style API. setup must run first: it hands the activity
 * to the grid, which is what makes the add button and the preview work, fills in the texts and
 * stores the minimum count. checkMinCount validates the grid's current list against that minimum.
 * Child views are found once and reused through findCachedView.
 */
package com.velrator.base.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.BaseActivity2;
import app.messages.Token;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 基于{@link SelectPictureViewV2}的图片选择控件
 * <p/>
 */

public final class SelectPictureUIView
        extends
        FrameLayout {

    public int minCount;

    /**
     * Raw map from view id to the view found for it, created on first use.
     */
    public HashMap viewCache;

    /**
     * Memoizes findViewById per id; a missing view is stored as null, and since get then returns
     * null it is looked up again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public SelectPictureUIView(Context context) {
        this(context, null, 0);
    }

    public SelectPictureUIView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SelectPictureUIView(Context context, AttributeSet attributeSet,
            int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, LayoutRes.layout_select_picture_logic, this);
        // Turns on tap-to-preview: PictureViewHolder attaches a PictureClickListener to each
        // picture only while this flag is true.
        this.getPhotoView().setSupportClickToDetail(true);
    }

    public void setup(BaseActivity2 baseActivity2, String title, int maxCount, int minCount) {
        this.getPhotoView().setActivity(baseActivity2);
        TextView titleView = (TextView) this.findCachedView(ViewIds.tv_title);
        titleView.setText((CharSequence) title);
        TextView descView = (TextView) this.findCachedView(ViewIds.tv_desc);
        String format = "(最多可添加%d张)";
        Object[] args = new Object[] { maxCount };
        // Example: maxCount 9 gives "(最多可添加9张)". The same value also caps the grid through
        // setMaxCount below.
        String text = String.format(format, Arrays.copyOf(args,
                args.length));
        descView.setText((CharSequence) text);
        this.getPhotoView().setMaxCount(maxCount);
        TextView errorTipView = (TextView) this.findCachedView(ViewIds.tv_error_tip);
        format = "请至少上传%s张图";
        args = new Object[] { minCount };
        text = String.format(format, Arrays.copyOf(args, args.length));
        errorTipView.setText((CharSequence) text);
        // Until setup runs, minCount is 0, so checkMinCount passes with any number of pictures.
        this.minCount = minCount;
    }

    /**
     * Returns false and reveals the error tip when the grid holds fewer pictures than minCount.
     * Nothing here hides the tip again once it is shown.
     */
    public boolean checkMinCount() {
        if (this.getPhotoView().getItemList().size() < this.minCount) {
            TextView textView = (TextView) this.findCachedView(ViewIds.tv_error_tip);
            textView.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    public List<Token> getPhotoList() {
        return this.getPhotoView().getItemList();
    }

    /**
     * Every grid access goes through the view cache, so the grid is found once per cache entry.
     */
    public SelectPictureViewV2 getPhotoView() {
        SelectPictureViewV2 selectPictureViewV2 = (SelectPictureViewV2) this
                .findCachedView(ViewIds.rv_photo);
        return selectPictureViewV2;
    }

    public void setDescText(String text) {
        TextView textView = (TextView) this.findCachedView(ViewIds.tv_desc);
        textView.setText((CharSequence) text);
    }

    public void setListener(SelectPictureViewV2.PictureListener pictureListener) {
        this.getPhotoView().setListener(pictureListener);
    }
}
