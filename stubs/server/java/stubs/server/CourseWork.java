package stubs.server;

/**
 * What a lesson carries besides its time (seed key "courseWork", by lesson id): its class type (2 and 4 trial, 6
 * assessment, else regular), its homework (id, status: 1/3/5 to do, 2/8/9/10 done; homework type; summary = a quiz
 * page rather than a paper), its appraisal (id, state 1 = to evaluate) and its report (id, state 2 or 5 = ready).
 * A preview counts as unfinished preview work of the student.
 */
record CourseWork(int classType, long homeworkId, int homeworkStatus, int homeworkType, boolean summary,
                  String appraiseId, int appraiseState, long reportId, int reportState, boolean preview) {
    static final CourseWork NONE = new CourseWork(1, 0, 0, 0, false, "", 0, 0, 0, false);

    boolean homeworkToDo() {
        return homeworkId != 0 && (homeworkStatus == 1 || homeworkStatus == 3 || homeworkStatus == 5);
    }

    boolean reportReady() {
        return reportState == 2 || reportState == 5;
    }
}
