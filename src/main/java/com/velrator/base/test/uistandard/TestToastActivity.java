/*
 * Menu of toast demos. Four entries reuse the shared toast click listeners. The last entry shows a
 * LoadingDialog and schedules a DismissRunnable through runDelayed to close it.
 */
package com.velrator.base.test.uistandard;

import android.view.View;

import app.dialog2.LoadingDialog;
import app.info.FastClickGuard;
import app.testlist.TestListActivity;
import app.testlist.TestListActivity.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class TestToastActivity extends TestListActivity{
	@Override
	public List<ListItem> loadItems() {
		List<ListItem> list = new ArrayList<TestListActivity.ListItem>();
		// The shared INSTANCE listeners hold no per-screen state, so one object serves every list
		// built here.
		list.add(new ListItem("没有icon的Toast", PlainToastClickListener.INSTANCE));
		list.add(new ListItem("带有icon的Toast", IconToastClickListener.INSTANCE));
		list.add(new ListItem("带有成功icon的Toast", SuccessToastClickListener.INSTANCE));
		list.add(new ListItem("带有失败icon的Toast", FailToastClickListener.INSTANCE));
		list.add(new ListItem("loading", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				// Each click that gets past the guard creates its own dialog. Its only later
				// reference is the DismissRunnable built below.
				final LoadingDialog d = new LoadingDialog(TestToastActivity.this, "loading", 0);
				d.show();
				// runDelayed comes from the base class. It receives 2000L and the runnable that
				// holds d, so that same dialog is dismissed after the delay.
				TestToastActivity.this.runDelayed(2000L, new DismissRunnable(d));
			}
		}));
		return list;
	}
}
