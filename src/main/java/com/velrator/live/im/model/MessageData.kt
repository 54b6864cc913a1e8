/*
 * Plain mutable holders for a chat message list and its messages, with nested types for sender
 * identity, image upload state and withdrawal details. Apart from cloning a message, the code has
 * no logic and only carries data between other components.
 */
package com.velrator.live.im.model

/*
 * MessageData:Message列表封装数据结构
 */
class MessageData(
        /*
         * Messages:显示的Message列表
         */
        var messages: List<Message>? = null,
        var history: Boolean = false
) {

    /*
     * Message:Message数据结构
     *
     */
    data class Message(
            /*
             * nick_string:Message发送人名称
             */
            var nickString: String? = null,
            /*
             * nick_stringColor:Message发送人名称颜色
             */
            var nickStringColor: String? = null,
            /*
             * fut:发送人的身份对象
             */
            var fut: UserTypeInfo? = null,
            /*
             * quid:发送人唯一标志符，唯一表示一个人
             */
            var quid: String? = null,
            /*
             * message_string:Message的内容
             */
            var messageString: String? = null,
            /*
             * message_type:Message的类型
             */
            var messageType: Int = 0,
            /*
             * imageInfo:图片信息
             */
            var imageInfo: ImageInfo? = null,
            /*
             * withdrawInfo: 撤回消息相关信息
             */
            var withDrawInfo: WithDrawInfo? = null,
            /*
             * msg_uuid:唯一标记，用来区分相同quid和相同内容产生的消息
             */
            var messageId: String? = null,
            /*
             * 是否静音自己发出的声音
             */
            var muteSelfSound: Boolean = false,
            //消息发送时间
            var messageSendTime: Long = 0,
            //是不是要显示时间
            var needShowSendTime: Boolean = false,
            /*
             * showMessageString只用来显示的文字
             */
            var showMessageString: CharSequence? = null
    ) : Cloneable {
        data class UserTypeInfo(
                var id: Int? = 0,
                var name: String? = null
        )
        /**
         * A new ImageInfo starts with uploadingStatus RECEIVING, so it counts as an incoming image
         * until the status is set to UPLOADING, SUCCESS or FAIL.
         */
        data class ImageInfo(
                var image_url_array: List<String>? = null,
                var encoded_media_id: String? = null,
                var localPath: String? = null,
                var uploadingStatus: UploadingStatus? = UploadingStatus.RECEIVING,
                var realLoadImage: String? = null,
                var ref_img_uuid: String? = null,
                var img_uuid: String? = null
        ) {
            enum class UploadingStatus {
                UPLOADING,
                RECEIVING,
                SUCCESS,
                FAIL
            }
        }
        data class WithDrawInfo @JvmOverloads constructor(
                var ref_msg_uuid: String? = null,
                var tquid: String? = null,
                var tnick: String? = null
        )

        /**
         * Message implements Cloneable, so Object.clone makes a field-by-field shallow copy
         * without throwing. The copy shares the same fut, imageInfo, withDrawInfo and
         * showMessageString objects as the original, so changing one of them through either
         * message also changes it in the other.
         */
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Any {
            return super.clone()
        }


    }


}
