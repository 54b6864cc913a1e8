package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.media2.CameraIntentHelper;
import app.res2.ViewIds;
import com.velrator.base.activity.ImagePagesActivity;
import device.Device;

/** The picture pager pages through the pictures it is given, with its counter and arrows. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ViewerTest {

    @Test
    public void pagerPagesThroughTwoPictures() throws Exception {
        Activity chat = Robolectric.buildActivity(RecordPageActivity.class).setup().get();
        File dir = chat.getExternalCacheDir();
        ArrayList<String> pictures = new ArrayList<>(List.of(
                MediaFiles.jpeg(new File(dir, "one.jpg"), 320, 240, 1).getPath(),
                "file://" + MediaFiles.jpeg(new File(dir, "two.jpg"), 240, 320, 2).getPath()));
        Device device = new Device();

        // as the chat's picture message opens it
        CameraIntentHelper.openImagePages(chat, pictures, 0);
        device.settle(Duration.ofMillis(500));
        Activity pager = device.top();
        assertEquals(ImagePagesActivity.class, pager.getClass());
        TextView counter = pager.findViewById(ViewIds.mTvPages);
        ViewPager pages = pager.findViewById(ViewIds.mViewPager);
        assertEquals("1/2", counter.getText().toString());
        assertEquals(240, shown(pages, 0).getBitmap().getHeight());

        pager.findViewById(ViewIds.iv_right).performClick();
        device.settle(Duration.ofMillis(700));
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/2", counter.getText().toString());
        assertEquals(320, shown(pages, 1).getBitmap().getHeight());

        // no page after the last; back to the first
        pager.findViewById(ViewIds.iv_right).performClick();
        device.settle(Duration.ofMillis(700));
        assertEquals("2/2", counter.getText().toString());
        pager.findViewById(ViewIds.iv_left).performClick();
        device.settle(Duration.ofMillis(700));
        assertEquals("1/2", counter.getText().toString());

        pager.findViewById(ViewIds.tv_close).performClick();
        assertTrue(pager.isFinishing());
    }

    /** The picture the page at position shows, once loaded. */
    private static BitmapDrawable shown(ViewPager pages, int position) {
        assertTrue(Screens.until(() -> drawable(pages, position) != null, Duration.ofSeconds(5)));
        return drawable(pages, position);
    }

    private static BitmapDrawable drawable(ViewPager pages, int position) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView page = (ImageView) pages.getChildAt(i);
            app.pager.PageItem item = (app.pager.PageItem) page.getTag();
            if (((app.pager.ImagePageAdapter) pages.getAdapter()).getItem(position) == item
                    && page.getDrawable() instanceof BitmapDrawable) {
                return (BitmapDrawable) page.getDrawable();
            }
        }
        return null;
    }
}
