/*
 * Renders a chat transcript in a RecyclerView, picking a view holder from each message's
 * messageType and binding its time, text or image plus a long-press action popup. The adapter
 * reads the shared mMessages list directly, so list order is display order. MessageViewHolder.bind
 * stores the message and routes long presses to showPopup, whose Copy and Redo entries are gated
 * by canLongClick, canCopy and canRedo; subclasses override these using mClassStart, mClassFinish,
 * mSupportSendMessage and mSupportCopyText. Image holders also show upload state, resend a failed
 * upload after moving it to the end of mMessages, and open a gallery of image URLs on tap.
 * popupShow records whether a popup is open, and on dismiss a pending mHasNewMessageOnPopupShow
 * triggers a posted scroll to the bottom.
 */
package app.ids

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import account.UserSession
import app.chat.message.MessageFormatter
import app.info.ClipboardUtils
import app.info.DateUtils
import app.info.FastClickGuard
import app.keymap.TimeUtils
import app.media2.CameraIntentHelper
import ce.view.util.ViewUtils
import app.popup.PopupDialog
import com.velrator.base.view.AsyncImageViewV2
import com.velrator.base.view.DividerLineLinearLayout
import com.velrator.live.im.model.MessageData
import com.velrator.live.im.model.MessageData.Message.ImageInfo.UploadingStatus
import java.io.File
import java.util.Calendar

class ChatMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseChatView<ChatMessageView.MessageViewHolder>(context, attrs, defStyle) {

    /**
     * Runs each message through MessageFormatter.formatForShow in place; nothing is returned.
     */
    override fun handleMessage(message: MessageData.Message) {
        MessageFormatter.formatForShow(message)
    }

    override fun createAdapter(): RecyclerView.Adapter<MessageViewHolder> {
        return MessageAdapter()
    }

    inner class MessageAdapter : RecyclerView.Adapter<MessageViewHolder>() {

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            holder.bind(mMessages[position])
        }

        override fun getItemCount(): Int {
            return mMessages.size
        }

        /**
         * The raw messageType is the view type, so onCreateViewHolder must map every value it
         * receives, including ones it does not know.
         */
        override fun getItemViewType(position: Int): Int {
            return mMessages[position].messageType
        }

        /**
         * Types 2 and 4 share the notice layout and differ only in holder class; 3 and 5 share
         * ImageViewHolder; any other value, such as 0 or 6, gets UnknownViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            when (viewType) {
                1 -> {
                    return TextViewHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.item_message_type_message, parent, false
                        )
                    )
                }
                2 -> {
                    return HintViewHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.item_message_type_notice, parent, false
                        )
                    )
                }
                3, 5 -> return ImageViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_message_type_picture, parent, false
                    )
                )
                4 -> return NoticeViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_message_type_notice, parent, false
                    )
                )
            }

            return UnknownViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_message_type_unknown, parent, false
                )
            )
        }

    }

    inner class ImageViewHolder (itemView: View) : MessageViewHolder(itemView) {

        override fun bind(message: MessageData.Message) {
            super.bind(message)
            val imageInfo = message.imageInfo
            imageInfo?.apply {
                // Each status sets the loading group and the fail icon through ViewUtils.show or
                // ViewUtils.resetLayout; statuses not listed leave both views as the recycled
                // holder last had them.
                when(imageInfo.uploadingStatus){
                    UploadingStatus.UPLOADING ->{
                        ViewUtils.resetLayout(itemView.findViewById(R.id.groupUploadLoading))
                        ViewUtils.show(itemView.findViewById(R.id.ivUploadFail))
                    }
                    UploadingStatus.FAIL ->{
                        ViewUtils.show(itemView.findViewById(R.id.groupUploadLoading))
                        ViewUtils.resetLayout(itemView.findViewById(R.id.ivUploadFail))
                        itemView.findViewById<ImageView>(R.id.ivUploadFail).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Inside the anonymous listener, toString() is the listener
                                // object, so the guard key pairs this listener with the clicked
                                // view and rejects a repeat within 500 ms.
                                if (FastClickGuard.isFastClick(toString() + view.toString(), 500L)) {
                                    return
                                }
                                // Searches by messageId rather than adapterPosition; if several
                                // entries share the id, the last match wins, and -1 means the
                                // message is no longer in the list.
                                var index = -1
                                mMessages.forEachIndexed { ind, data ->
                                    if (message.messageId == data.messageId)
                                        index = ind
                                }

                                // move the failed message to the end before resending it
                                if (index >= 0){
                                    // removeAt followed by add moves the entry to the tail, so for
                                    // a list of size 4 with index 1 the message ends at index 3
                                    // before the resend is requested.
                                    mMessages.apply {
                                        val removeData = removeAt(index)
                                        add(removeData)
                                    }
                                    listener?.onSendText(message.messageId, imageInfo?.localPath)
                                }
                            }
                        })
                    }
                    UploadingStatus.SUCCESS, UploadingStatus.RECEIVING ->{
                        ViewUtils.show(itemView.findViewById(R.id.groupUploadLoading))
                        ViewUtils.show(itemView.findViewById(R.id.ivUploadFail))
                    }
                    else -> {
                    }
                }
                val imagePath = localPath?.takeIf { it.isNotEmpty() && File(it).exists() }?.let { "file://$it" }
                    ?: image_url_array?.get(0)

                itemView.findViewById<AsyncImageViewV2>(R.id.aiv_image).apply {
                    setImageUrl(imagePath, R.drawable.default_pic01)
                }
                // The URL the view actually holds is cached on imageInfo so the gallery list built
                // on click can match this view's imageUrl by equality.
                imageInfo.realLoadImage = itemView.findViewById<AsyncImageViewV2>(R.id.aiv_image).imageUrl
                itemView.findViewById<AsyncImageViewV2>(R.id.aiv_image).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (FastClickGuard.isFastClick(toString() + view.toString(), 500L)) {
                            return
                        }

                        // Taps open the gallery only for successfully uploaded images; in any
                        // other status the click does nothing.
                        if (imageInfo.uploadingStatus == UploadingStatus.SUCCESS) {
                            // Collects image messages of type 3 or 5 in list order; when sending
                            // is supported only SUCCESS uploads are kept, otherwise every image
                            // is. For [A success, text, B fail, C success] with sending on, the
                            // list is [A, C] and tapping C passes index 1.
                            val listImageUrl = mMessages.filter {
                                when (it.messageType) {
                                    3, 5 -> {
                                        if (mSupportSendMessage) {
                                            return@filter it.imageInfo?.uploadingStatus == UploadingStatus.SUCCESS
                                        }
                                        return@filter true
                                    }
                                    else -> {}
                                }
                                return@filter false
                            }.mapNotNull { it.imageInfo?.realLoadImage }.flatMap { listOf(it) }.toMutableList()

                            listImageUrl.let {
                                // indexOf returns -1 when this view's URL is missing from the
                                // list, and that value is passed on unchanged.
                                val temIndex = it.indexOf(
                                    itemView.findViewById<AsyncImageViewV2>(R.id.aiv_image).imageUrl
                                )
                                CameraIntentHelper.openImagePages(context, ArrayList(it), temIndex)
                            }
                        }
                    }
                })

                // Long press on the image itself is handled separately because the base bind only
                // wires cl_content.
                itemView.findViewById<AsyncImageViewV2>(R.id.aiv_image).setOnLongClickListener {
                    if (canLongClick())
                        showPopup()
                    true
                }
            }
        }

        /**
         * Image popups are available only while mClassStart is true, regardless of the copy flag.
         */
        override fun canLongClick(): Boolean = mClassStart

