/*
 * Screen that only inflates the empty-state test layout and adds nothing beyond the base activity.
 */
package com.velrator.base.test.uistandard;

import android.os.Bundle;

import app.base.BaseActivity;
import app.res2.LayoutRes;

public final class TestEmptyViewActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_test_empty_view);
	}
}
