/*
 * Builds one tag child per item of a TagAdapter and styles each from this layout's colour,
 * padding, border and delete settings, leaving placement and selection to the TagLayout base.
 * Setting an adapter unregisters the observer from any previous adapter, registers it on the new
 * one, routes selection callbacks to the adapter and builds the tags. A data change rebuilds every
 * child, while an invalidation only refreshes the text and enabled state of existing children,
 * using each child's index as the adapter position. When resizing is on, every text-item child is
 * given the smallest text size found among them, with retries while the layout has no measured
 * width.
 */
package com.velrator.base.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.util.Pair;

import app.res2.StyleResources;
import app.res2.StyleableRes;
import app.info.ResourceUtils;
import app.tag.TagAdapter;
import app.tag.DeletableTagView;

import com.velrator.base.view.TagLayout;
import com.velrator.base.view.TagTextItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义多种样式选项布局控件
 *
 */

public class TagStyleLayout extends TagLayout {

    /* 标签布局样式 */
    public int layoutStyle; // 样式:1单选、2多选、3纯文本

    /* 标签尺寸 */
    public boolean resizeEnabled;      // 是否统一标签文字大小
    /**
     * Counts delayed retries of resizeText; this class never resets it, so once it reaches 5,
     * resizeText returns at once, even for later rebuilds.
     */
    public int resizeAttempts = 0;     // 尺寸自适应尝试次数
    /**
     * Only ever lowered, so the smallest size seen persists across rebuilds and can shrink new
     * tags to an earlier tag's size.
     */
    public float minTextSize = Integer.MAX_VALUE; // 标签最小尺寸
    /**
     * Pairs of child index and resized flag, rebuilt on each resizeText pass.
     */
    public ArrayList<Pair<Integer, Boolean>> resizeStates = new ArrayList<>();

