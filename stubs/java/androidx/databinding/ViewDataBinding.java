package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velrator.livestudent.R;

/**
 * Stand-in for the data-binding runtime (not served): the base of the generated binding classes.
 * It finds the bound views from their layout tags ("layout/x_0", "binding_N") or ids, keeps
 * observables and LiveData registered per local field, and runs executeBindings on the main thread
 * after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final Registration[] mLocalFieldObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // The library first checks that the root is attached to a window and, if not, waits
            // for it to attach before running bindings; this stub runs them as soon as the post
            // arrives.
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new Registration[localFieldCount];
    }

    /** Included layouts of a binding layout; this app's layouts include none. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Unlike the library, this stub adds no observer to the owner's lifecycle that runs pending
     * bindings when the owner starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (Registration registration : mLocalFieldObservers) {
            if (registration != null) registration.setLifecycleOwner(lifecycleOwner);
        }
    }

    public void executePendingBindings() {
        // This stub calls executeBindings directly, without the library's guard that defers a call
        // made while bindings are already executing and without its rebind callbacks.
        if (hasPendingBindings()) executeBindings();
    }

    /**
     * The library skips a rebind while the lifecycle owner is below STARTED and schedules it on
     * the Choreographer's next frame; this stub checks no lifecycle state and posts to the
     * main-thread Handler.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view.getTag(R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable == null ? null : new ObservableRegistration(localFieldId, observable));
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return register(localFieldId, liveData == null ? null : new LiveDataRegistration(localFieldId, liveData));
    }

    /**
     * The stub holds each observed object and its callback with strong references, where the
     * library uses weak listeners, so here the observable keeps the binding reachable until the
     * registration is replaced or cleared.
     */
    private boolean register(int localFieldId, Registration registration) {
        Registration old = mLocalFieldObservers[localFieldId];
        if (old != null && registration != null && old.target() == registration.target()) return false;
        if (old != null) old.unregister();
        mLocalFieldObservers[localFieldId] = registration;
        if (registration == null) return old != null;
        registration.setLifecycleOwner(mLifecycleOwner);
        registration.register();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumber(tag, underscore + 1)) index = Integer.parseInt(tag.substring(underscore + 1));
        } else if (tag != null && tag.startsWith("binding_") && isNumber(tag, 8)) {
            index = Integer.parseInt(tag.substring(8));
        } else if (view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    private static boolean isNumber(String s, int from) {
        if (from >= s.length()) return false;
        for (int i = from; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    private abstract static class Registration {
        abstract Object target();

        abstract void register();

        abstract void unregister();

        void setLifecycleOwner(LifecycleOwner owner) {
        }
    }

    private class ObservableRegistration extends Registration {
        private final Observable observable;
        private final Observable.OnPropertyChangedCallback callback;

        ObservableRegistration(final int localFieldId, Observable observable) {
            this.observable = observable;
            this.callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(localFieldId, sender, propertyId);
                }
            };
        }

        Object target() {
            return observable;
        }

        void register() {
            observable.addOnPropertyChangedCallback(callback);
        }

        void unregister() {
            observable.removeOnPropertyChangedCallback(callback);
        }
    }

    private class LiveDataRegistration extends Registration {
        private final LiveData<?> liveData;
        private final Observer<Object> observer;
        private LifecycleOwner owner;

        LiveDataRegistration(final int localFieldId, final LiveData<?> liveData) {
            this.liveData = liveData;
            this.observer = new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    handleFieldChange(localFieldId, liveData, 0);
                }
            };
        }

        Object target() {
            return liveData;
        }

        @SuppressWarnings("unchecked")
        void register() {
            if (owner != null) ((LiveData<Object>) liveData).observe(owner, observer);
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            ((LiveData<Object>) liveData).removeObserver(observer);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (newOwner == owner) return;
            unregister();
            owner = newOwner;
            register();
        }
    }
}
