/*
 * Checks, under Robolectric with the app's built resources, that the int constants kept by the
 * holder classes resolve to entries with the same name and the expected content. It also checks
 * that a layout inflates with the view ids the code looks up. Finally it scans the compiled
 * classes for every holder that reads R.layout by reflection and checks that each of its names was
 * found.
 */
package res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** The numbers the holder classes keep name the same resources in the table aapt builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceTableTest {

    @Test
    public void holderNumbersNameTheirResources() {
        // getResourceEntryName throws Resources.NotFoundException for an id the table lacks, so a
        // wrong number fails with an exception rather than a mismatch.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("A_Z_NUMBER", res.getResourceEntryName(app.res2.ViewIds.A_Z_NUMBER));
        assertEquals("zxing_viewfinder_view", res.getResourceEntryName(app.res2.ViewIds.zxing_viewfinder_view));
        assertEquals("cl_top_bar", res.getResourceEntryName(app.res2.ViewIds.cl_top_bar));
        assertEquals("format_int_current_in_total", res.getResourceEntryName(app.res2.StringRes2.format_int_current_in_total));
        assertEquals("class_live_class_rest", res.getResourceEntryName(app.resource.AppResIds.class_live_class_rest));
        assertEquals("profile_menu_save", res.getResourceEntryName(app.color.ProfileMenuIds.profile_menu_save));
        // A typed array holder is checked by its length: share_icons must hold exactly 9 items.
        assertEquals(9, res.obtainTypedArray(app.res2.ArrayRes.share_icons).length());
        // 0xFFFFFFFF is opaque white as an ARGB int; the null theme reads the plain color value.
        assertEquals(0xFFFFFFFF, res.getColor(app.res2.ColorRes2.white, null));
    }

    @Test
    public void hostEditScreenInflatesWithTheIdsTheCodeReads() {
        // Inflation runs inside the app's AppTheme, wrapped by the appcompat ContextThemeWrapper,
        // so attributes the layout takes from the theme resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.velrator.livestudent.R.style.AppTheme);
        // The parent only supplies layout params; with attachToRoot false the inflated root itself
        // is returned, so findViewById searches the layout's own tree.
        View view = LayoutInflater.from(context).inflate(ce.res.Layouts.fragment_edit_manual_host, new FrameLayout(context), false);
        // The ids come from a different holder than the layout, so a non-null view shows that both
        // holders name the same table.
        assertNotNull(view.findViewById(app.res2.ViewIds.et_ori_host));
        assertNotNull(view.findViewById(app.res2.ViewIds.et_dst_host));
        assertNotNull(view.findViewById(app.res2.ViewIds.btn_save));
    }

    /**
     * Each layout holder (a class that looks its names up in R.layout and keeps 0 for a name it misses) finds every
     * name: a 0 would show only when a screen inflates it.
     */
    @Test
    public void everyNameOfTheLayoutHoldersHasItsLayout() throws Exception {
        // LayoutRes.class sits at app/res2 under the classes root, so three getParent calls climb
        // file -> res2 -> app -> root. The File over the URI needs the classes to load from a
        // directory.
        Path classes = new File(ResourceTableTest.class.getClassLoader().getResource("app/res2/LayoutRes.class").toURI())
                .toPath().getParent().getParent().getParent();
        List<String> holders = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // ISO-8859-1 maps each byte to one char, so the constant-pool strings can be
                // searched as text without decoding errors.
                String code = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                // A class counts as a layout holder only when its bytes name both the R$layout
                // class and getField.
                if (!code.contains("com/velrator/livestudent/R$layout") || !code.contains("getField")) {
                    continue;
                }
                // For example, app/res2/LayoutRes.class becomes app.res2.LayoutRes, the binary
                // name Class.forName needs.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                holders.add(name);
                // Class.forName initialises the class, which runs the static lookups that fill its
                // fields; getFields lists public fields only, inherited ones included.
                for (Field field : Class.forName(name).getFields()) {
                    // Only static int fields are checked, and 0 marks a missed lookup because no
                    // resource id is 0.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getInt(null) == 0) {
                        missing.add(name + "." + field.getName());
                    }
                }
            }
        }
        // Requiring both known holders stops a scan that matches nothing from passing with an
        // empty missing list.
        assertTrue(holders.toString(), holders.contains("app.res2.LayoutRes") && holders.contains("app.resource.ResLayout"));
        // Comparing with an empty list makes the failure message name every holder.field still 0.
        assertEquals(new ArrayList<String>(), missing);
    }
}
