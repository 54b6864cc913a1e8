/*
 * Fades in a bar's white background, its title and its divider as a sibling ConstraintLayout moves
 * within a CoordinatorLayout. How fast they fade is set by a scroll range taken from the bar's own
 * bottom edge.
 */
package com.velrator.livestudent.mod_course.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.me.ResourceIds;

public final class TitleTranslucentBehavior extends CoordinatorLayout.Behavior<ConstraintLayout> {

   public int scrollRange;

   @Override
   public boolean layoutDependsOn(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
      return dependency instanceof ConstraintLayout;
   }

   @Override
   public boolean onDependentViewChanged(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
      // The range is fixed at the first callback with a nonzero bottom and kept after that. While
      // the bottom is still 0, it is recomputed on every call.
      if(this.scrollRange == 0) {
         this.scrollRange = child.getBottom() * 2;
      }

      // With a bottom of 100 the range is 200, so y 10 gives scale 0.5, alpha 127 and a
      // half-visible title. At y 20 or more the scale clamps to 1 and everything is opaque.
      float scale = dependency.getY() / this.scrollRange * 10;
      TextView tvTitle = (TextView)child.findViewById(ResourceIds.tv_title);
      View view = child.findViewById(ResourceIds.view_top_line);
      float verticalScrollFactor = 1.0F;
      if(scale >= verticalScrollFactor) {
         scale = verticalScrollFactor;
      }

      int alpha = (int)(255.0F * scale);
      child.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
      if(tvTitle != null) {
         tvTitle.setAlpha(scale);
      }

      if(view != null) {
         boolean isScrollToBottom;
         // The divider shows only at full scale; it does not fade in gradually.
         if(scale == 1.0F) {
            isScrollToBottom = true;
         } else {
            isScrollToBottom = false;
         }

         view.setAlpha(isScrollToBottom?verticalScrollFactor:0.0F);
      }

      return true;
   }

   public TitleTranslucentBehavior(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }
}
