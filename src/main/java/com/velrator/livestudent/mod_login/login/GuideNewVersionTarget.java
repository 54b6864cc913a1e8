/*
 * Stateless singleton postcard step that returns the Postcard unchanged. LoginActivity passes it
 * when routing to the guide on the current version's first run.
 */
package com.velrator.livestudent.mod_login.login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.arouter.facade.Postcard;

public final class GuideNewVersionTarget extends Lambda implements Function1 {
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
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Postcard fails this cast before configure runs.
        return configure((Postcard) obj);
    }
}
