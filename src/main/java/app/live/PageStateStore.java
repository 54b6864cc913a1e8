package app.live;

import android.os.Bundle;

/**
 * Keeps the class page's course id across a recreation of the page: saved into the state bundle,
 * read back from it.
 */
public class PageStateStore {

    public static final String KEY_COURSE_ID = "live_class_course_id";

    public String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void save(Bundle outState) {
        // A null courseId writes nothing, so a later restore gives null.
        if (outState != null && courseId != null) {
            outState.putString(KEY_COURSE_ID, courseId);
        }
    }

    public String restoreCourseId(Bundle savedState) {
        // Overwrites courseId, even with null, when the bundle is null or lacks the key.
        courseId = savedState == null ? null : savedState.getString(KEY_COURSE_ID);
        return courseId;
    }
}
