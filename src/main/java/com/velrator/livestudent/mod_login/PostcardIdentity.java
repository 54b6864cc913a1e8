/*
 * Singleton one-argument function that returns a routing Postcard unchanged, passed as the
 * postcard-configuring step when navigating.
 */
package com.velrator.livestudent.mod_login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.arouter.facade.Postcard;

public final class PostcardIdentity extends Lambda implements Function1 {
    public static final PostcardIdentity INSTANCE = new PostcardIdentity();

    public PostcardIdentity() {
        super(1);
    }

    /**
     * 恒等变换：原样返回 Postcard
     */
    public final Postcard configure(Postcard receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return receiver;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Postcard argument fails this cast, and a null one fails the check in configure.
        return configure((Postcard) obj);
    }
}
