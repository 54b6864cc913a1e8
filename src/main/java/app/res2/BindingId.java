package app.res2;

/**
 * Data-binding variable ids (the generated BR): one table for the whole app, shared with the binder mappers' id-to-name lists.
 */
public final class BindingId {
    /**
     * In data binding, 0 stands for every property, so notifying it refreshes all bound
     * expressions. The other ids must equal the generated values.
     */
    public static final int _all = 0;
    public static final int adapter = 19;
    public static final int currentGroupSize = 20;
    public static final int currentIndexInGroup = 21;
    public static final int currentPosition = 22;
    public static final int indexInGroup = 23;
    public static final int label = 25;
    public static final int loading = 27;
    public static final int refreshViewState = 28;
    public static final int showPageIndex = 29;
    public static final int supportDelete = 11;
    public static final int supportImageHighQuality = 30;
    public static final int supportSave = 31;
    public static final int viewModel = 13;
}
