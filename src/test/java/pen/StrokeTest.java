/*
 * Checks on a connected pen that dots reach /point_info only between setTouchPointEnabled(true)
 * and setTouchPointEnabled(false). It also checks how one stroke is grouped: a down post, moves in
 * batches, and an up post, all sharing one touchUuidString, while the next stroke gets a new id.
 * Scene builds and closes the backend and phone through try-with-resources.
 */
package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.velrator.livestudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** How the pen's dots become the strokes posted as "/point_info". */
@RunWith(RobolectricTestRunner.class)
public class StrokeTest {

    @Test
    public void dotsBecomeStrokesOnlyWhileThePageAsksForThem() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:41", "SmartPen-I").advertise();
            scene.start();
            scene.pairing();
            Screens.row(scene.list(), "SmartPen-I").findViewById(R.id.tvConnect).performClick();
            scene.settle(1500);
            // The recorder starts after connecting, so it holds only point posts made from here
            // on.
            List<String> points = scene.phone.posted("/point_info");

            // No page asked for points: the pen's writing is dropped.
            pen.dot(1000, 1000, 17);
            pen.dot(1100, 1000, 16);
            scene.settle(200);
            assertEquals(0, points.size());

            scene.renrador().setTouchPointEnabled(true);
            pen.dot(1000, 1000, 16);          // hovering: nothing
            pen.dot(1000, 1000, 17);          // down
            // 25 moves, at x 1010 to 1250: 20 go out in one post and the remaining 5 in the next,
            // before the lift.
            for (int i = 1; i <= 25; i++) {
                pen.dot(1000 + 10 * i, 1000, 17);
            }
            pen.dot(1300, 1000, 16);          // up
            pen.dot(1300, 1000, 16);          // hovering after the stroke: nothing
            scene.settle(300);
            assertEquals(4, points.size());
            assertEquals(1, state(points.get(0)));
            assertEquals(2, count(points.get(0)));
            assertEquals(2, state(points.get(1)));
            // Counts are point-array lengths, two numbers per dot. So 20 moves give 40, the last 5
            // give 10, and the down and up posts give one pair each.
            assertEquals("moves go out 20 at a time", 40, count(points.get(1)));
            assertEquals(2, state(points.get(2)));
            assertEquals("the rest of the moves before the lift", 10, count(points.get(2)));
            assertEquals(3, state(points.get(3)));
            assertEquals(2, count(points.get(3)));
            String first = uuid(points.get(0));
            for (String p : points) {
                assertEquals(first, uuid(p));
            }

            // The next stroke is another one.
            pen.dot(2000, 2000, 17);
            scene.settle(300);
            assertEquals(5, points.size());
            assertEquals(1, state(points.get(4)));
            assertNotEquals(first, uuid(points.get(4)));

            // The page closes the points again.
            scene.renrador().setTouchPointEnabled(false);
            // Sent after disabling, so neither dot adds a post and the size stays 5.
            pen.dot(2100, 2000, 17);
            pen.dot(2100, 2000, 16);
            scene.settle(300);
            assertEquals(5, points.size());
        }
    }

    private static int state(String json) {
        return Screens.json(json).get("touchState").getAsInt();
    }

    /**
     * Returns the length of the post's point array, not a count of dots.
     */
    private static int count(String json) {
        return Screens.json(json).getAsJsonArray("point").size();
    }

    private static String uuid(String json) {
        JsonObject o = Screens.json(json);
        return o.get("touchUuidString").getAsString();
    }
}
