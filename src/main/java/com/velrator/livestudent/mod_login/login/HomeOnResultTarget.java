package com.velrator.livestudent.mod_login.login;

import ce.Qf.l;
import ce.Rf.i;
import ce.Rf.j;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Identity Postcard configurator used when going home after the guide returns OK.
 */
public final class HomeOnResultTarget extends j implements l {
    public static final HomeOnResultTarget INSTANCE = new HomeOnResultTarget();

    public HomeOnResultTarget() {
        super(1);
    }

    /**
     * 恒等变换，原样返回 Postcard
     */
    public final Postcard configure(Postcard receiver) {
        // Null-checks the receiver, then returns it unchanged.
        i.b(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object a(Object obj) {
        return configure((Postcard) obj);
    }
}
