/*
 * LoadingView that shows a centered translucent dialog. setMessage and setCancelable are read only
 * when onStart builds the dialog, and dismiss or dismissOnError close whichever dialog onStart
 * built last. Each onStart creates a new dialog, so changes made after it reach the screen only on
 * the next onStart.
 */
package ui.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.dialog2.BaseDialog;
import app.dialog2.DialogBuilder;
import app.info.DensityUtil;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.StyleResources;
import app.res2.ViewIds;

/**
 * 全局loading
 */
public class LoadingToast implements LoadingView {

	public boolean cancelable = true;
	public BaseDialog dialog;
	public CharSequence message ="";
	public Context context;

	public LoadingToast(Context context) {
		this.context = context;
		// Starts with the string resource toast_loading as the default text.
		this.message = context.getString(StringRes2.toast_loading);
	}

	@Override
	public void dismiss() {
		// Before the first onStart the dialog is null, so this does nothing.
		if(dialog !=null){
			dialog.dismiss();
		}

	}

	@Override
	public void setMessage(@NonNull CharSequence message) {
		this.message = message;
	}

	@Override
	public void dismissOnError(Exception error) {
		if(null!=dialog){
			dialog.dismiss();
		}
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	@Override
	public void onStart() {
		if(null == context){
			return ;
		}
		Drawable loadingDrawable = ContextCompat.getDrawable(context,DrawableRes2.loading_toast);

		DialogBuilder builder = new DialogBuilder(context);
		builder.setCancelable(cancelable);
		dialog = builder.setGravity(Gravity.CENTER).setTheme(StyleResources.DialogTranslucent).build();
		dialog.setContentView(LayoutRes.layout_req_progress);

		TextView msgView = (TextView) dialog.findViewById(android.R.id.message);

		// A message that is empty or only whitespace hides the text view instead of showing a
		// blank line.
		if(this.message.toString().trim().isEmpty()){
			msgView.setVisibility(View.GONE);
		}else{
			msgView.setText(this.message);
		}

		if(loadingDrawable != null){
			// The progress bar takes the drawable's intrinsic size. Its container gets a 180dp
			// width, using new params with wrap-content height if it had none, and a minimum
			// height of 114dp.
			int width = loadingDrawable.getIntrinsicWidth();
			int height = loadingDrawable.getIntrinsicHeight();

			ProgressBar progressBar = (ProgressBar) dialog.findViewById(ViewIds.progress_toast);

			// The cast requires layout_req_progress to place the progress bar directly inside a
			// LinearLayout.
			LinearLayout.LayoutParams progressParam = (LinearLayout.LayoutParams) progressBar.getLayoutParams();

			progressParam.height = height;
			progressParam.width = width;

			ViewGroup progressContainer = (ViewGroup) progressBar.getParent();
			ViewGroup.LayoutParams containerParams = progressContainer.getLayoutParams();

			if(containerParams == null){
				containerParams = new ViewGroup.LayoutParams(DensityUtil.dpToPx(context,180f),ViewGroup.LayoutParams.WRAP_CONTENT);
			}else{
				containerParams.width = DensityUtil.dpToPx(context,180f);
			}

			progressContainer.setMinimumHeight(DensityUtil.dpToPx(context,114f));
			progressContainer.setLayoutParams(containerParams);



		}

		dialog.show();
	}
}
