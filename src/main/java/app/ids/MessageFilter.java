/*
 * Predicate, shaped as a Kotlin one-argument function, that BaseChatView passes to removeAll to
 * drop image-upload-complete (6) and withdraw (4) records after they were applied.
 */
package app.ids;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velrator.live.im.model.MessageData;

public final class MessageFilter extends Lambda implements Function1 {
    public final static MessageFilter INSTANCE = new MessageFilter();
    public MessageFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return isImageUpdateOrWithdraw((MessageData.Message) o);
    }

    /**
     * 6:图片上传完成 4:撤回
     */
    public final boolean isImageUpdateOrWithdraw(MessageData.Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        return message.getMessageType() == 6
                || message.getMessageType() == 4;
    }
}
