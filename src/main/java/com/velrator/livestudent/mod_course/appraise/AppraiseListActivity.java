/*
 * Shows two tabs of appraisal lists, pending and done, each backed by a lazily created
 * HomeworkPageFragment that receives a web page URL in its arguments. onCreate builds the layout,
 * and initTabs then registers this activity as the listener on both tabs. onTabSelected maps a
 * tab's string tag to its fragment through getFragmentForTab and hands that fragment to
 * exitController in switch mode. The tags "not_appraise" and "already_appraise" link tab creation,
 * fragment lookup and refreshCurrentTab, so the three must use identical strings.
 */
package com.velrator.livestudent.mod_course.appraise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.exit.FragmentSwitcher;
import app.homework.HomeworkPageFragment;
import app.info.FastClickGuard;
import app.me.CourseLayoutRes;
import app.me.ResourceIds;
import app.me.StringRes2;
import app.tabs.Tab;
import app.tabs.TabController;
import app.url.H5Url;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mod_course/appraise_list")
public class AppraiseListActivity extends BaseActivity implements Tab.TabListener {
	public TabController tabHost;
	public ViewPager viewPager;
	public HomeworkPageFragment waitAppraiseFragment;
	public HomeworkPageFragment alreadyAppraiseFragment;

	/**
	 * 刷新当前tab
	 */
	public final void refreshCurrentTab() {
		// The selected tab is found by its tag, not by position. A tab whose fragment was never
		// created is skipped, so nothing reloads for a tab that was never opened.
		if (tabHost.getSelectedTab().getTag().equals("not_appraise")) {
			if (waitAppraiseFragment != null) {
				waitAppraiseFragment.reload();
			}

		}
		if (tabHost.getSelectedTab().getTag().equals("already_appraise")) {
			if (alreadyAppraiseFragment != null) {
				alreadyAppraiseFragment.reload();
			}
		}
	}

	/**
	 * Returns the same fragment instance on every call for a given tag. The fragment is created,
	 * and its list URL stored under "param_url", only on the first request. Any other tag gives
	 * null, which onTabSelected treats as no switch.
	 */
	public final BaseFragment getFragmentForTab(String tab) {
		if ("not_appraise".equals(tab)) {
			if (waitAppraiseFragment == null) {
				waitAppraiseFragment = new HomeworkPageFragment();
				String.format("");
				Bundle bd = new Bundle();
				bd.putString("param_url", H5Url.WAIT_APPRAISE_LIST.getService().getUrl());
				waitAppraiseFragment.setArguments(bd);
			}
			return waitAppraiseFragment;
		}
		if ("already_appraise".equals(tab)) {
			if (alreadyAppraiseFragment == null) {
				alreadyAppraiseFragment = new HomeworkPageFragment();
				Bundle bd = new Bundle();
				bd.putString("param_url", H5Url.APPRAISE_LIST.getService().getUrl());
				alreadyAppraiseFragment.setArguments(bd);
			}
			return alreadyAppraiseFragment;
		}

		return null;
	}

	@Override
	public void onTabReselected(Tab tab) {

	}

	@Override
	public void onTabUnselected(Tab tab) {

	}

	@Override
	public void onTabSelected(Tab tab) {
		// The tag is cast to String, so every tab that uses this listener must carry a String tag.
		BaseFragment f = getFragmentForTab((String) tab.getTag());
		if (f != null) {
			exitController.switchTo(f);
		}
	}

	@Override
	public void finish() {
		// RESULT_OK goes back to the caller only if the pending tab's fragment was ever created,
		// which happens once that tab has been selected.
		if (waitAppraiseFragment != null) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 5990 with RESULT_OK reloads the visible tab. Other codes or a
		// cancelled result leave both lists as they are.
		if (requestCode == 5990
				&& resultCode == Activity.RESULT_OK) {
			refreshCurrentTab();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CourseLayoutRes.lc_activity_appraise);
		setFragmentContainer(ResourceIds.full_screen_fragment_container);
		setupWindow();
		initViewPager();
		initTabs(0);
		// tabHost is assigned inside initTabs, so this call must come after it or tabHost would
		// still be null.
		tabHost.setViewPager(viewPager);
	}

	public final void initViewPager() {
		viewPager = (ViewPager) findViewById(ResourceIds.viewpager);
		final List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	}

	public final void initTabs(final int index) {
		exitController.setMode(FragmentSwitcher.Mode.MODE_SWITCH);
		TabLayout tabLayout = (TabLayout) findViewById(ResourceIds.tab_layout);
		tabHost = tabLayout.getTabHost();
		Tab notAppraiseTab = tabHost.createTab();
		notAppraiseTab.setText(StringRes2.text_to_be_evaluated);
		notAppraiseTab.setCustomView(CourseLayoutRes.lc_view_tag_live_appraise);
		notAppraiseTab.setTag("not_appraise");
		notAppraiseTab.setTabListener(this);
		tabHost.addTab(notAppraiseTab, true);

		Tab alreadyAppraiseTab = tabHost.createTab();
		alreadyAppraiseTab.setText(StringRes2.text_appraise_done);
		alreadyAppraiseTab.setCustomView(CourseLayoutRes.lc_view_tag_live_appraise);
		alreadyAppraiseTab.setTag("already_appraise");
		alreadyAppraiseTab.setTabListener(this);
		tabHost.addTab(alreadyAppraiseTab);
		findViewById(ResourceIds.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard key combines this listener and the clicked view, so repeat taps on
				// back within 500 ms are dropped.
				if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
					return;
				}
				AppraiseListActivity.this.onBackPressed();
			}
		});
		// Selection of the requested index is queued through runWhenReady instead of running at
		// once. index is final because the anonymous Runnable captures it.
		runWhenReady(new Runnable() {
			@Override
			public void run() {
				tabHost.selectTabAt(index);
			}
		});
	}
}
