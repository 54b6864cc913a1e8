/*
 * LoadingView that draws nothing itself. It holds the host Context weakly and turns onStart,
 * dismiss and dismissOnError into showLoading and dismissLoading calls on that host when it is a
 * BaseActivity2.
 */
package ui.loading;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import app.base.BaseActivity2;

/**
 * loading控制的
 */
public class LoadingBridge implements LoadingView {

	public boolean cancelable = true;
	public  String message = "";
	public WeakReference<Context> contextRef;

	public LoadingBridge(Context context){
		this.contextRef = new WeakReference<>(context);
	}

	@Override
	public void dismiss() {
		notifyDismiss();
	}

	@Override
	public void setMessage(@NonNull CharSequence message) {
		this.message = message.toString();
	}

	@Override
	public void dismissOnError(Exception e) {
		notifyDismiss();
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public final void notifyDismiss() {

		// Does nothing, without error, once the context has been collected or when it is not a
		// BaseActivity2.
		if (contextRef.get() ==null || !(contextRef.get() instanceof BaseActivity2)) {
			return;
		}
		((BaseActivity2) contextRef.get()).dismissLoading();
	}

	@Override
	public void onStart() {
		// Passes the message as stored by setMessage at call time, so set the message before
		// onStart.
		if (contextRef.get() ==null || !(contextRef.get() instanceof BaseActivity2)) {
			return;
		}
		((BaseActivity2) contextRef.get()).showLoading(true,message);
	}
}