        override fun canCopy(): Boolean = false

        /**
         * Withdrawing an image requires that the sender's quid equals UserSession.quid(), the
         * upload is SUCCESS and mClassFinish is false.
         */
        override fun canRedo(): Boolean =getMessage()?.quid == UserSession.quid() &&
                getMessage()?.imageInfo?.uploadingStatus == UploadingStatus.SUCCESS&&
                !mClassFinish

    }

    inner class NoticeViewHolder (itemView: View) : MessageViewHolder(itemView) {

        override fun canLongClick(): Boolean = false
    }

    inner class HintViewHolder (itemView: View) : MessageViewHolder(itemView) {

        override fun canLongClick(): Boolean = false
    }

    inner class UnknownViewHolder (itemView: View) : MessageViewHolder(itemView) {

        override fun canLongClick(): Boolean = false
    }

    inner class TextViewHolder (itemView: View) : MessageViewHolder(itemView) {

        /**
         * Text messages open the popup while mClassStart is true or, outside that, when
         * mSupportCopyText is true.
         */
        override fun canLongClick(): Boolean = mClassStart ||
                mSupportCopyText

        /**
         * Withdrawing text requires that the sender's quid equals UserSession.quid(), mClassFinish
         * is false and mSupportSendMessage is true.
         */
        override fun canRedo(): Boolean = getMessage()?.quid == UserSession.quid() &&
                !mClassFinish &&
                mSupportSendMessage
    }

    /**
     * Base holder for every type; subclasses change behaviour only through bind and the three can*
     * predicates read by showPopup.
     */
    open inner class MessageViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var popupWindow: PopupDialog? = null

        private var message: MessageData.Message? = null

        /**
         * The message is stored before getTimeText runs, because getTimeText reads the stored
         * field rather than its argument.
         */
        open fun bind(message: MessageData.Message) {
            this.message = message
            itemView.findViewById<TextView>(R.id.tv_time).text = getTimeText()
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.tv_time), message.needShowSendTime)
            itemView.findViewById<TextView>(R.id.tv_content).text = message.showMessageString
            itemView.findViewById<ConstraintLayout>(R.id.cl_content).setOnLongClickListener {
                if (canLongClick()) {
                    showPopup()
                }
                true
            }
        }

        open fun canLongClick(): Boolean = true

        open fun canCopy(): Boolean = true

        /**
         * The default allows withdrawal of any message until mClassFinish is true; subclasses
         * tighten this.
         */
        open fun canRedo(): Boolean = !mClassFinish

        fun getMessage(): MessageData.Message? = message

        fun getPopupWindow(): PopupDialog? = popupWindow

        fun createCopyRedoTextView(): TextView =
            LayoutInflater.from(context).inflate(R.layout.textview_copy_and_redo,null) as TextView

        /**
         * Chooses the format by distance from now: another year gives a full date and time, the
         * same day gives only hours and minutes, the previous day-of-year gets a fixed prefix, and
         * an earlier weekday in the current week gives formatDate style 11 plus the time; anything
         * else gives month and day. A null send time counts as 0 ms.
         */
        fun getTimeText(): CharSequence {
            val timeMillis = message?.messageSendTime ?: 0L
            val currentCalendar = Calendar.getInstance()
            currentCalendar.timeInMillis = TimeUtils.currentTimeMillis()
            val msgCalendar = Calendar.getInstance()
            msgCalendar.timeInMillis = timeMillis

            val currentTimeDayOfYear = currentCalendar[Calendar.DAY_OF_YEAR]
            // weekday index starting at Monday = 0
            val currentTimeInWeek = (currentCalendar[Calendar.DAY_OF_WEEK] - 2).let { if (it < 0) it + 7 else it }
            // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so subtracting 2 and wrapping negatives
            // gives Monday=0 and Sunday=6; Thursday (3) against Tuesday (1), two days apart, takes
            // the weekday branch.
            val msgTimeDayOfYear = msgCalendar[Calendar.DAY_OF_YEAR]
            val msgTimeInWeek = (msgCalendar[Calendar.DAY_OF_WEEK] - 2).let { if (it < 0) it + 7 else it }
            return when {
                currentCalendar[Calendar.YEAR] != msgCalendar[Calendar.YEAR] -> DateUtils.yearMonthDayHmSdf.format(msgCalendar.time)
                currentTimeDayOfYear == msgTimeDayOfYear -> DateUtils.hmSdf.format(msgCalendar.time)
                // Comparing day-of-year only works within one year, which the first branch already
                // ensures.
                currentTimeDayOfYear - msgTimeDayOfYear == 1 -> "昨天${DateUtils.hmSdf.format(msgCalendar.time)}"
                currentTimeInWeek > msgTimeInWeek &&
                        currentTimeDayOfYear < msgTimeDayOfYear + 7 ->
                    "${DateUtils.formatDate(timeMillis, 11)}${DateUtils.hmSdf.format(msgCalendar.time)}"
                else -> DateUtils.mdsdf.format(msgCalendar.time)
            }
        }

        /**
         * Each call inflates a fresh popup layout and adds only the entries whose predicates pass;
         * if neither passes, no dialog is built.
         */
        open fun showPopup() {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.layout_popup_message_item, null
            )

            if (canCopy()) {
                val createCopyRedoTextView = createCopyRedoTextView().apply {
                    text = "复制"
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (FastClickGuard.isFastClick(toString() + view.toString(), 500L)) {
                                return
                            }
                            // Copies the text after the first full-width colon, so "Name：hello"
                            // yields "hello"; text without that colon is copied whole.
                            val content = itemView.findViewById<TextView>(R.id.tv_content).text.toString().let {
                                if (it.indexOf("：")>-1)
                                    it.substring(it.indexOf("：")+1)
                                else
                                    it
                            }
                            ClipboardUtils.copyText(content)
                            popupWindow?.dismiss()
                        }
                    })
                }
                val ll = inflate.findViewById<DividerLineLinearLayout>(R.id.ll_pop_content)
                ll.addView(createCopyRedoTextView)

            }
            if (canRedo()) {
                val createCopyRedoTextView = createCopyRedoTextView().apply {
                    text = "撤回"
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (FastClickGuard.isFastClick(toString() + view.toString(), 500L)) {
                                return
                            }
                            // adapterPosition is read at click time and passed with the message at
                            // that index to the listener, so a list change while the popup is open
                            // changes which entry is sent.
                            listener?.onMessageClick(mMessages[adapterPosition])
                            popupWindow?.dismiss()
                        }
                    })
                }
                val ll = inflate.findViewById<DividerLineLinearLayout>(R.id.ll_pop_content)
                ll.addView(createCopyRedoTextView)

            }
            // canCopy and canRedo are evaluated again here, so they must return the same results
            // as above for the dialog to match its contents.
            if (canCopy() || canRedo())
                PopupDialog.Builder.create(
                    context,
                    inflate
                ).run {
                    setDimAmount(1f)
                    setCancelable(true)
                    // Dismissal clears popupShow, and any message that arrived while the popup was
                    // open triggers a scroll to the bottom posted to the view's queue.
                    setOnDismissListener({
                        popupShow = false
                        if (mHasNewMessageOnPopupShow) {
                            mHasNewMessageOnPopupShow = false
                            post { scrollToBottom() }
                        }
                    })
                    popupWindow = build()
                    popupWindow?.show(itemView, 1, 0)
                    // popupShow is set only after show, so it stays false when neither entry was
                    // added.
                    popupShow = true
                }
        }

    }

}
