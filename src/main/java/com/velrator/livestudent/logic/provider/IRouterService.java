/*
 * Router service contract looked up through ARouter as a provider: each navigate overload takes
 * the calling activity and a PageType, and the longer ones add a Bundle and a request code.
 */
package com.velrator.livestudent.logic.provider;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import ce.model.PageType;

/**
 * Opens an app page by its PageType (service /service/router_service, app.router.RouterServiceImpl).
 */
public interface IRouterService extends IProvider {

    void navigate(Activity activity, PageType pageType);

    void navigate(Activity activity, PageType pageType, Bundle bundle);

    void navigate(Activity activity, PageType pageType, Bundle bundle, Integer requestCode);
}
