/*
 * Looks up layout ids by name in R.layout when the class initialises, giving 0 for any name with
 * no matching field. Each constant is settled once and does not change afterwards.
 */
package app.resource;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class ResLayout {
    /**
     * The lookups are independent. If only some of these layouts exist, the rest still resolve and
     * the missing ones read 0.
     */
    public static final int activity_answer_camera = layout("activity_answer_camera");
    public static final int class_fragment_live_class = layout("class_fragment_live_class");
    public static final int class_fragment_replay_lesson_2 = layout("class_fragment_replay_lesson_2");
    public static final int class_item_live_icon = layout("class_item_live_icon");
    public static final int class_item_replay_lesson_course_foucs = layout("class_item_replay_lesson_course_foucs");
    public static final int class_item_replay_lesson_outstanding_performance = layout("class_item_replay_lesson_outstanding_performance");
    public static final int class_layout_live_class_help_content = layout("class_layout_live_class_help_content");
    public static final int class_pop_live_class_exit = layout("class_pop_live_class_exit");
    public static final int class_popup_answer_live_class_rest = layout("class_popup_answer_live_class_rest");
    public static final int class_view_live_class_assistant_audio_cover = layout("class_view_live_class_assistant_audio_cover");
    public static final int class_view_live_class_assistant_video_cover = layout("class_view_live_class_assistant_video_cover");
    public static final int class_view_replay_lesson_list = layout("class_view_replay_lesson_list");
    public static final int class_view_replay_lesson_video = layout("class_view_replay_lesson_video");

    /**
     * Only the string argument matters here, because getField needs the exact name of a public
     * field.
     */
    private static int layout(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing field yields 0 instead of an exception, so an absent layout does not stop
            // this class from loading. Callers check for 0.
            return 0;
        }
    }
}
