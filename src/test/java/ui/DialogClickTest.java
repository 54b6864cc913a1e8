/*
 * Exercises two UI helpers inside a bare AppCompat activity. A DialogBuilder dialog's positive
 * button, found by its view id, is clicked to check that the listener receives BUTTON_POSITIVE. A
 * LimitTextWatcher on an EditText is checked by the text left after one setText.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog2.DialogBuilder;
import app.res2.ViewIds;
import ce.input.LimitTextWatcher;

/** A DialogBuilder button click reaches the builder's listener; the input limit watcher filters and cuts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DialogClickTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            // The AppCompat theme is set before super.onCreate because AppCompatActivity requires
            // a Theme.AppCompat descendant when it sets up its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(state);
        }
    }

    @Test
    public void positiveClickReachesListener() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // A one-element array lets the anonymous listener write the button code back to the test;
        // it starts at 0, so a click that never arrives fails the equality.
        final int[] clicked = {0};
        Dialog dialog = new DialogBuilder(host).setTitle("title").setMessage("message")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                }).show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.compat_dlg_positive_btn).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
    }

    @Test
    public void limitWatcherFiltersAndCuts() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditText edit = new EditText(host);
        edit.addTextChangedListener(new LimitTextWatcher(5, LimitTextWatcher.InputMode.NUMBER));
        // Worked example with limit 5 in NUMBER mode: "12a34567" loses the letter to become
        // "1234567", then is cut to its first five characters, giving "12345".
        edit.setText("12a34567");
        assertEquals("12345", edit.getText().toString());
    }
}
