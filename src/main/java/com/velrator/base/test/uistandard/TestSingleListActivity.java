/*
 * Shows the single-row list test layout and attaches the shared SwitchLogListener to its switch
 * item. Views are found through a lazily created cache that maps ids to views.
 */
package com.velrator.base.test.uistandard;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.velrator.base.view.setting.SimpleSwitchItem;

import java.util.HashMap;

public final class TestSingleListActivity extends BaseActivity{
	/**
	 * This raw map, keyed by boxed int ids, stays null until the first lookup.
	 */
	public HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_test_single_list);
		// This lookup must come after setContentView, because before that findViewById has no
		// content to search.
		SimpleSwitchItem switchItem = (SimpleSwitchItem) findCachedView(ViewIds.simpleSwitch);
		switchItem.setOnCheckedChangeListener(SwitchLogListener.INSTANCE);
	}

	// Looks up a view by id and caches the result.
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		// A missing key and a stored null both fall through to findViewById, so an id that was not
		// found is looked up again on later calls.
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
