package com.velrator.livestudent.mod_course.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Every override hands off to the base Behavior with the same arguments, so the FrameLayout keeps
 * the default scrolling and layout.
 */
public final class ToolBarTranslucentBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

   @Override
   public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FrameLayout child, View target, int dx, int dy, int[] consumed, int type) {
      // The message is built here and not passed to anything, so this hook does nothing beyond the
      // base call.
      String message = "日历滑动   onNestedPreScroll ：  dx：" + dx + "   dy:" + dy;
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
   }

   @Override
   public boolean onLayoutChild(CoordinatorLayout parent, FrameLayout child, int layoutDirection) {
      return super.onLayoutChild(parent, child, layoutDirection);
   }

   @Override
   public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, FrameLayout child, View target, float velocityX, float velocityY) {
      String message = "日历滑动   onNestedPreFling ：  velocityX：" + velocityX + "   velocityY:" + velocityY;
      return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
   }

   @Override
   public boolean onNestedFling(CoordinatorLayout coordinatorLayout, FrameLayout child, View target, float velocityX, float velocityY, boolean consumed) {
      String message = "日历滑动   onNestedFling ：  velocityX：" + velocityX + "   velocityY:" + velocityY;
      return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
   }

   @Override
   public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FrameLayout child, View directTargetChild, View target, int axes, int type) {
      return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
   }

   public ToolBarTranslucentBehavior(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }
}
