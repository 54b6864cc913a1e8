package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the support-library Fragment that ARouter 1.5.2 names in its fragment routing (an app build
 * rewrites that name to androidx with Jetifier; none runs here). Only its type check needs the class: the
 * app's fragments are androidx fragments and never this one.
 */
public class Fragment {
    private Bundle arguments;

    /**
     * Takes arguments at any time, unlike the support Fragment, which can throw once the fragment
     * is active.
     */
    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
