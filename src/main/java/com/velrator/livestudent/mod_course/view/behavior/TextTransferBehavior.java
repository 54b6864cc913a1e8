/*
 * Fades a TextView's background as a sibling TextView moves down within a CoordinatorLayout.
 */
package com.velrator.livestudent.mod_course.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class TextTransferBehavior extends CoordinatorLayout.Behavior<TextView> {

   @Override
   public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
      return dependency instanceof TextView;
   }

   @Override
   public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
      // Alpha falls linearly as the dependency's top moves down by up to its own height. For
      // example, y 50 with height 100 gives scale 0.5 and alpha 127; from y 100 on, alpha stays 0.
      float scale = dependency.getY() / dependency.getHeight();
      float verticalScrollFactor = 255.0F;
      int alpha = (int)(verticalScrollFactor - verticalScrollFactor * (scale >= 1?1.0F:scale));
      child.setBackgroundColor(Color.argb(alpha, 63, 81, 181));
      return true;
   }

   public TextTransferBehavior(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }
}
