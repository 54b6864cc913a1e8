/*
 * Maps each PageType to a route path and opens it through ModuleRouter, attaching the optional
 * Bundle to the Postcard in a callback. The navigate overloads chain: the two-argument form passes
 * a null bundle, the three-argument form passes a null request code, and the four-argument form
 * picks one of three router calls. The @Route path registers the class as a routing service, and
 * init does nothing.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ce.router.ModuleRouter;
import ce.model.PageType;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.livestudent.logic.provider.IRouterService;

@Route(path = "/service/router_service")
public final class RouterServiceImpl implements IRouterService {
    /**
     * HOME_DETAIL_THIRD and HOME_DETAIL_DO resolve to the same path. Any other constant throws
     * NoWhenBranchMatchedException, and a null pageType throws NullPointerException from the
     * switch itself.
     */
    public final String resolvePath(PageType pageType) {
        String str = "";
        switch (pageType) {
        case PAGE_LOGIN:
           str = "/mod_login/main";
            break;
        case PAGE_LIVE_CLASS:
           str = "/mod_class/online_class";
            break;
        case REPLAY_LESSON:
           str = "/mod_class/replay_class";
            break;
        case HOME_DETAIL_THIRD:
           str = "/mod_course/activity/review/detail";
            break;
        case HOME_DETAIL_DO:
           str =  "/mod_course/activity/review/detail";
           break;
        default:
            throw new NoWhenBranchMatchedException();
        }
        
        return str;
    }

    @Override
    public void navigate(Activity activity, PageType path) {
        // A null path fails here, before anything is delegated.
        Intrinsics.checkNotNullParameter(path, "path");
        this.navigate(activity, path, (Bundle)null);
    }

    @Override
    public void navigate(Activity activity, PageType path, Bundle bundle) {
        Intrinsics.checkNotNullParameter(path, "path");
        navigate(activity, path, bundle, (Integer)null);
    }

    @Override
    public void navigate(Activity activity, PageType pageType, final Bundle bundle, Integer requestCode) {
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        final String path = this.resolvePath(pageType);
        boolean condition;
        // With no request code, the router call depends only on activity; with a request code, the
        // code is passed on as an int.
        if (requestCode == null) {
            condition = true;
        } else {
            condition = false;
        }

        if (condition) {
            condition = activity == null;
            final String target = path;
            final Context context = activity;
            
            // A null activity goes through route, which needs no context; an activity goes through
            // routeFrom with it as the context.
            if (condition) {
                    ModuleRouter.instance.route(target, new Function1<Postcard, Postcard>() {
                    
                    public final Postcard invoke(Postcard receiver) {
                        // A null receiver fails here, before with is called.
                        Intrinsics.checkNotNullParameter(receiver, "$receiver");
                        // The bundle may be null when the caller supplied none.
                        Postcard withPostcard = receiver.with(bundle);
                        // This throws if with returns null, so the router never receives a null
                        // Postcard.
                        Intrinsics.checkNotNullExpressionValue(withPostcard, "with(bundle)");
                        return withPostcard;
                    }
                
                });
                
            } else {
                    ModuleRouter.instance.routeFrom(context, target, new Function1<Postcard, Postcard>() {
                    public final Postcard invoke(Postcard receiver) {
                        Intrinsics.checkNotNullParameter(receiver, "$receiver");
                        Postcard withPostcard = receiver.with(bundle);
                        Intrinsics.checkNotNullExpressionValue(withPostcard, "with(bundle)");
                        return withPostcard;
                    }
                });
             
            }

           
        } else {
                // This call is made whether or not activity is null; intValue is reached only when
                // requestCode is non-null.
                ModuleRouter.instance.routeFrom(activity, path, requestCode.intValue(), new Function1<Postcard, Postcard>() {
             
                public final Postcard invoke(Postcard receiver) {
                    Intrinsics.checkNotNullParameter(receiver, "$receiver");
                    Postcard withPostcard = receiver.with(bundle);
                    Intrinsics.checkNotNullExpressionValue(withPostcard, "this.with(bundle)");
                    return withPostcard;
                }
            });
           
        }

       
    }

    /**
     * The context is ignored, so navigate needs no prior setup.
     */
    @Override
    public void init(Context context) {
    }

}
