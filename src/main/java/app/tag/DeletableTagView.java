/*
 * Tag view that inflates a layout holding a TagTextItemView and a close ImageView, then forwards
 * text, color, background, padding and size settings to the inner tag. With delete support on, the
 * inner tag gets top and right margins of half the close icon's width, so the icon sits over its
 * corner. The icon is visible only while the view is selected. The offset is computed only in
 * setDeleteImgRes, so without that call the margins stay 0.
 */
package app.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.velrator.base.view.TagTextItemView;

/**
 * 支持删除的 tag 标签
 */
public class DeletableTagView extends FrameLayout {

    /**
     * Half the close icon's intrinsic width: a 30 px drawable gives 15.
     */
    public int deleteIconOffset;
    public ImageView deleteIcon;
    public TagTextItemView tagView;
    public boolean supportDelete;

    public DeletableTagView(Context context) {
        this(context, null);
    }

    public DeletableTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeletableTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Factory that builds the view and applies the inner tag's show style and auto-size flag.
     */
    public static DeletableTagView create(Context context, int showStyle, boolean autoSized) {
        DeletableTagView view = new DeletableTagView(context);
        view.tagView.setShowStyle(showStyle);
        view.tagView.setAutoSizeEnabled(autoSized);
        return view;
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Attaches to this FrameLayout, so findViewById works right after inflation.
        LayoutInflater.from(context).inflate(LayoutRes.style_item_view_layout, this, true);
        deleteIcon = (ImageView) findViewById(ViewIds.iv_close);
        tagView = (TagTextItemView) findViewById(ViewIds.ttivTag);

        // Copies the inner tag's minimum size so the frame is never measured smaller than the tag.
        setMinimumWidth(tagView.getMinimumWidth());
        setMinimumHeight(tagView.getMinimumHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // With an exact width the inner tag fills the frame; the MATCH_PARENT width stays set
            // for later measures.
            tagView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDeleteImage(Drawable drawable) {
        deleteIcon.setImageDrawable(drawable);
    }

    public void setDeleteImgRes(@DrawableRes int resId) {
        deleteIcon.setImageResource(resId);
        // Only this setter updates the offset; setDeleteImage changes the picture but keeps the
        // old offset.
        deleteIconOffset = deleteIcon.getDrawable().getIntrinsicWidth()>>1;
        updateDeleteIconMargin();
    }

    public void setText(CharSequence text) {
        if (tagView != null) {
            tagView.setText(text);
        }
    }

    public final void setText(@StringRes int resId) {
        if (tagView != null) {
            tagView.setText(resId);
        }
    }

    public void setTextEnable(boolean enable) {
        if (tagView != null) {
            tagView.setEnabled(enable);
        }
    }

    public void setSupportDelete(boolean support) {
        supportDelete = support;
        updateDeleteIconMargin();
    }

    public final void updateDeleteIconMargin() {
        LayoutParams params = (LayoutParams) tagView.getLayoutParams();
        int margin = 0;
        // Margins are the offset with delete support and 0 without; requestLayout applies them.
        if (supportDelete) {
            margin = deleteIconOffset;
        }

        params.topMargin = margin;
        params.rightMargin = margin;
        requestLayout();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Visibility is recomputed only here, so changing supportDelete takes effect on the next
        // setSelected call.
        deleteIcon.setVisibility(supportDelete && selected ? VISIBLE : GONE);
    }

    public DeletableTagView setTagBackgroundRes(int backgroundRes, @DrawableRes int stateRes) {
        if (tagView != null) {
            tagView.setStateDrawableRes(backgroundRes, stateRes);
        }
        return this;
    }

    public DeletableTagView refresh() {
        if (tagView != null) {
            // Reapplies the inner tag's background after its style settings have changed.
            tagView.applyBackground();
        }
        return this;
    }

    public DeletableTagView setTagStrokeColor(int strokeColor, @ColorRes int colorRes) {
        if (tagView != null) {
            tagView.setStrokeColorRes(strokeColor, colorRes);
        }
        return this;
    }

    public DeletableTagView setMinHeight(int height) {
        if (tagView != null) {
            tagView.setMinimumHeight(height);
        }
        return this;
    }

    public DeletableTagView setTagPadding(int left, int top, int right, int bottom) {
        if (tagView != null) {
            tagView.setPadding(left, top, right, bottom);
        }
        return this;
    }



    public DeletableTagView setTagColor(int background, @ColorRes int colorRes) {
        if (tagView != null) {
            tagView.setTextColorRes(background, colorRes);
        }
        return this;
    }

    public void setIconPadding(int padding) {
        deleteIcon.setPadding(padding, padding, padding, padding);
    }

    public void setBackgroundRadius(int radius) {
        tagView.setRadius(radius);
    }

    public void setStrokeWidth(int width) {
        tagView.setStrokeWidth(width);
    }
}
