package com.velrator.livestudent.mod_class.model;

/** One lesson of the replay page's lesson list, as the page hands it over in JSON; time_length in seconds. */
public class ReplayLessonListData {
    /**
     * This is in seconds, so 90 means one and a half minutes.
     */
    public long time_length;
}
