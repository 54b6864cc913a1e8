package com.velrator.livestudent.mod_login.login;

import ce.Qf.l;
import ce.Rf.i;
import ce.Rf.j;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Identity Postcard configurator used when starting the guide on the first run of a new version.
 */
public final class GuideNewVersionTarget extends j implements l {
    public static final GuideNewVersionTarget INSTANCE = new GuideNewVersionTarget();

    public GuideNewVersionTarget() {
        super(1);
    }

    /**
     * 恒等变换，原样返回 Postcard
     * @param receiver Postcard
     * @return 同一个 Postcard
     */
    public final Postcard configure(Postcard receiver) {
        // Null-checks the receiver and returns it unchanged, so no extras are added.
        i.b(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object a(Object obj) {
        return configure((Postcard) obj);
    }
}
