/*
 * Shared click listener that shows a fail-style toast with a two-line message. It ignores the
 * click when FastClickGuard returns true for its key.
 */
package com.velrator.base.test.uistandard;

import android.view.View;

import app.info.FastClickGuard;
import app.toast.ToastUtil;

public final class FailToastClickListener implements View.OnClickListener{
	public static final FailToastClickListener INSTANCE = new FailToastClickListener();

	@Override
	public final void onClick(View v) {
		if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
			return;
		}
		ToastUtil.showFail("带有失败icon的\nToast");
	}
}
