/*
 * Submenu of action bar demos. loadItems returns two entries, and each opens one action bar test
 * screen with an explicit Intent started from this activity. Both listeners drop a click when
 * FastClickGuard returns true. The key joins the listener's own string with the clicked view's
 * string, so the two entries are checked separately, with 500L passed as the window.
 */
package com.velrator.base.test.uistandard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.info.FastClickGuard;
import app.testlist.TestListActivity;
import app.testlist.TestListActivity.ListItem;

import com.velrator.base.test.uistandard.actionbar.TestActionBarFullScreenActivity;
import com.velrator.base.test.uistandard.actionbar.TestActionBarNormalActivity;

import java.util.ArrayList;
import java.util.List;

public final class TestActionBarActivity extends TestListActivity{
	@Override
	public List<ListItem> loadItems() {
		List<ListItem> list = new ArrayList<ListItem>();
		list.add(new ListItem("普通的ActionBar", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				// Here the qualified this is required, because a plain this inside the anonymous
				// listener refers to the listener and not to this activity.
				Activity activity = TestActionBarActivity.this;
				Intent intent = new Intent(activity, TestActionBarNormalActivity.class);
				// a context that is not an Activity needs a new task
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));

		list.add(new ListItem("全屏的ActionBar", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				// The steps are the same as in the entry above, and only the target screen class
				// differs.
				Activity activity = TestActionBarActivity.this;
				Intent intent = new Intent(activity, TestActionBarFullScreenActivity.class);
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));
		// The returned list holds exactly the two entries added above, in that order.
		return list;
	}
}
