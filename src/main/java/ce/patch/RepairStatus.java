package ce.patch;

/**
 * The steps of a crash repair as RepairLauncher reports them in "patch_action_notify" (action_step,
 * action_result: 0 = the step succeeded, negative = it failed).
 */
public final class RepairStatus {
    public static final int STEP_CLEAN_CACHE = 1;
    public static final int STEP_CLEAN_PATCH = 2;
    public static final int STEP_DONE = 3;

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;

    private RepairStatus() {
    }

    /** The repair is over: its last step came, a step failed, or the step is unknown (-1). */
    public static boolean isFinalStep(int step, int result) {
        // Any step outside 1..3, including the unknown -1, ends the repair, and so does any
        // nonzero result, even on steps 1 and 2.
        return step == STEP_DONE || step < STEP_CLEAN_CACHE || step > STEP_DONE || result != RESULT_OK;
    }

    /** The repair went through all its steps: the app restarts clean and the result is reported. */
    public static boolean needSendFeedback(int step, int result) {
        // Only step 3 with result 0 reports back.
        return step == STEP_DONE && result == RESULT_OK;
    }
}
