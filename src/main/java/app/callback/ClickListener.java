package app.callback;

import android.view.View;

/**
 * The click callback of a data binding: a view's click goes to the binding's listener with the
 * number that tells the binding which of its click expressions fired.
 */
public final class ClickListener implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The sourceId goes back unchanged so one listener can tell several views apart; the
        // listener must not be null.
        listener.onClick(sourceId, view);
    }
}
