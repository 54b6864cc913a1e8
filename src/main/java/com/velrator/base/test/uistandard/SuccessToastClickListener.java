/*
 * Shared click listener that shows a success-style toast with a two-line message. It skips the
 * click when FastClickGuard returns true for this listener and view.
 */
package com.velrator.base.test.uistandard;

import android.view.View;

import app.info.FastClickGuard;
import app.toast.ToastUtil;

public final class SuccessToastClickListener implements View.OnClickListener{
	public static final SuccessToastClickListener INSTANCE = new SuccessToastClickListener();

	@Override
	public final void onClick(View v) {
		if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
			return;
		}
		ToastUtil.showSuccess("带有成功icon的\nToast");
	}
}
