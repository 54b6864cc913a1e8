/*
 * Stateless singleton postcard step that returns the Postcard unchanged. LoginActivity passes it
 * when going straight to home and skipping the guide.
 */
package com.velrator.livestudent.mod_login.login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.arouter.facade.Postcard;

public final class HomeDirectTarget extends Lambda implements Function1 {

    public static final HomeDirectTarget INSTANCE = new HomeDirectTarget();

    public HomeDirectTarget() {
        super(1);
    }
    /**
     * 恒等变换，原样返回 Postcard
     */
    public final Postcard configure(Postcard receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Postcard fails this cast.
        return configure((Postcard) obj);
    }
}
