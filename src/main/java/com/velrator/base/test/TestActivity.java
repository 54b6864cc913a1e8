package com.velrator.base.test;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.res2.LayoutRes;
import app.testlist.NavigatorHolder;
import app.testlist.TopCategoryFragment;

import ce.testhost.HostEditFragment;
import ce.testhost.TestManualHostFragment;

import com.velrator.base.test.uistandard.BaseUIStandardV3Activity;

import kotlin.Pair;

/**
 * The internal test entry that the start's network-error dialog opens: the top test menu, whose test page is the
 * host override list (each host edited in TestContainerActivity), whose UI page is the UI-standard demo menu and whose
 * dev page is the one the NavigatorHolder's navigator gives, when one is set.
 */
public class TestActivity extends BaseActivity {
    /**
     * One Navigator serves every page; open() sets it as each page's listener before showing the
     * page.
     */
    private final Navigator navigator = new Navigator();
    private TestManualHostFragment hostList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_full_screen_fragment);
        open(new TopCategoryFragment());
    }

    private void open(BaseFragment fragment) {
        fragment.setListener(navigator);
        fragmentHost.show(fragment);
    }

    /** The pages' listener: the menu's choices and the host list's edits. */
    private final class Navigator implements TopCategoryFragment.CategoryNavigator,
            TestManualHostFragment.TestManualHostFragListener {
        @Override
        public void openTestPage() {
            // hostList is set only here, and onHostChanged starts the editor from it, so host
            // edits rely on the test page having been opened.
            open(hostList = new TestManualHostFragment());
        }

        @Override
        public void openUiStandardPage() {
            startActivity(new Intent(TestActivity.this, BaseUIStandardV3Activity.class));
        }

        @Override
        public void openDevPage() {
            NavigatorHolder.PageNavigator navigator = NavigatorHolder.INSTANCE.getNavigator();
            // With no navigator set, choosing the dev page does nothing.
            if (navigator != null) {
                open(navigator.createDevPage());
            }
        }

        @Override
        public void onHostChanged(Pair<String, String> host) {
            Intent intent = new Intent(TestActivity.this, TestContainerActivity.class)
                    .putExtra("fragmentClazz", HostEditFragment.class.getName());
            // A null host starts the editor without the ori_host and dst_host extras.
            if (host != null) {
                intent.putExtra("ori_host", host.getFirst()).putExtra("dst_host", host.getSecond());
            }
            // started by the list, so that the list hears when the editor closes
            hostList.startActivityForResult(intent, 1);
        }

        /**
         * The host list's start and stop need nothing from this activity.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    }
}
