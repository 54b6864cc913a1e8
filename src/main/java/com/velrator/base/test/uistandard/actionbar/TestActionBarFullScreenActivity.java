package com.velrator.base.test.uistandard.actionbar;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Demo of the action bar on a full-screen window: the status bar is hidden, the bar stays.
 */
public final class TestActionBarFullScreenActivity extends TestActionBarNormalActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the parent's onCreate, so the title it sets stays and only the status bar
		// goes.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
