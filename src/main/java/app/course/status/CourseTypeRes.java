package app.course.status;

import app.me.R;

/**
 * The course-type icon of a course row: live classes have their own, every other class the plain one.
 */
public final class CourseTypeRes {

    private CourseTypeRes() {
    }

    /**
     * The ids come from app.me.R, not from the app's main resource table.
     */
    public static int getCourseResource(boolean isQQLive) {
        return isQQLive ? R.drawable.class_img_shipin : R.drawable.class_icon_class_quan;
    }
}
