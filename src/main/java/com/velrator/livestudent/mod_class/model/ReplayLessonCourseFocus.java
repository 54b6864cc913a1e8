package com.velrator.livestudent.mod_class.model;

/**
 * One entry of the replay page's course-highlight ("points") and outstanding-performance ("thumbs")
 * lists, as the page hands them over in JSON: its description, its time as shown, and its picture.
 */
public class ReplayLessonCourseFocus {
    public String des;
    /**
     * The time as text for display; it is not parsed into a duration.
     */
    public String humanTime;
    public String imageUrl;
}
