/*
 * Tests for the picture viewers, run under Robolectric with a paused looper. Each test opens a
 * viewer, drives it with clicks or a web page call, and calls Device.settle so that posted work
 * runs before it reads the activity on top. The first test follows the page counter and the arrows
 * of the plain pager. The second deletes a picture in the viewer that the photo grid opened, then
 * checks that the grid drops it. The third opens a deletable gallery of missing pictures from a
 * page. The helpers shown and drawable find the bitmap that is loaded for one pager position.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import device.Backend;
import device.Device;
import web.WebPage;

/**
 * The picture pager pages through the pictures it is given, with its counter and arrows; the viewer of pictures the
 * user may delete keeps the ones that fail to load.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ViewerTest {

    @Test
    public void pagerPagesThroughTwoPictures() throws Exception {
        // The blank activity is the context that opens the pager, and its external cache dir holds
        // the generated pictures.
        Activity chat = Robolectric.buildActivity(BlankPageActivity.class).setup().get();
        File dir = chat.getExternalCacheDir();
        ArrayList<String> pictures = new ArrayList<>(List.of(
                MediaFiles.jpeg(new File(dir, "one.jpg"), 320, 240, 1).getPath(),
                "file://" + MediaFiles.jpeg(new File(dir, "two.jpg"), 240, 320, 2).getPath()));
        Device device = new Device();

        // as the chat's picture message opens it
        CameraIntentHelper.openImagePages(chat, pictures, 0);
        // With the looper paused, the started pager activity is not on top until settle advances
        // the clock.
        device.settle(Duration.ofMillis(500));
        Activity pager = device.top();
        assertEquals(ImagePagesActivity.class, pager.getClass());
        TextView counter = pager.findViewById(ViewIds.mTvPages);
        ViewPager pages = pager.findViewById(ViewIds.mViewPager);
        assertEquals("1/2", counter.getText().toString());
        // shown blocks for up to five seconds until page 0 has a decoded bitmap, so the height
        // check never reads a page that is still loading.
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

        // isFinishing turns true as soon as finish is called, so this check needs no settle.
        pager.findViewById(ViewIds.tv_close).performClick();
        assertTrue(pager.isFinishing());

        // asked to open at a picture it was not given, the pager starts at the first
        CameraIntentHelper.openImagePages(chat, pictures, 5);
        device.settle(Duration.ofMillis(500));
        Activity again = device.top();
        assertEquals(ImagePagesActivity.class, again.getClass());
        assertEquals("1/2", ((TextView) again.findViewById(ViewIds.mTvPages)).getText().toString());
        assertEquals(0, ((ViewPager) again.findViewById(ViewIds.mViewPager)).getCurrentItem());
    }

    @Test
    public void pictureDeletedInTheViewerLeavesThePhotoGrid() throws Exception {
        Device device = new Device();
        PhotoFormActivity form = Robolectric.buildActivity(PhotoFormActivity.class).setup().get();
        com.velrator.base.view.image.SelectPictureViewV2 grid = form.photos.getPhotoView();
        File dir = form.getExternalCacheDir();
        String first = MediaFiles.jpeg(new File(dir, "first.jpg"), 160, 120, 7).getPath();
        String second = MediaFiles.jpeg(new File(dir, "second.jpg"), 120, 160, 8).getPath();
        grid.addPicture(first);
        grid.addPicture(second);
        device.settle(Duration.ofMillis(300));

        // a tap on the second picture opens the viewer there
        grid.getChildAt(1).findViewById(ViewIds.aiv_image).performClick();
        device.settle(Duration.ofMillis(500));
        Activity viewer = device.top();
        assertEquals(com.velrator.base.activity.ImageShowActivity.class, viewer.getClass());
        ViewPager pages = ((com.velrator.base.activity.ImageShowActivity) viewer).binding.pager;
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/2", ((com.velrator.base.activity.ImageShowActivity) viewer).binding.colorfulText.getText().toString());

        // delete it, then leave: the grid keeps the first picture only
        ((com.velrator.base.activity.ImageShowActivity) viewer).binding.nextImage.performClick();
        device.settle(Duration.ofMillis(300));
        // The count shrinks from 2 to 1 at once, and the counter is renumbered to "1/1".
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("1/1", ((com.velrator.base.activity.ImageShowActivity) viewer).binding.colorfulText.getText().toString());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        // The grid only sees the deletion after the finishing viewer's result is delivered, which
        // this settle lets run.
        device.settle(Duration.ofMillis(300));
        assertEquals(1, grid.getItemList().size());
        // The item text is compared with the exact path that was added, so the picture that stays
        // is the first one and not the deleted second.
        assertEquals(first, grid.getItemList().get(0).text);
    }

    @Test
    public void picturesThatFailToLoadStayInThePagesGallery() throws Exception {
        Backend backend = new Backend();
        // Closing the backend in finally releases it even when an assertion fails.
        try {
            Device device = new Device().start();
            // The page URL goes in the "param_url" extra that WebPage.open passes to the page
            // activity.
            WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/album.html"));
            // the page's gallery of two pictures the image host does not have, the user may delete
            page.call("showgallery", "{\"data\":[{\"image_path\":\"album/gone1.jpg\"},{\"image_path\":\"album/gone2.jpg\"}],"
                    + "\"index\":0,\"supportdelete\":true}", "cbG");
            device.settle(Duration.ofMillis(1500));
            Activity viewer = device.top();
            assertEquals(com.velrator.base.activity.ImageShowActivity.class, viewer.getClass());
            ViewPager pages = ((com.velrator.base.activity.ImageShowActivity) viewer).binding.pager;
            // After 1.5 s the adapter still holds both pictures the host lacks, and the viewer is
            // still open, so load failures do not remove pages.
            assertEquals(2, pages.getAdapter().getCount());
            assertEquals("1/2", ((com.velrator.base.activity.ImageShowActivity) viewer).binding.colorfulText.getText().toString());
            assertFalse(viewer.isFinishing());
        } finally {
            backend.close();
        }
    }

    /** The picture the page at position shows, once loaded. */
    private static BitmapDrawable shown(ViewPager pages, int position) {
        // Screens.until polls the condition for up to five seconds and the assertion fails the
        // test if no bitmap appears. The drawable is then read again, because the lambda's result
        // is not kept.
        assertTrue(Screens.until(() -> drawable(pages, position) != null, Duration.ofSeconds(5)));
        return drawable(pages, position);
    }

    /**
     * ViewPager keeps only some pages as children, so a position whose page is not attached yields
     * null. Each child is cast to ImageView, and its tag is matched by identity against the
     * adapter's item for the position. A match counts only once its drawable is a BitmapDrawable,
     * and null is returned when nothing matches.
     */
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
