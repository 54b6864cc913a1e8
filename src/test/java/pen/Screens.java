package pen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;

import device.Device;

/** Opening the pen screens by their routes, as the app's callers do, and reading what they show. */
final class Screens {
    private Screens() {
    }

    /** The texts of the dialogs shown since the count was taken. */
    static String dialogsSince(int count) {
        StringBuilder sb = new StringBuilder();
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Indices follow the order dialogs were shown. Only dialogs still showing are read, so an
        // empty result means none opened since the count is still up.
        for (int i = count; i < shown.size(); i++) {
            if (shown.get(i).isShowing()) sb.append(texts(shown.get(i).getWindow().getDecorView())).append('\n');
        }
        return sb.toString();
    }

    static int dialogCount() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
    }

    /** Navigates from the activity on top, as UserCenterFragment.openRenraDor does for /mod_renrador/main. */
    static void open(Device device, String route) {
        ARouter.getInstance().build(route).navigation(device.top());
        // Gives the started activity time before callers read device.top().
        device.settle(Duration.ofMillis(800));
    }

    /** The pen screen as the student opens it from home: the me tab, then its pen row. */
    static void openFromMeTab(Device device) {
        Device.click(device.top().getWindow().getDecorView(), "home_bottom_tab_user_center");
        device.settle(Duration.ofMillis(500));
        Device.click(device.top().getWindow().getDecorView(), "profile_user_center_pen");
        device.settle(Duration.ofMillis(800));
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    static com.google.gson.JsonObject json(String text) {
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    /** The row of the pen list that shows this pen's name, or null. */
    static View row(androidx.recyclerview.widget.RecyclerView list, String name) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The whole name must match exactly.
            if (name.equals(text(list.getChildAt(i), com.velrator.livestudent.R.id.tvDeviceName))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts a view tree shows, in order. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Visibility is checked on each TextView alone, so a hidden parent does not hide its
        // children's texts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Each text ends with '|', so adjacent texts stay apart.
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i)));
        }
        return sb.toString();
    }
}
