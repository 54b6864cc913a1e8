package com.velrator.livestudent.mod_class.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.activity.HtmlActivity;

import app.web.JsEnvironment;

/**
 * The replay lesson's screen (route "/mod_class/replay_class"): the web page host with the replay
 * page as its content; the extras (param_url) are the page's arguments.
 */
@Route(path = "/mod_class/replay_class")
public class ReplayLessonActivity extends HtmlActivity {

    @Override
    public JsEnvironment createContentFragment() {
        return new ReplayLessonFragments();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the replay page first; the activity closes only if the page does not
        // consume it.
        if (contentFragment != null && contentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