    public TagAdapter tagContentAdapter;
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change discards and recreates every tag through buildTags.
            buildTags();
        }

        @Override
        public void onInvalidated() {
            // Updates children in place, treating child i as adapter position i; children of other
            // types are skipped but still use up an index.
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof DeletableTagView) {
                    DeletableTagView childTextItemView = (DeletableTagView) childView;
                    childTextItemView.setText(tagContentAdapter.getItemText(i));
                    childTextItemView.setTextEnable(tagContentAdapter.isPositionEnabled(i));
                    childTextItemView.setEnabled(tagContentAdapter.isPositionEnabled(i));
                }
            }
        }
    };

    // 标签背景
    public int backgroundRadius;
    /**
     * Maps whose keys and values are passed as pairs to each new tag; null or empty maps are
     * skipped.
     */
    public SparseIntArray textColors;
    public SparseIntArray strokeColors;
    public SparseIntArray fillColors;
    // 标签边框
    public int strokeWidth = 0;
    // 标签内边距
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int iconPadding;
    // 支持删除
    public boolean supportDelete;
    /**
     * Used only when supportDelete is also true and the id is a valid resource.
     */
    public int deleteIconRes;

    public TagStyleLayout(Context context) {
        this(context, null);
    }

    public TagStyleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagStyleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = null;
        try {
            // Spacing is read from a fixed style resource, not from the XML attributes passed in.
            a = context.obtainStyledAttributes(StyleResources.BaseTagStyleLayout, StyleableRes.TagLayout);
            int horizontalSpacing = a.getDimensionPixelOffset(StyleableRes.TagLayout_android_horizontalSpacing, 0);
            setHorizontalSpacing(horizontalSpacing);
            int verticalSpacing = a.getDimensionPixelOffset(StyleableRes.TagLayout_android_verticalSpacing, 0);
            setVerticalSpacing(verticalSpacing);
            // Recycled before the variable is reused for the second array, which the finally block
            // then recycles.
            a.recycle();

            a = context.obtainStyledAttributes(attrs, StyleableRes.TagStyleLayout);
            layoutStyle = a.getInt(StyleableRes.TagStyleLayout_tagLayoutStyle, 1);
            // Styles 1 and 2 set fixed mode 4 with single or multiple choice; style 3 and any
            // other value leave the base layout's defaults.
            switch (layoutStyle) {
                case 1:
                    setTagModeFixed(4);
                    setSingleChoice(true);
                    break;
                case 2:
                    setTagModeFixed(4);
                    setSingleChoice(false);
                    break;
            }
            deleteIconRes = a.getResourceId(StyleableRes.TagStyleLayout_deleteIconRes, 0);
            supportDelete = a.getBoolean(StyleableRes.TagStyleLayout_supportDelete, false);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // Lets child views draw outside their own bounds.
        setClipChildren(false);
    }

    /**
     * Only stores the flag; existing tags change only when buildTags runs again.
     */
    public TagStyleLayout setSupportDelete(boolean supportDelete) {
        this.supportDelete = supportDelete;
        return this;
    }

    /**
     * Requires an adapter to be set; it removes all children and creates one per item in adapter
     * order, so tag i maps to position i.
     */
    public final void buildTags() {
        removeAllViews();
        int itemCount = tagContentAdapter.getCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                DeletableTagView contentView = DeletableTagView.create(getContext(),
                        getItemTagMode(), resizeEnabled);

                // textColors feeds the color setter, strokeColors the stroke-color setter and
                // fillColors the background setter; each map key is passed through with its
                // value.
                if (textColors != null && textColors.size() > 0) {
                    for (int j = 0; j < textColors.size(); j++) {
                        contentView.setTagColor(textColors.keyAt(j), textColors.valueAt(j));
                    }
                }

                if (strokeColors != null && strokeColors.size() > 0) {
                    for (int j = 0; j < strokeColors.size(); j++) {
                        contentView.setTagStrokeColor(strokeColors.keyAt(j), strokeColors.valueAt(j));
                    }
                }

                if (fillColors != null && fillColors.size() > 0) {
                    for (int j = 0; j < fillColors.size(); j++) {
                        contentView.setTagBackgroundRes(fillColors.keyAt(j),
                                fillColors.valueAt(j));
                    }
                    // refresh runs only when fill colours were set, after all colour maps have
                    // been applied.
                    contentView.refresh();
                }

                // Each optional setting below is applied only when positive, so 0 leaves the tag
                // view's own default.
                if (backgroundRadius > 0) {
                    contentView.setBackgroundRadius(backgroundRadius);
                }

                if (strokeWidth > 0) {
                    contentView.setStrokeWidth(strokeWidth);
                }

                if (paddingLeft > 0 || paddingRight > 0 || paddingTop > 0 || paddingBottom > 0) {
                    contentView.setTagPadding(paddingLeft, paddingTop, paddingRight,
                            paddingBottom);
                }

                if (iconPadding > 0) {
                    contentView.setIconPadding(iconPadding);
                }

                contentView.setText(tagContentAdapter.getItemText(i));
                // Delete support needs both the flag and a valid icon resource; if either is
                // missing, the tag is built without it.
                if (supportDelete && ResourceUtils.isValidResId(deleteIconRes)) {
                    contentView.setDeleteImgRes(deleteIconRes);
                    contentView.setSupportDelete(true);
                }
                contentView.setTextEnable(tagContentAdapter.isPositionEnabled(i));
                contentView.setEnabled(tagContentAdapter.isPositionEnabled(i));
                // Selectability comes from the adapter for each position and is handed to the base
                // layout with the index.
                addTag(i, contentView, tagContentAdapter.isPositionSelectable(i));
            }
            // Runs only when at least one tag was built.
            resizeText();
        }
    }

    /**
     * Maps layout style to tag view mode: 1 gives 2, 2 gives 3, 3 gives 4 and any other value
     * gives 1.
     */
    public final int getItemTagMode() {
        switch (layoutStyle) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                break;
        }
        return 1;
    }

    /**
     * With no measured width yet, it schedules itself again 100 ms later, e.g. a layout first
     * measured after 250 ms succeeds on the third delayed retry.
     */
    public final void resizeText() {
        if (!resizeEnabled) {
            return;
        }
        if (resizeAttempts >= 5) {
            return;
        }
        if (getMeasuredWidth() == 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    resizeAttempts++;
                    resizeText();
                }
            }, 100);
            return;
        }
        resizeStates.clear();
        // Each text-item child is recorded and then marked at once, so markResized finds every
        // recorded entry done and applies the running minimum to all text-item children on each
        // step; after the last child, all carry the smallest size.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TagTextItemView) {
                Pair<Integer, Boolean> state = new Pair<>(i, false);
                resizeStates.add(state);
                TagTextItemView item = (TagTextItemView) getChildAt(i);
                minTextSize = Math.min(minTextSize, item.getTextSize());
                markResized(i);
            }
        }
    }

    /**
     * Marks the entry for index as resized and then, only if every recorded entry is marked, sets
     * every text-item child to minTextSize in pixels; an index not in the list changes no entry.
     */
    public final void markResized(int index) {
        for (int i = 0; i < resizeStates.size(); i++) {
            if (index == resizeStates.get(i).first) {
                Pair<Integer, Boolean> pair = new Pair<>(index, true);
                resizeStates.set(i, pair);
                break;
            }
        }
        boolean reset = true;
        for (int i = 0; i < resizeStates.size(); i++) {
            if (!resizeStates.get(i).second) {
                reset = false;
                break;
            }
        }
        if (reset) {
            String size = "resize size:" + minTextSize;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TagTextItemView) {
                    TagTextItemView item = (TagTextItemView) getChildAt(i);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
                }
            }
        }
    }

    /**
     * 取得选中的标签名称
     */
    public List<String> getSelectedNameTags() {
        List<String> selectedList = new ArrayList<>();
        // Only Integer entries are treated as adapter positions; other selected values are
        // skipped.
        for (Object position : getSelectedTags()) {
            if (position instanceof Integer) {
                String itemText = tagContentAdapter.getItemText((Integer) position);
                selectedList.add(itemText);
            }
        }

        return selectedList;
    }

    /**
     * 取得选中的对象标签，如标签关联实体对象
     */
    public List<Object> getSelectedObjectTags() {
        List<Object> selectedList = new ArrayList<>();
        for (Object position : getSelectedTags()) {
            if (position instanceof Integer) {
                // Returns the adapter's item for each selected position, in the order the base
                // layout reports them.
                Object item = tagContentAdapter.getItem((Integer) position);
                selectedList.add(item);
            }
        }

        return selectedList;
    }

    /**
     * 取得被选中的标签ID
     */
    public List<String> getSelectedTagIds() {
        List<String> selectedList = new ArrayList<>();
        for (Object position : getSelectedTags()) {
            if (position instanceof Integer) {
                // The boxed position itself is passed to itemToString.
                String item = tagContentAdapter.itemToString(position);
                selectedList.add(item);
            }
        }

        return selectedList;
    }


    /**************************************************************
     * getter setter方法
     *************************************************************/
    public TagAdapter getTagContentAdapter() {
        return tagContentAdapter;
    }

    /**
     * Only stores the id; existing tags pick it up when buildTags runs again.
     */
    public TagStyleLayout setDeleteIconRes(@DrawableRes int deleteIconRes) {
        this.deleteIconRes = deleteIconRes;
        return this;
    }

    /**
     * Only changes the mode chosen for tags built later; the fixed mode and choice setting made in
     * readAttributes are not redone.
     */
    public TagStyleLayout setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        return this;
    }

    /**
     * The adapter must be non-null, since it is registered and used to build tags straight away;
     * the previous adapter stops receiving updates first.
     */
    public void setTagContentAdapter(TagAdapter tagContentAdapter) {
        if (this.tagContentAdapter != null) {
            this.tagContentAdapter.unregisterObserver(dataObserver);
        }
        this.tagContentAdapter = tagContentAdapter;
        // The adapter also receives the tag selection and pre-selection callbacks.
        setOnTagSelectedListener(this.tagContentAdapter);
        setOnTagPreSelectListener(this.tagContentAdapter);

        this.tagContentAdapter.registerObserver(dataObserver);
        buildTags();
    }
}
