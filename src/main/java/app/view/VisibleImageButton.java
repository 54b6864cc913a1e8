/*
 * An ImageButton that remembers the visibility callers last asked for, apart from what it
 * currently shows. Plain setVisibility updates both; applyVisibility with saveUserVisibility false
 * changes only what is shown, so getUserSetVisibility still returns the caller's choice.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.RestrictTo;

@SuppressLint({"AppCompatCustomView"})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VisibleImageButton extends ImageButton {

    public int userVisibility;

    public VisibleImageButton(Context context) {
        this(context, null);
    }

    public VisibleImageButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VisibleImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Seeds the remembered value with the visibility the view has once constructed.
        this.userVisibility = getVisibility();
    }

    public final void applyVisibility(int visibility, boolean saveUserVisibility) {
        super.setVisibility(visibility);
        if (saveUserVisibility) {
            this.userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }
}
