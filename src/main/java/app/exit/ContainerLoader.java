package app.exit;

import androidx.fragment.app.Fragment;

/**
 * Loads a child fragment into a container view of its parent fragment.
 */
public class ContainerLoader {

    private final Fragment parent;
    private final int containerId;

    public ContainerLoader(Fragment parent, int containerId) {
        this.parent = parent;
        this.containerId = containerId;
    }

    public void load(Fragment child) {
        // A null child is ignored, and the container keeps what it shows.
        if (child == null) {
            return;
        }
        // The child is tagged with its class name. commitAllowingStateLoss lets the load run after
        // the parent's state is saved, but the change is not restored with that state.
        parent.getChildFragmentManager().beginTransaction()
                .replace(containerId, child, child.getClass().getName())
                .commitAllowingStateLoss();
    }
}
