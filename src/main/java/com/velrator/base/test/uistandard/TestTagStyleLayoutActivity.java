/*
 * Shows the tag layout test screen. onCreate inflates the layout, then setupTagLayouts configures
 * two TagStyleLayout views and gives both the same TagSelectionAdapter over seven sample tags.
 * Views come from a lazily filled cache from id to view, so repeated lookups of tslSingle and
 * tslMulti reuse the first result.
 */
package com.velrator.base.test.uistandard;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.velrator.base.view.tag.TagStyleLayout;

import java.util.HashMap;

public final class TestTagStyleLayoutActivity extends BaseActivity{
	public HashMap viewCache;

	/**
	 * Must run after setContentView, because it looks up both layouts by id. The single layout
	 * gets setTagModeFixed(4) before its adapter.
	 */
	public final void setupTagLayouts() {
		// One adapter instance backs both layouts, so toasts from either layout report positions
		// in the same seven-item array. For example, tapping "tag5555" reports item 5.
		final TagSelectionAdapter tagAdapter = new TagSelectionAdapter(new String[] { "t1",
				"tag2222222222222", "tag333333333333", "tag4444444444444", "tag5555",
				"tag66666666666", "tag777" });

		((TagStyleLayout) findCachedView(ViewIds.tslSingle)).setTagModeFixed(4);
		((TagStyleLayout) findCachedView(ViewIds.tslSingle)).setTagContentAdapter(tagAdapter);

		((TagStyleLayout) findCachedView(ViewIds.tslMulti)).enableMultiSelect();
		((TagStyleLayout) findCachedView(ViewIds.tslMulti)).setSupportDelete(true)
				.setDeleteIconRes(DrawableRes2.icon_base_dialog_close);
		((TagStyleLayout) findCachedView(ViewIds.tslMulti)).setTagContentAdapter(tagAdapter);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_test_tag_style_layout);
		// This call comes after setContentView because setupTagLayouts needs the inflated views.
		setupTagLayouts();
	}

	// Looks up a view by id and caches the result.
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
