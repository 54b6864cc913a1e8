/*
 * Checkable contract for views that also take length-limited text and a CompoundButton
 * checked-change listener.
 */
package app.widget;

import android.widget.Checkable;
import android.widget.CompoundButton;

public interface CheckableView extends Checkable {

    void setTextWithLimit(CharSequence text, int maxLen);

    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);

}
