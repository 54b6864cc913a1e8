package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (not served): the component that generated bindings are
 * handed. This app declares no component-bound adapters, so it has no members.
 */
public interface DataBindingComponent {
}
