package gallery.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.picker3.PickerOptions;

/**
 * A page of the gallery: its picker options come in the arguments under
 * "com.velrator.qingqingbase.Configuration". The page restores its state, inflates getLayoutId, then
 * initView, applyTheme and initData run in that order; saveState keeps what restoreState reads.
 */
public abstract class BaseFragment extends Fragment {
    public PickerOptions options;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // No arguments or no options under the key fall back to default PickerOptions, so options
        // is never null after onCreate.
        options = args == null ? null : args.getParcelable("com.velrator.qingqingbase.Configuration");
        if (options == null) {
            options = new PickerOptions();
        }
        // This runs before any view exists; savedInstanceState is null on first creation.
        restoreState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses rely on this order: views, then theme colours on them, then data.
        initView(view, savedInstanceState);
        applyTheme();
        initData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // After super, so the subclass's keys go into the same bundle the framework saves.
        saveState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public abstract void initView(View view, @Nullable Bundle savedInstanceState);

    /** Colours of the page from the theme. */
    public void applyTheme() {
    }

    public void saveState(Bundle outState) {
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
