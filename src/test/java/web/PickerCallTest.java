/*
 * Opens the page's picker through the bridge, picks or cancels in the dialog it shows, and checks
 * the onNative answer. The callbackName echoed back comes from inside the params JSON, because the
 * third call argument is empty.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.picker.TextPicker;
import app.res2.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Backend;
import device.Device;

/** The page's picker (JS showPicker): the user's choice or cancel goes back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class PickerCallTest {
    private Backend backend;

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void pickerAnswersTheChoiceOrTheCancel() throws Exception {
        backend = new Backend();
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/grade.html"));
        page.notifyTo("onNative");
        String pick = "{\"title\":\"年级\",\"datasource\":[\"一年级\",\"二年级\",\"三年级\"],\"callbackName\":\"cbP\"}";

        page.call("showPicker", pick, "");
        Dialog dialog = Device.dialog();
        assertNotNull(dialog);
        // Index 1 is the second entry of datasource, so the answer's selected value is "二年级".
        ShareBranchTest.find(dialog.getWindow().getDecorView(), TextPicker.class).setValue(1);
        dialog.findViewById(ViewIds.compat_dlg_positive_btn).performClick();
        // Idling runs the posted work that sends the answer before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onNative([{\"name\":\"showPicker\",\"status\":\"success\",\"callbackName\":\"cbP\",\"param\":{\"selected\":\"二年级\"}}])", page.answer());

        page.call("showPicker", pick, "");
        // The second call opens a fresh dialog. Cancel answers with status cancel and no param.
        Device.dialog().findViewById(ViewIds.compat_dlg_negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onNative([{\"name\":\"showPicker\",\"status\":\"cancel\",\"callbackName\":\"cbP\"}])", page.answer());

        // No choices: no picker.
        Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        page.call("showPicker", "{\"title\":\"年级\",\"callbackName\":\"cbQ\"}", "");
        assertSame(last, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
