package com.velrator.livestudent.mod_login.login;

import ce.Qf.l;
import ce.Rf.i;
import ce.Rf.j;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Identity Postcard configurator used when going straight home with no guide.
 */
public final class HomeDirectTarget extends j implements l {

    public static final HomeDirectTarget INSTANCE = new HomeDirectTarget();

    public HomeDirectTarget() {
        super(1);
    }
    /**
     * 恒等变换，原样返回 Postcard
     */
    public final Postcard configure(Postcard receiver) {
        // Null-checks the receiver and returns it unchanged.
        i.b(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object a(Object obj) {
        return configure((Postcard) obj);
    }
}
