package com.velrator.livestudent.mod_class.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.activity.HtmlActivity;

import app.base.BaseFragment;
import app.web.JsEnvironment;

/**
 * The live classroom's screen (route "/mod_class/online_class"): the web page host with the class page as its
 * content; the extras (qing_qing_live_order_course_id or order_course_id) are the page's arguments. On a fresh
 * entry the page tells this host it is ready, and the host has it enter the class.
 */
@Route(path = "/mod_class/online_class")
public class LiveClassActivity extends HtmlActivity {

    @Override
    public JsEnvironment createContentFragment() {
        return new LiveClassFragment();
    }

    @Override
    public BaseFragment.FragmentListener createPageListener() {
        // onPageReady only acts when the content is a LiveClassFragment. Any other content
        // fragment ignores the page's ready signal.
        return new LiveClassFragment.PageReadyListener() {
            @Override
            public void onPageReady() {
                if (contentFragment instanceof LiveClassFragment) {
                    ((LiveClassFragment) contentFragment).requestEnterClass();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back goes to the class page first; the activity closes only if the page lets it go.
        if (contentFragment != null && contentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
