/*
 * Contract for a loading indicator: set the message and cancelable, show it with onStart, close it
 * with dismiss.
 */
package ui.loading;

import androidx.annotation.NonNull;

public interface LoadingView {

	void dismissOnError(Exception e);

	void dismiss();

	void setMessage(@NonNull CharSequence message);

	void setCancelable(boolean cancelable);

	void onStart();
}
