package com.velrator.base.test.uistandard.actionbar;

import android.os.Bundle;

import app.base.BaseActivity;

/**
 * Demo of the normal action bar: the theme's bar with a title above the content.
 */
public class TestActionBarNormalActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fixed title, which the full-screen demo inherits as well.
		setTitle("ActionBar");
	}
}
