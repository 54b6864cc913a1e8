package com.velrator.base.test.uistandard;

import com.velrator.base.view.SwitchButton;

/**
 * Shared checked-change listener for a SwitchButton, attached by the switch test screen. On each
 * change it builds a text string from the new checked state.
 */
public final class SwitchStateLogListener implements SwitchButton.OnCheckedChangeListener{
	public static final SwitchStateLogListener INSTANCE = new SwitchStateLogListener();

	@Override
	public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
		String checked = "switch --> is checked " + isChecked;
	}
}
