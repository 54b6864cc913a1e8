/*
 * Runnable that keeps the LoadingDialog it was built with and dismisses it when run, so a delayed
 * task can close the dialog.
 */
package com.velrator.base.test.uistandard;

import app.dialog2.LoadingDialog;

public final class DismissRunnable implements Runnable{
	public final LoadingDialog dialog;
	public DismissRunnable(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();
	}
}
