/*
 * Full-screen swipeable viewer for a list of image URLs passed in the intent, starting at a given
 * index. onCreate reads the string_list and index extras and wires the left, right and close views
 * to onClick. setupView builds one page item per URL, attaches the adapter to the PhotoViewPager
 * and keeps a current-of-total label in step with the selected page. Views are found through a
 * small cache keyed by id. Left and right clicks move one page at a time and stop at either end.
 */
package com.velrator.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity2;
import app.pager.ImagePageAdapter;
import app.pager.ImagePageItem;
import app.pager.PageItem;
import app.res2.AnimationRes;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import app.info.FastClickGuard;

import com.photoview.PhotoViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImagePagesActivity extends BaseActivity2 implements
        View.OnClickListener {

    /**
     * Filled lazily by findViewCached; the keys are boxed view ids.
     */
    public HashMap _$_findViewCache;

    public ArrayList<String> imageUrls;
    /**
     * One entry per URL, appended in setupView and shared by the adapter and the page label.
     */
    public final ArrayList<PageItem> pageItems = new ArrayList();
    public ImagePageAdapter pagerAdapter;

    /**
     * A miss calls findViewById and stores the result; a stored null is returned as null by get,
     * so that id is looked up again next time.
     */
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void initView() {
        setupViews();
    }

    public final void setupView(int index) {
        // A null or empty list leaves the pager without an adapter and the label unset.
        if (imageUrls == null || imageUrls.size() <= 0){
            return;
        }
        // 超出范围时从第一张开始显示
        int currentIndex = index >= imageUrls.size() ? 0 : index;
        for (String item : imageUrls) {
            // Each page fits its image inside the view without cropping.
            final ImagePageItem pageItem = new ImagePageItem(item, null);
            pageItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.pageItems.add(pageItem);
        }

        this.pagerAdapter = new ImagePageAdapter(this.pageItems);
        PhotoViewPager mViewPager = (PhotoViewPager) this.findViewCached(ViewIds.mViewPager);
        mViewPager.setAdapter(this.pagerAdapter);
        ((PhotoViewPager)this.findViewCached(ViewIds.mViewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Position is zero-based, so the label gets position + 1 against the total; the third
            // of five images passes 3 and 5.
            public void onPageSelected(int position) {
                TextView mTvPages = (TextView) ImagePagesActivity.this.findViewCached(ViewIds.mTvPages);
                mTvPages.setText((CharSequence)ImagePagesActivity.this.getString(StringRes2.format_int_current_in_total, new Object[]{position + 1, ImagePagesActivity.this.pageItems.size()}));
            }
        });
        PhotoViewPager currentPager = (PhotoViewPager)this.findViewCached(ViewIds.mViewPager);
        // Example: five URLs with index 7 start at page 0, and the label gets 1 and 5.
        currentPager.setCurrentItem(currentIndex);
        // Set directly because ViewPager raises onPageSelected only when the current item changes,
        // which does not happen when starting at page 0.
        TextView mTvPages = (TextView) this.findViewCached(ViewIds.mTvPages);
        mTvPages.setText((CharSequence)this.getString(StringRes2.format_int_current_in_total, currentIndex + 1, pageItems.size()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the back navigation so the closing screen uses the slide-alpha animations.
        this.overridePendingTransition(AnimationRes.slide_alpha_in, AnimationRes.slide_alpha_out);
    }

    @Override
    public void onClick(View v) {
        // A click on the same view within 500 ms of the previous one is ignored; the guard key
        // combines this activity and the view.
        if (FastClickGuard.isFastClick((this.toString() + v.toString()), 500L)) {
            return;
        } else {
            final Integer vid = v != null ? v.getId() : null;
            if (vid != null && vid == ViewIds.iv_left){
                PhotoViewPager currentPager = (PhotoViewPager) findViewCached(ViewIds.mViewPager);
                int prevIndex = currentPager.getCurrentItem() - 1;
                // Already on the first page, so left does nothing.
                if (prevIndex < 0){
                    return;
                }
                ((PhotoViewPager)this.findViewCached(ViewIds.mViewPager)).setCurrentItem(prevIndex, true);
                return;
            }else if (vid != null && vid ==ViewIds.iv_right){
                PhotoViewPager currentPager = (PhotoViewPager) this.findViewCached(ViewIds.mViewPager);
                int nextIndex = currentPager.getCurrentItem() + 1;
                if (this.pagerAdapter == null){
                    return;
                }

                // Already on the last page; the adapter count equals the number of URLs.
                if (nextIndex >= this.pagerAdapter.getCount()){
                    return;
                }
                ((PhotoViewPager)this.findViewCached(ViewIds.mViewPager)).setCurrentItem(nextIndex, true);
                return;
            }else if (vid != null && vid ==ViewIds.tv_close){
                // Close goes through onBackPressed so it gets the same exit animation.
                this.onBackPressed();
                return;
            }else{
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.view_preview_images);

        Intent intent = this.getIntent();
        int startIndex = 0;
        if (intent != null) {
            this.imageUrls = intent.getStringArrayListExtra("string_list");
            // Defaults to the first image when the extra is absent.
            startIndex = intent.getIntExtra("index", 0);
        }

        ((ImageView)this.findViewCached(ViewIds.iv_left)).setOnClickListener(this);
        ((ImageView)this.findViewCached(ViewIds.iv_right)).setOnClickListener(this);
        ((TextView)this.findViewCached(ViewIds.tv_close)).setOnClickListener(this);
        this.setupView(startIndex);
    }

    @Override
    public void onDestroy() {
        // Removes the page listener, which holds a reference to this activity.
        super.onDestroy();
        ((PhotoViewPager)this.findViewCached(ViewIds.mViewPager)).clearOnPageChangeListeners();
    }
}
