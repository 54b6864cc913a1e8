package app.exit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment host of the base activity (read there as fragmentHost, fragmentHelper, exitController and
 * fragmentSwitcher): puts fragments into one container view. In MODE_REPLACE a new fragment replaces
 * the shown one; in MODE_SWITCH the fragments stay added and only the selected one is shown.
 */
public class FragmentSwitcher {

    public enum Mode {
        MODE_REPLACE,
        MODE_SWITCH
    }

    private final FragmentManager manager;
    private int containerId;
    private Mode mode = Mode.MODE_REPLACE;
    /**
     * This is the last fragment put in through this class; it is re-read from the manager only in
     * popBackStack.
     */
    private Fragment current;

    public FragmentSwitcher(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentSwitcher(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    public void setContainerId(int id) {
        this.containerId = id;
    }

    /**
     * This does the same as setContainerId.
     */
    public void setContainer(int id) {
        this.containerId = id;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Fragment getCurrentFragment() {
        if (current != null) {
            return current;
        }
        // A containerId of 0 means no container is set, so no lookup is made.
        return containerId == 0 ? null : manager.findFragmentById(containerId);
    }

    public Fragment findFragment(String tag) {
        return tag == null ? null : manager.findFragmentByTag(tag);
    }

    /**
     * All instances of one class share this tag, so findFragment returns only one of them.
     */
    private String tagOf(Fragment f) {
        return f.getClass().getName();
    }

    /** Shows f in the container: replaced in MODE_REPLACE, shown over the hidden others in MODE_SWITCH. */
    public void switchTo(Fragment f) {
        switchFragment(f, tagOf(f));
    }

    public void switchFragment(Fragment f, String tag) {
        // Switching to the fragment already shown is a no-op, so no empty transaction is
        // committed.
        if (f == null || f == current) {
            return;
        }
        if (tag == null) {
            tag = tagOf(f);
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (mode == Mode.MODE_SWITCH) {
            // Everything in this container except f is hidden, whether or not this class added it.
            // Fragments in other containers are left alone.
            for (Fragment other : manager.getFragments()) {
                if (other != f && other.getId() == containerId) {
                    ft.hide(other);
                }
            }
            // An added fragment is shown rather than added again; adding a fragment that is
            // already added throws IllegalStateException.
            if (f.isAdded()) {
                ft.show(f);
            } else {
                ft.add(containerId, f, tag);
            }
        } else {
            ft.replace(containerId, f, tag);
        }
        // Set before the asynchronous commit, so getCurrentFragment returns f even before the
        // manager can find it.
        current = f;
        ft.commitAllowingStateLoss();
    }

    public void setFragment(Fragment f) {
        replace(f);
    }

    public void show(Fragment f) {
        switchTo(f);
    }

    public void showFragment(Fragment f) {
        switchTo(f);
    }

    /** Adds f over what the container holds, without back stack. */
    public void addFragment(Fragment f) {
        add(f, false);
    }

    public void add(Fragment f, boolean addToBackStack) {
        if (f == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(containerId, f, tagOf(f));
        if (addToBackStack) {
            ft.addToBackStack(tagOf(f));
        }
        current = f;
        ft.commitAllowingStateLoss();
    }

    /** Adds f under tag as the first fragment of the container (no back stack). */
    public void attachFragment(Fragment f, String tag) {
        if (f == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.add(containerId, f, tag);
        }
        current = f;
        ft.commitAllowingStateLoss();
    }

    public void replace(Fragment f) {
        replaceFragment(f, tagOf(f));
    }

    public void replaceFragment(Fragment f) {
        replaceFragment(f, tagOf(f));
    }

    /** Replaces the container's fragment by f and keeps the former one on the back stack. */
    public void replaceFragment(Fragment f, String tag) {
        if (f == null) {
            return;
        }
        // The first fragment is not put on the back stack, so back does not pop to an empty
        // container.
        boolean first = getCurrentFragment() == null;
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(containerId, f, tag);
        if (!first) {
            ft.addToBackStack(tag);
        }
        current = f;
        ft.commitAllowingStateLoss();
    }

    /** Pops the top back stack entry; false when there is none. */
    public boolean popBackStack() {
        if (manager.getBackStackEntryCount() > 0) {
            // The immediate pop runs at once, so the lookup below sees the fragment the pop left
            // showing.
            manager.popBackStackImmediate();
            current = containerId == 0 ? null : manager.findFragmentById(containerId);
            return true;
        }
        return false;
    }

    /** Removes every fragment of the given class from the host. */
    public void removeFragmentsOf(Class<?> cls) {
        List<Fragment> toRemove = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            // isInstance also matches subclasses, and fragments of every container are checked.
            if (cls.isInstance(f)) {
                toRemove.add(f);
            }
        }
        if (toRemove.isEmpty()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        for (Fragment f : toRemove) {
            ft.remove(f);
            // Clearing current makes getCurrentFragment fall back to a lookup by container id.
            if (f == current) {
                current = null;
            }
        }
        ft.commitAllowingStateLoss();
    }
}
