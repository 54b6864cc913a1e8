/*
 * Shared click listener that shows a plain-text toast with no icon. It returns early whenever
 * FastClickGuard reports the click as too fast.
 */
package com.velrator.base.test.uistandard;

import android.view.View;

import app.info.FastClickGuard;
import app.toast.ToastUtil;

public final class PlainToastClickListener implements View.OnClickListener{
	public static final PlainToastClickListener INSTANCE = new PlainToastClickListener();

	@Override
	public final void onClick(View v) {
		if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
			return;
		}
		ToastUtil.show("没有icon的Toast");
	}
}
