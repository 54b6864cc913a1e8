/*
 * Identity postcard function for the user-center navigation: the shared INSTANCE passes the
 * postcard through untouched, and super(1) sets an arity of one.
 */
package com.velrator.livestudent.mod_profile.ui.profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.arouter.facade.Postcard;

public final class UserCenterRoute extends Lambda<Postcard> implements Function1<Postcard, Postcard> {
    public static final UserCenterRoute INSTANCE = new UserCenterRoute();

    public UserCenterRoute() {
        super(1);
    }

    public final Postcard invoke(Postcard postcard) {
        return postcard;
    }
}
