/*
 * Hosts the grade picker: it loads a full-screen fragment layout, sets that layout's container as
 * the fragment target, and then adds a new GradeSelectFragment to it.
 */
package com.velrator.livestudent.mod_profile.ui.grade;

import android.os.Bundle;

import app.base.BaseActivity;
import ce.grade.GradeSelectFragment;
import ce.res.LayoutIds;
import app.color.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/mod_profile/activity/edit/grade")
public final class SelectGradeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_full_screen_fragment);
        setContainerId(ViewIds.full_screen_fragment_container);
        GradeSelectFragment fragment = new GradeSelectFragment();
        addFragment(fragment);
    }
}
