package app.vm;

/**
 * The modules of the learning centre (read as evralin.ui.ClassType by the learning centre's view model):
 * diagnosis, course report, homework, feedback and the test course, which shows only while the server
 * counts a dot for it.
 */
public enum CourseItemType {
    DIAGNOSIS,
    REPORT,
    WORK,
    FEEDBACK,
    TESTCOURSE
}
