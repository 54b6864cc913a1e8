/*
 * Joins room_L1001, replays the page's rest call on and then off, and reads the voice controller's
 * popup. Its rest-time text, parsed by rested, must grow between two 800 ms settles, and its
 * keep-microphone switch starts checked with the engine sending audio. Switching it off stops the
 * audio at once; ending the rest closes the popup and sends audio again.
 */
package live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velrator.base.view.SwitchButton;
import com.velrator.livestudent.mod_class.ui.LiveClassActivity;
import com.velrator.livestudent.mod_class.ui.LiveClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resource.ResourceIds;
import device.Device;
import device.Login;
import io.agora.rtc.RtcEngine;

/**
 * The page's rest: the rest panel shows the time rested counting up with its keep-microphone switch; the
 * microphone follows the switch, and comes back when the page ends the rest.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: today's list shows below home's calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRestTest extends LiveClassScene {
    /**
     * Must match the whole text, and group 1 is the digits, so "class_has_rested12second" gives
     * 12; text in any other shape fails to match.
     */
    private static final Pattern RESTED = Pattern.compile("class_has_rested(\\d+)second");

    @Test
    public void thePagesRestCountsUpAndTheMicrophoneFollowsTheSwitch() throws Exception {
        backend.server.live.beginNow("L1001");
        Device device = Login.home();
        LiveLines.enterClass(device, "数学 一元一次方程");
        LiveClassFragment page = (LiveClassFragment) ((LiveClassActivity) device.top()).contentFragment;
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null
                && "room_L1001".equals(RtcEngine.current().channel()), 10000));

        ReplayLessonTest.call(page, "liveclass:mobile:rest", "{\"isRest\":true}");
        device.settle(Duration.ofMillis(800));
        assertTrue("the rest panel shows", page.voiceController.isShowing());
        View panel = page.voiceController.popup.getContentView();
        // Read once here and again after another 800 ms settle; the second number must be the
        // larger, say 0 and then 1.
        int rested = rested(panel);
        device.settle(Duration.ofMillis(800));
        assertTrue("the time rested counts up", rested(panel) > rested);
        assertTrue("the panel stays while the rest lasts", page.voiceController.isShowing());
        SwitchButton keepOpen = panel.findViewById(ResourceIds.switch_keep_microphone_open);
        assertTrue(keepOpen.isChecked());
        assertTrue("the switch on: the microphone stays open", RtcEngine.current().sendsAudio());

        // No settle follows the click, so the microphone must stop within the click itself.
        keepOpen.performClick();
        assertFalse("the switch off: the microphone pauses", RtcEngine.current().sendsAudio());

        ReplayLessonTest.call(page, "liveclass:mobile:rest", "{\"isRest\":false}");
        device.settle(Duration.ofMillis(300));
        assertFalse("the rest over: the panel closes", page.voiceController.isShowing());
        assertTrue("the rest over: the microphone is back", RtcEngine.current().sendsAudio());
        // Leaving the room lets tearDown's wait for the engine to end early.
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
    }

    /** The seconds the panel says were rested ("class_has_rested" + seconds + "second" below a minute). */
    private static int rested(View panel) {
        // String.valueOf copes with a spanned or null text; null becomes "null", which then fails
        // the match with that text as the message.
        String shown = String.valueOf(((TextView) panel.findViewById(ResourceIds.tv_rest_time)).getText());
        Matcher m = RESTED.matcher(shown);
        assertTrue(shown, m.matches());
        return Integer.parseInt(m.group(1));
    }
}
