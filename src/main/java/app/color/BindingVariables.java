package app.color;

/**
 * Data-binding variable ids (the generated BR): one table for the whole app, shared with the binder mappers' id-to-name lists.
 */
public final class BindingVariables {
    /**
     * Id 0 notifies a change of every bound variable at once.
     */
    public static final int _all = 0;
    /**
     * These ids must stay in step with the mappers' id-to-name lists.
     */
    public static final int activity = 18;
    public static final int item = 24;
    public static final int listener = 26;
    public static final int viewModel = 13;
}
