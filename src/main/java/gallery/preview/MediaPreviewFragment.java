/*
 * Shows a horizontally paged preview of the media items the host activity currently has selected,
 * with a checkbox to select or deselect the page on screen. initView copies the activity's
 * selection into the list that backs the pager adapter. onStart jumps to the stored page and only
 * then registers this fragment for page changes, and onPageSelected syncs the checkbox and reports
 * the position to an optional range listener. Checkbox clicks go to an optional selection listener
 * unless a count limit from the options would be passed, and the current page index survives
 * recreation through saveState and restoreState under one shared bundle key.
 */
package gallery.preview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.RangeListener;
import app.callbacks.SelectionListener;
import app.media.MediaData;
import app.media2.ScreenUtils;
import app.media2.ThemeUtils;
import app.picker3.PickerOptions;
import app.res2.AttrIds;
import app.res.ColorIds;
import app.res2.LayoutRes;
import app.res.StringIds;
import app.res2.ViewIds;
import app.toast.ToastUtil;

import com.gallery.ui.activity.MediaActivity;

import app.adapter.PreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体预览
 */
public class MediaPreviewFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Stores the options and the starting page in the argument bundle; the page key is the same
     * one saveState and restoreState use for the current index.
     */
    public static MediaPreviewFragment newInstance(final PickerOptions options, final int position) {

        final MediaPreviewFragment fragment = new MediaPreviewFragment();
        final Bundle args = new Bundle();

        args.putParcelable("com.velrator.qingqingbase.Configuration", options);
        args.putInt("com.velrator.qingqingbase.PageIndex", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {
        // On a first start there is no saved bundle, so pageIndex keeps its current value.
        if (null != savedInstanceState) {
            pageIndex = savedInstanceState.getInt("com.velrator.qingqingbase.PageIndex");
        }
    }

    public AppCompatCheckBox checkBox;
    public RelativeLayout rootView;
    public ViewPager viewPager;
    public PreviewAdapter adapter;
    /**
     * Own list, filled once in initView from the activity's selection, so later selection changes
     * add or remove no pages; pager positions index straight into it.
     */
    public List<MediaData> mediaItems;
    /**
     * Page to show in onStart; updated on every page change, saved across recreation and reset to
     * 0 in onDestroyView.
     */
    public int pageIndex;
    public DisplayMetrics screenMetrics;
    public SelectionListener selectListener;
    public RangeListener pageListener;

    /**
     * Set only in onAttach when the host context is a MediaActivity, otherwise left null.
     */
    public MediaActivity activity;

    @Override
    public void initView(final View view, @Nullable final Bundle savedInstanceState) {
        checkBox = view.findViewById(ViewIds.cb_check);
        viewPager = view.findViewById(ViewIds.view_pager);
        rootView = view.findViewById(ViewIds.rl_root_view);

        screenMetrics = ScreenUtils.getScreenMetrics(getContext());
        mediaItems = new ArrayList<>();
        // The selected items are copied into a new list rather than shared; a null selection gives
        // an empty pager.
        if (null != activity.getSelectedMedia()) {
            mediaItems.addAll(activity.getSelectedMedia());
        }

        adapter = new PreviewAdapter(getContext(), mediaItems,
                screenMetrics.widthPixels, screenMetrics.heightPixels, options);
        viewPager.setAdapter(adapter);
        checkBox.setOnClickListener(this);

        // Same restore as restoreState, so the saved page is picked up whichever of the two runs.
        if (null != savedInstanceState)
            pageIndex = savedInstanceState.getInt("com.velrator.qingqingbase.PageIndex");
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        // Each colour is looked up from a theme attribute with a colour resource passed as the
        // default; the tint is wrapped in a single-colour state list, so every checkbox state
        // shares it.
        int buttonTintColor = ThemeUtils.getThemeColor(getContext(),
                AttrIds.gallery_checkbox_button_tint_color,
                ColorIds.gallery_default_checkbox_button_tint_color);
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(buttonTintColor));

        int textColor = ThemeUtils.getThemeColor(getContext(), AttrIds.gallery_checkbox_text_color,
                ColorIds.gallery_default_checkbox_text_color);
        checkBox.setTextColor(textColor);

        int pageBg = ThemeUtils.getThemeColor(getContext(), AttrIds.gallery_page_bg,
                ColorIds.gallery_default_page_bg);
        rootView.setBackgroundColor(pageBg);
    }

    public void setSelectListener(final SelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPageChangeListener(final RangeListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void saveState(final Bundle outState) {
        if (outState != null) {
            outState.putInt("com.velrator.qingqingbase.PageIndex", pageIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MediaActivity) {
            activity = (MediaActivity) context;
        }
    }

    @Override
    public void onClick(final View v) {

        final int index = viewPager.getCurrentItem();
        final MediaData item = mediaItems.get(index);

        //已经达到最大值 又不是已选择的
        if (options.getOutputType() == activity.getSelectedMedia().size()
                && !activity.getSelectedMedia().contains(item)) {
            // When the selection already holds exactly options.getOutputType() items and this item
            // is not among them, checking it would pass that limit, so a tip is shown and the box
            // is reset; e.g. with a limit of 9 and 9 items selected, tapping an unselected page's
            // box leaves it unchecked. Unchecking a selected item still goes through, since
            // contains is then true.
            ToastUtil.showToast(
                    getResources().getString(StringIds.gallery_image_max_size_tip, options.getOutputType()));
            checkBox.setChecked(false);
            return;
        }

        if (null != selectListener) {
            // The click has already toggled the box before this listener runs, so isChecked is the
            // new state; without a listener the box still toggles but nothing records the change.
            selectListener.onItemSelected(((AppCompatCheckBox) v).isChecked(), item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view then starts from page 0 unless a saved bundle restores another index.
        pageIndex = 0;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Recorded so saveState, and a later onStart, return to this page.
        pageIndex = position;
        final MediaData item = mediaItems.get(position);
        // Cleared first so the box shows unchecked when the activity or its selection is missing,
        // instead of keeping the previous page's state.
        checkBox.setChecked(false);
        if (null != activity && null != activity.getSelectedMedia()) {
            checkBox.setChecked(activity.getSelectedMedia().contains(item));
        }
        if (pageListener != null) {
            // Passes the zero-based position, the page count and true; e.g. the third of five
            // pages gives (2, 5, true).
            pageListener.onRangeChanged(position, mediaItems.size(), true);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.gallery_fragment_media_preview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The jump happens before this fragment is added as a listener, so it does not trigger
        // onPageSelected; the initial page is passed to it directly instead.
        viewPager.setCurrentItem(pageIndex, false);
        viewPager.addOnPageChangeListener(this);
        // onPageSelected calls mediaItems.get, which would throw on an empty list, so the initial
        // sync is skipped when there is nothing to show.
        if (!mediaItems.isEmpty()) {
            onPageSelected(viewPager.getCurrentItem());
        }
    }
}
