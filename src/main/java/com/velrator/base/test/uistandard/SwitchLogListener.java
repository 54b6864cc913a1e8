/*
 * Shared checked-change listener for a SwitchButton, attached by the single-row list screen. Each
 * change builds a text string that holds the new checked state.
 */
package com.velrator.base.test.uistandard;

import com.velrator.base.view.SwitchButton;

public final class SwitchLogListener implements SwitchButton.OnCheckedChangeListener{
	public static final SwitchLogListener INSTANCE = new SwitchLogListener();

	@Override
	public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
		String checked = "switch change : " + isChecked;
	}
}
