/*
 * Shows the switch test layout, turns its first switch on, then attaches SwitchStateLogListener.
 * Views are looked up through a lazily filled cache from id to view.
 */
package com.velrator.base.test.uistandard;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.velrator.base.view.SwitchButton;

import java.util.HashMap;

public final class TestSwitchActivity extends BaseActivity{
	public HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_test_switch);
		SwitchButton switchButton = (SwitchButton) findCachedView(ViewIds.switch_1);
		// setChecked runs before the listener is attached, so SwitchStateLogListener is not told
		// about this starting state.
		switchButton.setChecked(true);
		((SwitchButton) findCachedView(ViewIds.switch_1)).setOnCheckedChangeListener(SwitchStateLogListener.INSTANCE);

	}

	// Looks up a view by id and caches the result.
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		// The second lookup of switch_1 above returns this cached instance instead of calling
		// findViewById again.
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
