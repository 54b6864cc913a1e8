/*
 * Routing-provider contract for starting a screen from a given Activity.
 */
package com.velrator.livestudent.mod_home.ext;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITstEntry extends IProvider {
    void start(Activity from);
}
