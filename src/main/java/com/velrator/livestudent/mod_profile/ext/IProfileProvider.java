/*
 * An ARouter provider interface for the profile module, whose DefaultImpls.init only checks that
 * the context is non-null and does nothing more.
 */
package com.velrator.livestudent.mod_profile.ext;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 基础扩展
 */

public interface IProfileProvider extends IProvider {

    final class DefaultImpls {
        public static void init(IProfileProvider profileProvider, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
        }
    }
}
