/*
 * Posted after parseMessages merges a batch; when it runs it scrolls the list to the last message
 * unless the user is dragging it at that moment.
 */
package app.ids;

import kotlin.jvm.internal.Ref.IntRef;

import com.velrator.live.im.model.MessageData;

public final class ScrollToBottomTask implements Runnable {
    public final BaseChatView chatView ;

    public ScrollToBottomTask(BaseChatView chatView, MessageData bean, IntRef pushCount, boolean history) {
        this.chatView = chatView;
    }

    @Override
    public final void run() {
        if (chatView.getMIsCanAutoScrollToBottom()) {
            chatView.scrollToBottom();
        }
    }
}
