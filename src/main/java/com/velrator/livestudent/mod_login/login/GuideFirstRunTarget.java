package com.velrator.livestudent.mod_login.login;

import ce.Qf.l;
import ce.Rf.i;
import ce.Rf.j;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Identity Postcard configurator used when starting the guide on the app's first run.
 */
public final class GuideFirstRunTarget extends j implements l {
    public static final GuideFirstRunTarget INSTANCE = new GuideFirstRunTarget();

    public GuideFirstRunTarget() {
        super(1);
    }

    /**
     * 恒等变换，原样返回 Postcard
     * @param receiver Postcard
     * @return 同一个 Postcard
     */
    public final Postcard configure(Postcard receiver) {
        // Null-checks the receiver, then returns it unchanged, so the guide route is opened with
        // no extras.
        i.b(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object a(Object obj) {
        return configure((Postcard) obj);
    }
}
