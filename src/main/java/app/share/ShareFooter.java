/*
 * Builds the cancel footer of a share dialog: createView inflates the footer layout and makes the
 * whole view clickable, and a click that FastClickGuard does not flag is passed to the Callback
 * set through setCallback.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.content.FrameDialog;
import app.info.FastClickGuard;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ShareFooter extends FrameDialog
{
    public Callback callback;

    public ShareFooter(Context context)
    {
        super(context);
        TextView contentTV = (TextView)super.findViewById(ViewIds.compat_dlg_share_footer_text);
        View line = super.findViewById(ViewIds.v_line);
    }

    @Override
    public View createView(Context context)
    {
        View view = LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_share_footer,
                null);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A click the guard reports as fast returns before reaching the callback. The
                // guard is keyed by this listener's string joined with the clicked view's string,
                // with 500L as the interval.
                if (FastClickGuard.isFastClick(this + view.toString(), 500L))
                {
                    return;
                }

                // With no callback set, a click does nothing.
                if (callback != null)
                {
                    callback.cancel();
                }
            }
        });
        return view;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ShareFooter setCallback(Callback callback)
    {
        this.callback = callback;
        return this;
    }

    /**
     * 点击取消时的回调。
     */
    public interface Callback
    {
        void cancel();
    }
}
