/*
 * Builds the menu for a test list screen. loadItems returns seven ListItem entries, each pairing a
 * label with a click listener. Six listeners open a separate test screen with an explicit Intent
 * started from this activity. The last one calls showLoading on this activity instead. Every
 * listener first asks FastClickGuard about the click and returns early when it answers true, so it
 * either acts or ignores the tap.
 */
package com.velrator.base.test.uistandard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.info.FastClickGuard;
import app.testlist.TestListActivity;
import app.testlist.TestListActivity.ListItem;

import java.util.ArrayList;
import java.util.List;

public class BaseUIStandardV3Activity extends TestListActivity{
	@Override
	public List<ListItem> loadItems() {
		// Each call builds a new list, and the list order follows the order of the add calls
		// below.
		List<ListItem> list = new ArrayList<TestListActivity.ListItem>();

		list.add(new ListItem("Toast提示", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside the anonymous listener, this is the listener itself, not the activity.
				// The guard key therefore joins that listener's string with the view's string, so
				// each entry is checked under its own key. 500L is the window passed to the guard.
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				// The qualified this is needed here, because a plain this would be the listener
				// and not the outer activity.
				Activity activity = BaseUIStandardV3Activity.this;
				Intent intent = new Intent(activity, TestToastActivity.class);
				// a context that is not an Activity needs a new task
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));
		// The steps match the entry above, and only the target class changes. A new screen entry
		// can follow the same template.
		list.add(new ListItem("TagStyleLayout选择", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				Activity activity = BaseUIStandardV3Activity.this;
				Intent intent = new Intent(activity, TestTagStyleLayoutActivity.class);
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));
		list.add(new ListItem("空态页", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				Activity activity = BaseUIStandardV3Activity.this;
				Intent intent = new Intent(activity, TestEmptyViewActivity.class);
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));
		list.add(new ListItem("单行列表", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				Activity activity = BaseUIStandardV3Activity.this;
				Intent intent = new Intent(activity, TestSingleListActivity.class);
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));
		list.add(new ListItem("导航栏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				Activity activity = BaseUIStandardV3Activity.this;
				Intent intent = new Intent(activity, TestActionBarActivity.class);
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));

		list.add(new ListItem("Switch", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				Activity activity = BaseUIStandardV3Activity.this;
				Intent intent = new Intent(activity, TestSwitchActivity.class);
				if (!(activity instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				activity.startActivity(intent);
			}
		}));
		list.add(new ListItem("loading", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
					return;
				}
				// This entry opens no screen. It passes true and the label text to showLoading,
				// which comes from the base class.
				BaseUIStandardV3Activity.this.showLoading(true, "loading");
			}
		}));

		return list;
	}
}
