/*
 * Abstract vertical chat panel: it inflates a layout with a message RecyclerView and an input
 * area, keeps the shown messages in messages, and leaves the adapter and per-message handling to
 * subclasses. Incoming JSON goes through parseMessages, which marks where a send time is shown,
 * counts new visible messages, merges or replaces the cache, applies image-upload-complete and
 * withdraw records to earlier messages, drops those records, refreshes the adapter and posts a
 * scroll. The class-state flags feed updateInputPanel, which either shows a hint text or the
 * action panel. Locally sent text and pictures are appended directly and later updated by their
 * uuid.
 */
package app.ids;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.UserSession;
import app.chat.message.MessageFormatter;
import kotlin.collections.CollectionsKt;
import app.info.SpannableUtils;
import com.google.gson.Gson;
import app.keymap.TimeUtils;
import ce.view.util.ViewUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import com.velrator.live.im.model.MessageData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 聊天消息列表及输入面板的基础布局
 */
public abstract class BaseChatView<VH extends RecyclerView.ViewHolder> extends LinearLayout {
    static {
        new Companion(null);
    }

    /**
     * getLayoutId and initRecyclerView, and with it the abstract createAdapter, run inside this
     * constructor, before any subclass field initializers, so overrides must not rely on subclass
     * fields being set.
     */
    public BaseChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(),getLayoutId(), this);
        initRecyclerView();
    }

    /**
     * The returned layout must contain rv_message, tv_message, ll_action_panel, ll_im_panel and
     * the three icon views, because the methods below use them without null checks, except
     * scrollToBottom.
     */
    public int getLayoutId(){
        return LayoutIds.live_page_item_chat;
    }

    /**
     * 回调监听
     */
    public ChatListener listener;
    /**
     * 是否下课，初始值：false
     */
    public boolean classFinished;
    /**
     * 是否开始上课,初始值：false
     */
    public boolean classStarted;
    /**
     * 弹窗显示期间是否收到新消息,初始值：false
     */
    public boolean hasNewMessageOnPopupShow;
    /**
     * 弹窗是否显示,显示时不自动滑动
     */
    public boolean popupShow;
    /**
     * 自动滑动到最后一条
     * true:滑动到最后一条
     */
    public boolean autoScrollToBottom = true;
    /**
     * 上一条消息的发送时间,初始值：0
     * 两条消息发送时间大于3分钟需要显示时间
     */
    public long lastTime;
    /**
     * 聊天消息数据缓存
     */
    public ArrayList<MessageData.Message> messages = new ArrayList<>();
    /**
     * 是否禁言,默认：false
     * true:禁言，不能发送文字/图文消息
     * false:未禁言
     */
    public boolean muteChat;
    /**
     * 是否能聊天,默认：false
     * true:支持聊天，发送文字/图文消息
     * false:不支持聊天，不发送文字/图文消息
     */
    public boolean supportChat;
    /**
     * 是否支持复制
     * true:支持
     * false:不支持
     */
    public boolean supportCopyText;
    /**
     * 是否需要显示文字/图文界面,需要在初始做设置，默认为:true
     * true:需要显示文字/图文界面
     * false:不需要显示文字/图文界面
     */
    public boolean supportSendMessage = true;

    /**
     * 创建消息列表的适配器
     */
    public abstract RecyclerView.Adapter<VH> createAdapter();

    /**
     * 处理消息
     */
    public abstract void handleMessage(MessageData.Message message);

    /**
     * Raw map from view id to the view found for it, created on first use by getCachedView.
     */
    public HashMap viewCache;

    /**
     * The first call for an id runs findViewById and stores the result, and later calls read the
     * map. A null result is stored as null, so that id is searched again on the next call.
     */
    public View getCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View result = (View) viewCache.get(resId);
        if (result == null) {
            result = findViewById(resId);
            viewCache.put(resId, result);
        }
        return result;
    }

    public final void initRecyclerView() {
        RecyclerView rvMessage = (RecyclerView) getCachedView(ViewIds.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMessage.setAdapter(createAdapter());
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // autoScrollToBottom is false only while the user is dragging the list, and idle
                // or settling sets it back to true, so a posted ScrollToBottomTask skips scrolling
                // only mid-drag.
                setMIsCanAutoScrollToBottom(RecyclerView.SCROLL_STATE_DRAGGING != newState);
            }
        });
    }

    /**
     * Full refresh of the list; it does nothing while no adapter is set.
     */
    public final void notifyAdapter() {
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.rv_message);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新是否为下课
     */
    public final void updateClassFinished(boolean isClassFinished) {
        classFinished = isClassFinished;
        updateInputPanel();
    }

    /**
     * 更新是否为开始上课
     */
    public final void updateClassStarted(boolean isClassStarted) {
        classStarted = isClassStarted;
        updateInputPanel();
    }

    /**
     * Like the other update methods, it stores the flag and then rebuilds the input panel from all
     * four flags.
     */
    public final void updateMuteChat(boolean isMuteChat) {
        muteChat = isMuteChat;
        updateInputPanel();
    }

    /**
     * 更新是否支持聊天消息发送
     */
    public final void updateSupportChat(boolean isSupportChat) {
        supportChat = isSupportChat;
        updateInputPanel();
    }

    /**
     * 根据课堂状态更新输入框
     */
    public final void updateInputPanel() {
        // The checks run in priority order and the first failing one picks the hint. For example,
        // started, not finished, chat supported and muted gives the cannot-input hint, shows
        // tv_message and hides the action panel.
        boolean supportSendMsg = false;
        if (!classStarted) {//课前或者未开始上课，不支持聊天/文字
            ((TextView) getCachedView(ViewIds.tv_message)).setText(StringRes2.live_lib_no_start_chat_hint);
        } else if (classFinished) {//下课后，不支持聊天/文字
            ((TextView) getCachedView(ViewIds.tv_message)).setText(StringRes2.live_lib_class_finish_chat_hint);
        } else if (!supportChat) {//不支持聊天/文字
            ((TextView) getCachedView(ViewIds.tv_message)).setText(StringRes2.live_lib_cannot_chat_hint);
        } else if (muteChat) {//被禁言，不支持发文字/图文
            ((TextView) getCachedView(ViewIds.tv_message)).setText(StringRes2.live_lib_cannot_input_hint);
        } else {
            supportSendMsg = true;
        }
        // The hint view and the action panel are always shown opposite to each other.
        TextView tvMessage = (TextView) getCachedView(ViewIds.tv_message);
        if (supportSendMsg) {
            ViewUtils.hide(tvMessage);
        } else {
            ViewUtils.show(tvMessage);
        }
        LinearLayout llPanel = (LinearLayout) getCachedView(ViewIds.ll_action_panel);
        if (supportSendMsg) {
            ViewUtils.show(llPanel);
        } else {
            ViewUtils.hide(llPanel);
        }
    }

    /**
     * This toggles only ll_im_panel. parseMessages also reads this flag to decide whether mute
     * flags carried by messages are applied.
     */
    public final void setSupportSendMessage(boolean needSendMessage) {
        supportSendMessage = needSendMessage;
        LinearLayout llImPanel = (LinearLayout) getCachedView(ViewIds.ll_im_panel);
        ViewUtils.setVisible(llImPanel, supportSendMessage);
    }

    /**
     * 解析实时消息
     */
    public final int parseMessages(String message) {
        return parseMessages(message, false);
    }

    /**
     * 解析并更新聊天消息的数据源,返回新增的消息数量
     *
     * @param history 是否为历史消息，历史消息会替换已有消息
     */
    public final int parseMessages(String message, boolean history) {
        // The count is held in an IntRef so the same object can be handed to ScrollToBottomTask.
        final IntRef pushCount = new IntRef();
        pushCount.element = 0;
        final MessageData bean = new Gson().fromJson(message, MessageData.class);
        // With no messages, a history load empties the cache, while a live batch leaves it
        // unchanged; both return 0.
        if (bean.getMessages() == null || bean.getMessages().isEmpty()) {
            if (history) {
                clearMessages();
            }
            return 0;
        }
        List<MessageData.Message> data = bean.getMessages() != null
                ? CollectionsKt.toMutableList((java.util.Collection<MessageData.Message>) CollectionsKt.toList(bean.getMessages()))
                : null;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                final MessageData.Message msg = data.get(i);
                // 1:文字 3:图片 5:卡片
                if (msg.getMessageType() == 1
                        || msg.getMessageType() == 3
                        || msg.getMessageType() == 5) {
                    // Only text (1), image (3) and card (5) messages add to the returned count.
                    ++pushCount.element;
                }
                // 4:撤回
                if(msg.getMessageType() == 4){
                    if(data.contains(msg)){
                        // msg comes from data, so this test passes and each withdraw record lowers
                        // the count by one; one text plus one withdraw in a batch returns 0.
                        --pushCount.element;
                    }
                }
                // 两条消息相隔超过3分钟则显示时间
                if (msg.getMessageSendTime() - lastTime > 3 * 60 * 1000) {
                    // Gap over 180000 ms shows the time: previous 1,000,000 and this 1,200,000
                    // differ by 200,000, so the time shows; a following 1,300,000 differs by
                    // 100,000 and does not.
                    msg.setNeedShowSendTime(true);
                }
                // Each message is compared with the one before it, and the first of a batch with
                // the last message of the previous batch.
                lastTime = msg.getMessageSendTime();

                if (supportSendMessage) {
                    // Every message rewrites the mute flag, so the last message of the batch
                    // decides it, and each call rebuilds the panel.
                    updateMuteChat(msg.getMuteSelfSound());
                }
                if (msg.getMessageType() == 3
                        && msg.getImageInfo() != null) {
                    if (msg.getImageInfo().getImage_url_array() != null
                            && !msg.getImageInfo().getImage_url_array().isEmpty()) {
                        // An image message that already carries URLs is marked uploaded, so it is
                        // not shown as pending.
                        msg.getImageInfo().setUploadingStatus(MessageData.Message.ImageInfo.UploadingStatus.SUCCESS);
                    }
                }
                // Subclasses see each message in batch order, before it is merged into the cache.
                handleMessage(msg);
            }
            if (!history) {
                // For a live batch the old cache is put in front, so new messages follow it; for
                // history the batch replaces the cache.
                data.addAll(0, messages);
            }
            messages.clear();
            messages.addAll(data);

            // This pass runs over the merged list, so upload-complete and withdraw records can
            // reach messages from earlier batches as well as from this one.
            for (MessageData.Message power : messages) {
                // 6:图片上传完成
                if (power.getMessageType() == 6) {
                    // 从已有的列表中，找出对应的消息来，并且替换数据
                    Optional<MessageData.Message> target = messages.stream().filter(msg ->
                            msg.getImageInfo() != null
                                    && Objects.equals(msg.getImageInfo().getImg_uuid(),
                                    power.getImageInfo() != null ? power.getImageInfo().getRef_img_uuid() : null)
                    ).findFirst();
                    if (target.isPresent()) {
                        MessageData.Message msg = target.get();
                        msg.getImageInfo().setUploadingStatus(MessageData.Message.ImageInfo.UploadingStatus.SUCCESS);
                        msg.getImageInfo().setImage_url_array(
                                power.getImageInfo() != null ? power.getImageInfo().getImage_url_array() : null);
                        // The placeholder takes the record's message id, so later lookups by id,
                        // such as withdraw matching, find it.
                        msg.setMessageId(power.getMessageId());
                    }
                }else if(power.getMessageType() == 4){
                    Optional<MessageData.Message> target = messages.stream().filter(msg ->
                            Objects.equals(msg.getMessageId(),
                                    power.getWithDrawInfo() != null ? power.getWithDrawInfo().getRef_msg_uuid() : null)
                    ).findFirst();
                    if (target.isPresent()) {
                        MessageData.Message msg = target.get();
                        // The first message whose id matches the withdraw reference becomes a type
                        // 2 tip line.
                        markWithdrawn(msg,power);
                    }
                }
            }
            // Records of type 6 and 4 are removed only after the loop, since removing them while
            // iterating messages with for-each would throw ConcurrentModificationException.
            CollectionsKt.removeAll(messages, MessageFilter.INSTANCE);

            notifyAdapter();

            if (!popupShow) {
                // 滚动到最后一条
                post(new ScrollToBottomTask(this, bean, pushCount, history));
            } else {
                // While a popup is shown no scroll is posted; the flag records that messages
                // arrived meanwhile.
                hasNewMessageOnPopupShow = true;
            }
            // The result uses the payload's own history flag, not the parameter, so a payload
            // marked as history returns 0 even through parseMessages(message).
            return bean.getHistory() ? 0 : pushCount.element;
        }
        return 0;
    }

    /**
     * The tip is built as actor + 撤回了 + target + 一条消息. A party matching the session quid is shown
     * as 您 when sending is supported, otherwise by nickname. Anyone else is shown by fut name, or
     * empty, unless fut id is exactly 0, which uses the nickname. The target part is empty when
     * withdrawer and author share a quid, so a user withdrawing their own message reads 您撤回了一条消息.
     */
    public final void markWithdrawn(MessageData.Message msg, MessageData.Message power) {
        msg.setMessageType(2);

        String tips = (Objects.equals(UserSession.getQuid(), power.getQuid()) ?
                (supportSendMessage ? "您" : power.getNickString())
                : ((power.getFut() == null || power.getFut().getId() == null
                || power.getFut().getId() != 0) ?
                (power.getFut() == null || power.getFut().getName() == null ? "" : power.getFut().getName())
                : power.getNickString()))
                + "撤回了"
                + (Objects.equals(msg.getQuid(), power.getQuid()) ? "" :
                (Objects.equals(UserSession.getQuid(), msg.getQuid()) ?
                        (supportSendMessage ? "您" : msg.getNickString())
                        : ((msg.getFut() == null || msg.getFut().getId() == null
                        || msg.getFut().getId() != 0) ?
                        (msg.getFut() == null || msg.getFut().getName() == null ? "" : msg.getFut().getName())
                        : msg.getNickString())))
                + "一条消息";
        msg.setMessageString(tips);
        msg.setShowMessageString(tips);
    }

    /**
     * 添加图片消息
     *
     * @param uuid 对应的UUID
     * @param path 文件路径
     */
    public final void addPictureMessage(String uuid, String path) {
        // Setting lastTime to now makes the next incoming message's three-minute gap count from
        // this send.
        lastTime = TimeUtils.getCurrentTime();
        MessageData.Message msg = new MessageData.Message();
        MessageFormatter.fillCommonFields(msg, uuid, lastTime);
        msg.setMessageType(3);
        MessageData.Message.ImageInfo info = new MessageData.Message.ImageInfo();
        info.setLocalPath(path);
        info.setUploadingStatus(MessageData.Message.ImageInfo.UploadingStatus.UPLOADING);
        msg.setImageInfo(info);
        // Only the first two characters (我：) are coloured green. The message starts as UPLOADING
        // and is updated later through updatePictureMessageStatus with the same uuid.
        msg.setShowMessageString(SpannableUtils.colorize("我：", Color.parseColor("#0AC373"), 0, 2));
        messages.add(msg);
        notifyAdapter();
        post(this::scrollToBottom);
    }

    /**
     * 添加文字消息
     *
     * @param uuid 对应的UUID
     * @param text 文字消息
     */
    public void addTextMessage(String uuid, String text) {
        lastTime = TimeUtils.getCurrentTime();
        MessageData.Message msg = new MessageData.Message();
        MessageFormatter.fillCommonFields(msg, uuid, lastTime);
        msg.setMessageType(1);
        msg.setShowMessageString(SpannableUtils.colorize("我：" + text, Color.parseColor("#0AC373"), 0, 2));
        messages.add(msg);
        // The refresh and the scroll are both posted, so they run after the current message-queue
        // work, and then the input panel is re-evaluated.
        post(() -> {
            notifyAdapter();
            scrollToBottom();
        });
        updateInputPanel();
    }

    /**
     * 更新图文消息的上传状态
     *
     * @param uuid   图文uuid
     * @param status 上传状态
     */
    public final void updatePictureStatus(String uuid, MessageData.Message.ImageInfo.UploadingStatus status) {
        // Passing nulls clears the encoded media id and the URL array on the matched message.
        updatePictureMessageStatus(uuid, status, null, null);
    }

    public final void updatePictureMessageStatus(String uuid, MessageData.Message.ImageInfo.UploadingStatus status, String encodedMediaId, List<String> imageUrl) {
        // Only an image message (type 3) whose id equals uuid matches. The first match is updated,
        // and with no match the adapter is not refreshed.
        Collection<MessageData.Message> target = messages.stream().filter(msg ->
                Objects.equals(msg.getMessageId(), uuid) && msg.getMessageType() == 3
        ).collect(Collectors.toList());

        if (!target.isEmpty()) {
            target.stream().findFirst().ifPresent(msg -> {
                Optional.ofNullable(msg.getImageInfo()).ifPresent(it -> {
                    it.setUploadingStatus(status);
                    it.setEncoded_media_id(encodedMediaId);
                    it.setImage_url_array(imageUrl);
                });
            });
            notifyAdapter();
        }
    }

    /**
     * A local withdraw record is built and fed to markWithdrawn, the same path that incoming
     * withdraws take. A null message does nothing, while an unmatched one still triggers a
     * refresh.
     */
    public final void withdrawMessage(String uuid, MessageData.Message message) {
        if (message != null) {
            Collection<MessageData.Message> target = messages.stream().filter(msg ->
                    Objects.equals(msg.getMessageId(), message.getMessageId())
            ).collect(Collectors.toList());

            if (!target.isEmpty()) {
                target.stream().findFirst().ifPresent(msg -> {
                    MessageData.Message power = new MessageData.Message();
                    MessageFormatter.fillCommonFields(power, uuid, lastTime);
                    power.setMessageType(4);
                    power.setWithDrawInfo(new MessageData.Message.WithDrawInfo(message.getMessageId(),
                            UserSession.getQuid()));
                    markWithdrawn(msg, power);
                });
            }
            notifyAdapter();
        }
    }

    /**
     * 设置输入文字，默认不处理
     */
    public void setText(CharSequence text){

    }

    /**
     * 滚动到最后一条消息
     */
    public final void scrollToBottom() {
        // With an empty cache this does nothing; otherwise it smooth-scrolls to the last index.
        if (messages.size() > 0) {
            RecyclerView rvMessage = (RecyclerView) getCachedView(ViewIds.rv_message);
            if (rvMessage != null) {
                rvMessage.smoothScrollToPosition(messages.size() - 1);
            }
        }
    }

    /**
     * 解析历史消息，重置上一条消息的发送时间
     */
    public final int parseHistoryMessages(String message) {
        // With lastTime at 0, the first history message shows its time whenever its send time is
        // above 180000 ms.
        lastTime = 0;
        return parseMessages(message, true);
    }

    /**
     * 0:相机 1:相册 2:文字消息
     */
    public void setIconClickListener(int type, View.OnClickListener listener) {
        // Any type other than 0, 1 or 2 is ignored.
        switch (type) {
            case 0: {
                ((ImageView) getCachedView(ViewIds.iv_camera)).setOnClickListener(listener);
                break;
            }
            case 1: {
                ((ImageView) getCachedView(ViewIds.iv_galley)).setOnClickListener(listener);
                break;
            }
            case 2: {
                ((ImageView) getCachedView(ViewIds.iv_text)).setOnClickListener(listener);
                break;
            }
        }
    }

    public final void clearMessages() {
        messages.clear();
        notifyAdapter();
    }

    public final ChatListener getListener() {
        return listener;
    }

    public final boolean getMClassFinish() {
        return classFinished;
    }

    public final boolean getMClassStart() {
        return classStarted;
    }

    public final boolean getMHasNewMessageOnPopupShow() {
        return hasNewMessageOnPopupShow;
    }

    public final boolean getMIsCanAutoScrollToBottom() {
        return autoScrollToBottom;
    }

    public final long getMLastTime() {
        return lastTime;
    }

    public final ArrayList<MessageData.Message> getMMessages() {
        return messages;
    }

    public final boolean getMMuteChat() {
        return muteChat;
    }

    public final boolean getMSupportChat() {
        return supportChat;
    }

    public final boolean getMSupportCopyText() {
        return supportCopyText;
    }

    public final boolean getMSupportSendMessage() {
        return supportSendMessage;
    }

    public final void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the update methods, these plain setters do not rebuild the input panel.
     */
    public final void setMClassFinish(boolean classFinished) {
        this.classFinished = classFinished;
    }

    public final void setMClassStart(boolean classStarted) {
        this.classStarted = classStarted;
    }

    public final void setMHasNewMessageOnPopupShow(boolean hasNewMessageOnPopupShow) {
        this.hasNewMessageOnPopupShow = hasNewMessageOnPopupShow;
    }

    public final void setMIsCanAutoScrollToBottom(boolean autoScrollToBottom) {
        this.autoScrollToBottom = autoScrollToBottom;
    }

    public final void setMLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final void setMMessages(ArrayList<MessageData.Message> messages) {
        this.messages = messages;
    }

    public final void setMMuteChat(boolean muteChat) {
        this.muteChat = muteChat;
    }

    public final void setMSupportChat(boolean supportChat) {
        this.supportChat = supportChat;
    }

    public final void setMSupportCopyText(boolean supportCopyText) {
        this.supportCopyText = supportCopyText;
    }

    public final void setMSupportSendMessage(boolean supportSendMessage) {
        this.supportSendMessage = supportSendMessage;
    }

    public final void setPopupShow(boolean popupShow) {
        this.popupShow = popupShow;
    }

    public final void setSupportCopyText(boolean supportCopyText) {
        this.supportCopyText = supportCopyText;
    }

    /**
     * 提供了聊天消息点击后的回调ChatListener接口
     */
    public interface ChatListener {
        /**
         * 发送消息时的回调
         */
        void onSendText(String uuid, String msg);

        /**
         * 消息点击时的回调
         */
        void onMessageClick(MessageData.Message message);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
