/*
 * Switches a loading container between a spinner and a message. The container must hold a
 * ProgressBar at child 0 and a TextView at child 1, or the casts throw ClassCastException. A null
 * container is ignored.
 */
package app.media2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingViewHelper {

    public static void showLoading(ViewGroup loadingView) {
        if (loadingView == null) {
            return;
        }
        // 菊花
        ProgressBar progressBar = (ProgressBar) loadingView.getChildAt(0);
        progressBar.setVisibility(View.VISIBLE);
        // 文字
        TextView textView = (TextView) loadingView.getChildAt(1);
        textView.setVisibility(View.GONE);
    }

    public static void showMessage(ViewGroup loadingView, String message) {
        if (loadingView == null) {
            return;
        }
        // 菊花
        ProgressBar progressBar = (ProgressBar) loadingView.getChildAt(0);
        progressBar.setVisibility(View.GONE);
        // 文字
        TextView textView = (TextView) loadingView.getChildAt(1);
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
    }

}
