/*
 * Implements the home-service contract by posting the given tab descriptions, as a single array,
 * to the event hub under the key "evt_home_register_tab", where receivers for TabDesc[] get them.
 * init receives a context but keeps nothing.
 */
package ce.home.tabs;

import android.content.Context;

import app.eventbus.LiveEventHub;
import kotlin.jvm.internal.Intrinsics;

import com.velrator.lib_common.home.IHomeService;

public class HomeServiceImpl implements IHomeService {

    public final String tag;

    public HomeServiceImpl() {
        tag = "HomeServiceImpl";
    }

    @Override
    public void updateTabs(TabDesc... descriptions) {
        // A null array throws here, with the message naming "descriptions", before anything is
        // posted.
        Intrinsics.checkNotNullParameter(descriptions, "descriptions");

        String msg = "addTab : description=" + descriptions;
        LiveEventHub.instance.getEvent("evt_home_register_tab", TabDesc[].class)
                .post(descriptions);
    }

    @Override
    public void init(Context context) {

        String msg = "init with " + context;
    }
}
