/*
 * Builds the agreement screen by wrapping the page view that WebFragment creates in a vertical
 * layout with a two-button row below it. Each button forwards its click to the Callback set
 * through setCallback, which also registers the same object as the base fragment's listener.
 */
package ce.protocol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.base.BaseFragment;
import app.base.WebFragment;

/**
 * Shows the agreement page ("param_url") above a disagree / agree button row and reports the
 * choice to its Callback.
 */
public class ProtocolFragment extends WebFragment {

    public interface Callback extends BaseFragment.FragmentListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * May stay null; both click handlers read it at click time, so a callback set after the view
     * is built still hears the buttons.
     */
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
        // Callback extends FragmentListener, so the one object also fills the base fragment's
        // listener slot.
        setListener(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the page all the height the button row leaves over.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button disagree = new Button(inflater.getContext());
        disagree.setText("不同意");
        disagree.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDisagree();
            }
        });
        Button agree = new Button(inflater.getContext());
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAgree();
            }
        });
        // Width 0 and equal weights split the row evenly between the two buttons.
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // WebFragment looks the web view up by id, which also finds it inside the wrapper.
        super.onViewCreated(view, savedInstanceState);
    }
}
