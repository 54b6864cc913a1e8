package live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.messages.TokenMessage;
import app.proto2.Reply;
import app.proto2.SyncRequest;
import app.url.ApiUrl;
import device.Device;

/** Test helpers of the live tests: waiting on the main looper, and the room info the class page loads first. */
final class LiveLines {
    /**
     * Only static helpers here, so the class has no instances.
     */
    private LiveLines() {
    }

    /** Runs the main looper until the condition holds (work of the engine and server threads arrives there). */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, and the condition is checked after each idle.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep gives engine and server threads time to post their work to the looper.
            Thread.sleep(20);
        }
        // One last idle and check after the deadline, so work posted during the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * From home (the start's learning centre, today's list): taps "enter class" (its ctv_tag) on the card of the lesson titled so,
     * and lets the class open. The card is the list row that shows the title.
     */
    static void enterClass(Device device, String title) {
        android.view.View name = Device.find(device.top().getWindow().getDecorView(), title);
        if (name == null) {
            throw new AssertionError("home shows no card " + title + " on " + device.top());
        }
        android.view.View card = name;
        // Climbs from the title up to the list row. A title outside any RecyclerView ends in an
        // exception at the root, not an AssertionError.
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (android.view.View) card.getParent();
        }
        card.findViewById(app.me.ResourceIds.ctv_tag).performClick();
        device.settle(java.time.Duration.ofMillis(800));
    }

    /** The course info the class page asks for before it starts the live (LIVE_ORDER_COURSE_INFO), or null. */
    static SyncRequest courseInfo(String courseId) throws InterruptedException {
        // Single-element arrays let the anonymous callback write results back to this method.
        final SyncRequest[] info = new SyncRequest[1];
        final boolean[] done = new boolean[1];
        TokenMessage body = new TokenMessage();
        body.text = courseId;
        new ApiRequest2<Reply>(ApiUrl.LIVE_ORDER_COURSE_INFO.getService()).setBody(body)
                .setCallback(new ApiCallback(Reply.class) {
                    @Override
                    public void onSuccess(Object response) {
                        info[0] = ((Reply) response).header;
                        // done is set on both paths so the wait ends on errors too. After an
                        // error, info stays null.
                        done[0] = true;
                    }

                    @Override
                    public void onError(ce.error.AppException error, boolean isStatusError, int code, Object response) {
                        done[0] = true;
                    }
                }).send();
        // The wait's result is ignored: after a timeout this returns null, the same as after an
        // error.
        await(() -> done[0], 10000);
        return info[0];
    }
}
