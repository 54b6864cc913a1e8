/*
 * Names the upload type numbers 1 to 45 as int constants, each value used once and in order, the
 * same range that UploadRequest.mergeFields accepts for uploadType.
 */
package app.messages;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants usable
 * in switch cases or as values for UploadRequest.uploadType.
 */
public interface UploadTypes {
    /**
     * 1 is also the default that UploadRequest.reset gives uploadType, so this value alone is not
     * written unless hasUploadType is true.
     */
    int headimg_upload_type = 1;
    int photo_upload_type = 2;
    int certification_upload_type = 3;
    int teacher_honor_upload_type = 4;
    int order_course_appraise_upload_type = 5;
    int article_upload_type = 6;
    int investigation_upload_type = 7;
    int chat_upload_type = 8;
    int homework_upload_type = 9;
    int study_trace_upload_type = 10;
    int complain_upload_type = 11;
    int class_package_upload_type = 12;
    int paper_upload_type = 13;
    int droppable_upload_type = 14;
    int live_course_manuscript_upload_type = 15;
    int live_course_ware_upload_type = 16;
    int win_app_dump_upload_type = 17;
    int live_recording_agora_log_upload_type = 18;
    int wechat_qr_code_image_type = 19;
    int live_order_course_playback_cover = 20;
    int live_course_key_point_upload_type = 21;
    int upload_customer_wechat_image_type = 22;
    int live_course_thumb_up_upload_type = 23;
    int live_course_help_upload_type = 24;
    int partner_id_card_upload_type = 25;
    int teacher_job_title_upload_type = 26;
    int upload_by_qr_corde_upload_type = 27;
    int live_video_course_ware_upload_type = 28;
    int student_answering_question_type = 29;
    int first_course_learning_material_upload_type = 30;
    int first_course_current_study_info_upload_type = 31;
    int user_appraise_teacher_upload_type = 32;
    int user_appraise_order_course_upload_type = 33;
    int record_broadcast_whiteboard_upload_type = 34;
    int record_broadcast_video_upload_type = 35;
    int headmaster_mailbox_upload_type = 36;
    int answer_subscribe_teacher_upload_type = 37;
    int exam_paper_que_answer_upload_type = 38;
    int live_graffiti_pic_upload_type = 39;
    int teacher_detect_auth_pic_upload_type = 40;
    int first_course_communication_v2_upload_type = 41;
    int id_card_ocr_pic_upload_type = 42;
    int live_im_msg_pic_upload_type = 43;
    int pay_public_transfer_image_pic_upload_type = 44;
    /**
     * 45 is the highest value that UploadRequest.mergeFields keeps; a parsed value above it is
     * dropped unless a case for it exists there.
     */
    int class_hour_v2_teacher_appeal_course_pic_upload_type = 45;
}
