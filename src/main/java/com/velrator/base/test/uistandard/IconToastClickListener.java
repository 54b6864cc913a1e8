/*
 * Shared click listener that shows a toast with the text "Toast" and the success drawable as its
 * icon. It returns early when FastClickGuard flags the click.
 */
package com.velrator.base.test.uistandard;

import android.view.View;

import app.info.FastClickGuard;
import app.res2.DrawableRes2;
import app.toast.ToastUtil;

public final class IconToastClickListener implements View.OnClickListener{
	public static final IconToastClickListener INSTANCE = new IconToastClickListener();

	@Override
	public final void onClick(View v) {
		if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
			return;
		}
		ToastUtil.showWithIcon("Toast", DrawableRes2.icon_success);
	}
}
