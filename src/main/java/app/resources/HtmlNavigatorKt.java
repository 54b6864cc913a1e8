/*
 * Opens the page at route "/html/main" through ModuleRouter, passing the url as the "html_url"
 * extra. It can start from a SystemUiHost, cast to Activity, or from a BaseFragment, cast to
 * Fragment. Each local Lambda class only adds that extra to the postcard the router supplies. The
 * overloads taking mask and marker follow Kotlin's default-argument form: bit 2 of mask means
 * requestCode was omitted. The default is 0 for the host and -1 for the fragment.
 */
package app.resources;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.exit.SystemUiHost;
import ce.router.ModuleRouter;

import com.alibaba.android.arouter.facade.Postcard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * H5跳转
 */
public final class HtmlNavigatorKt {

    /**
     * The host is cast to Activity, so a SystemUiHost that is not an Activity throws
     * ClassCastException.
     */
    public static final void showHtml(SystemUiHost $this$showHtml, final String url, int requestCode) {
        // super(1) declares an arity of one to match Function1; invoke captures url from the
        // enclosing call.
        class SystemHtmlAction extends Lambda<Postcard> implements Function1<Postcard, Postcard> {
            SystemHtmlAction() {
                super(1);
            }

            @Override
            public final Postcard invoke(Postcard receiver) {
                Postcard postcard = receiver.withString("html_url", url);
                return postcard;
            }
        }

        ModuleRouter.router.navigate((android.app.Activity) $this$showHtml, "/html/main", requestCode, new SystemHtmlAction());
    }

    /** Kotlin callers' form with the default requestCode (0). */
    public static void showHtml(SystemUiHost $this$showHtml, String url) {
        showHtml($this$showHtml, url, 0);
    }

    /**
     * With mask 2 the requestCode passed in is replaced by 0; with mask 0 it is kept. The marker
     * is ignored.
     */
    public static void showHtml(SystemUiHost $this$showHtml, String url, int requestCode, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requestCode = 0;
        }
        showHtml($this$showHtml, url, requestCode);
    }

    /**
     * 在Fragment中显示H5页面
     */
    public static final void showHtml(BaseFragment $this$showHtml, final String url, int requestCode) {
        class ContainerHtmlAction extends Lambda<Postcard> implements Function1<Postcard, Postcard> {
            ContainerHtmlAction(){
                super(1);
            }

            @Override
            public final Postcard invoke(Postcard receiver) {
                Postcard postcard = receiver.withString("html_url", url);
                return postcard;
            }
        }

        ModuleRouter.router.navigate((Fragment) $this$showHtml, "/html/main", requestCode, (Function1) (new ContainerHtmlAction()));
    }

    /**
     * The fragment default is -1, unlike 0 in the host form; for example, mask 2 with requestCode
     * 5 navigates with -1.
     */
    public static void showHtml(BaseFragment $this$showHtml, String url, int requestCode, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requestCode = -1;
        }
        showHtml($this$showHtml, url, requestCode);
    }
}
