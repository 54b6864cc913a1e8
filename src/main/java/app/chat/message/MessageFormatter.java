/*
 * Prepares chat messages in two stages. fillCommonFields stamps an outgoing message with its id,
 * the session quid, a new UserTypeInfo and the current send time. formatForShow builds the text
 * the UI shows, chosen by message type. Both change the message they are given and return that
 * same object, so the calls can be chained.
 */
package app.chat.message;

import android.graphics.Color;

import app.info.SpannableUtils;
import app.keymap.TimeUtils;
import account.UserSession;
import kotlin.jvm.internal.Intrinsics;

import com.velrator.live.im.model.MessageData;

public final class MessageFormatter {
    public static final MessageData.Message fillCommonFields(MessageData.Message $this$addCommonValue, String messageId, long lastSendTime) {
        Intrinsics.checkNotNullParameter($this$addCommonValue, "$this$addCommonValue");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        $this$addCommonValue.setMessageId(messageId);
        $this$addCommonValue.setQuid(UserSession.getQuid());
        MessageData.Message.UserTypeInfo userTypeInfo = new MessageData.Message.UserTypeInfo(0, null);
        $this$addCommonValue.setFut(userTypeInfo);
        $this$addCommonValue.setMessageSendTime(TimeUtils.now());
        // The send time is shown only when the gap since lastSendTime is strictly more than
        // 180000, in the units of TimeUtils.now(). A gap of 200000 gives true; a gap of exactly
        // 180000 gives false.
        $this$addCommonValue.setNeedShowSendTime($this$addCommonValue.getMessageSendTime() - lastSendTime > (long) (1000 * 60 * 3));
        return $this$addCommonValue;
    }

    public static final MessageData.Message formatForShow(MessageData.Message $this$handleMessageForShow) {
        Intrinsics.checkNotNullParameter($this$handleMessageForShow, "$this$handleMessageForShow");
        CharSequence showMessageString;

        String nickString;
        int textColor;
        switch ($this$handleMessageForShow.getMessageType()) {
            case 1:
                nickString = $this$handleMessageForShow.getNickString();
                // A null nick becomes empty, so both the concatenation and the length used for the
                // colored range stay valid.
                if (nickString == null) {
                    nickString = "";
                }

                boolean useDefaultColor;
                String nickStringColor = $this$handleMessageForShow.getNickStringColor();
                if (!(nickStringColor == null || nickStringColor.length() == 0)) {
                    useDefaultColor = false;
                } else {
                    useDefaultColor = true;
                }

                // A null or empty color string falls back to white. Any other string goes to
                // Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
                textColor = Color.parseColor(useDefaultColor ?
                        "#ffffff" : $this$handleMessageForShow.getNickStringColor());
                // Colors the nick together with the full-width colon. For nick "Ann" the text is
                // "Ann：hi", and the range passed is 0 to 4: the nick length plus the one colon
                // character.
                showMessageString = SpannableUtils.colorize(nickString + "：" + $this$handleMessageForShow.getMessageString(), textColor, 0, nickString.length() + 1);
                break;
            case 2:
                showMessageString = $this$handleMessageForShow.getMessageString();
                break;
            case -1:
                showMessageString = "暂不支持的消息类型";
                break;
            case 3:
            case 5:
                nickString = $this$handleMessageForShow.getNickString();
                if (nickString == null) {
                    nickString = "";
                }

                boolean useDefaultNickColor;
                String nickColor = $this$handleMessageForShow.getNickStringColor();
                if (!(nickColor == null || nickColor.length() == 0)) {
                    useDefaultNickColor = false;
                } else {
                    useDefaultNickColor = true;
                }

                textColor = Color.parseColor(useDefaultNickColor ?
                        "#ffffff" : $this$handleMessageForShow.getNickStringColor());
                // Uses the same nick and color handling as type 1, but shows only the nick and
                // colon; the message string is not appended.
                showMessageString = SpannableUtils.colorize(nickString + "：", textColor, 0, nickString.length() + 1);
                break;
            case 4:
                // stringPlus joins with String.valueOf, so a null nick shows as "null" before the
                // recall notice.
                showMessageString = Intrinsics.stringPlus($this$handleMessageForShow.getNickString(), "撤回了一条消息");
                break;
            default:
                // other message types are returned unchanged
                return $this$handleMessageForShow;
        }
        $this$handleMessageForShow.setShowMessageString(showMessageString);
        return $this$handleMessageForShow;

    }
}
