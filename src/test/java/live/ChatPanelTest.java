package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.velrator.live.im.model.MessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ids.ChatMessageView;

/**
 * The class's chat panel (app.ids.ChatMessageView): a live batch counts its new text, picture and card messages,
 * applies withdrawals and finished picture uploads to the messages they name and drops those events; history
 * replaces the list and an empty history clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPanelTest {
    /**
     * The extra is appended raw after "fut", so it must start with a comma. No string is escaped,
     * so texts must hold no quotes.
     */
    private static String message(String id, int type, String quid, String nick, String text, long time, String extra) {
        return "{\"messageId\":\"" + id + "\",\"messageType\":" + type + ",\"quid\":\"" + quid + "\",\"nickString\":\""
                + nick + "\",\"messageString\":\"" + text + "\",\"messageSendTime\":" + time
                + ",\"fut\":{\"id\":0,\"name\":\"" + nick + "\"}" + extra + "}";
    }

    private static String batch(boolean history, String... messages) {
        // History batches replace the list, while live ones add to it.
        return "{\"history\":" + history + ",\"messages\":[" + String.join(",", messages) + "]}";
    }

    @Test
    public void liveBatchesCountNewMessagesAndApplyWithdrawalsAndUploads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessageView chat = new ChatMessageView(activity);
        activity.setContentView(chat);
        chat.setSupportSendMessage(true);

        long t = 1_700_000_000_000L;
        int added = chat.parseMessages(batch(false,
                message("m1", 1, "t1", "王老师", "大家好", t, ""),
                message("m2", 3, "s2", "小明", "", t + 1000, ",\"imageInfo\":{\"img_uuid\":\"img-2\"}"),
                message("m3", 5, "t1", "王老师", "卡片", t + 2000, "")));
        // Text (type 1), picture (3) and card (5) each count once.
        assertEquals(3, added);
        assertEquals(3, chat.messages.size());
        // A new picture message waits in RECEIVING until its upload event names its img_uuid.
        assertEquals(MessageData.Message.ImageInfo.UploadingStatus.RECEIVING, chat.messages.get(1).getImageInfo().getUploadingStatus());

        // The teacher withdraws m1, and m2's picture has finished uploading; neither event stays in the list.
        added = chat.parseMessages(batch(false,
                message("w1", 4, "t1", "王老师", "", t + 5 * 60_000, ",\"withDrawInfo\":{\"ref_msg_uuid\":\"m1\"}"),
                message("u2", 6, "s2", "小明", "", t + 5 * 60_000 + 1, ",\"imageInfo\":{\"ref_img_uuid\":\"img-2\",\"image_url_array\":[\"https://img/2.jpg\"]}"),
                message("m4", 1, "s2", "小明", "老师好", t + 9 * 60_000, "")));
        // m4 adds one and the withdrawal of m1 takes one off: 1 - 1 = 0. The upload event adds
        // nothing.
        assertEquals("a withdrawal takes one off the count", 0, added);
        // The list holds m1 to m3 plus m4; the withdrawal and upload events are not kept.
        assertEquals(4, chat.messages.size());
        MessageData.Message withdrawn = chat.messages.get(0);
        // The withdrawn message becomes type 2, with the sender's nick followed by a fixed text.
        assertEquals(2, withdrawn.getMessageType());
        assertEquals("王老师撤回了一条消息", withdrawn.getMessageString());
        MessageData.Message picture = chat.messages.get(1);
        assertEquals(MessageData.Message.ImageInfo.UploadingStatus.SUCCESS, picture.getImageInfo().getUploadingStatus());
        // The upload event's id replaces the picture message's, so m2 becomes u2.
        assertEquals("u2", picture.getMessageId());
        assertEquals("https://img/2.jpg", picture.getImageInfo().getImage_url_array().get(0));
        // More than three minutes after the last message, the time is shown again.
        assertEquals(true, chat.messages.get(3).getNeedShowSendTime());

        // A history batch returns 0 and replaces the list, here with h1 alone.
        assertEquals(0, chat.parseMessages(batch(true, message("h1", 1, "t1", "王老师", "上节课", t - 60_000, "")), true));
        assertEquals(1, chat.messages.size());
        assertEquals("h1", chat.messages.get(0).getMessageId());
        chat.parseMessages(batch(true), true);
        assertEquals(0, chat.messages.size());
        assertNull(chat.getListener());
    }
}
