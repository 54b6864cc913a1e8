package com.velrator.livestudent.mod_course.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.me.ResourceIds;

/**
 * The learning centre's top part (the FrameLayout that holds the calendar and the day list): the
 * list's vertical scrolls are handed on to the calendar's own CoordinatorLayout, whose CalendarBehavior
 * folds and opens the calendar. Layout and flings stay the default.
 */
public final class ToolBarTranslucentBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

   @Override
   public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FrameLayout child, View target, int dx, int dy, int[] consumed, int type) {
      // The message is built here and not passed to anything.
      String message = "日历滑动   onNestedPreScroll ：  dx：" + dx + "   dy:" + dy;
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
      CoordinatorLayout calendar = calendarOf(child);
      if (calendar != null) {
         calendar.onNestedPreScroll(target, dx, dy, consumed, type);
      }
   }

   @Override
   public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FrameLayout child, View target, int type) {
      super.onStopNestedScroll(coordinatorLayout, child, target, type);
      CoordinatorLayout calendar = calendarOf(child);
      if (calendar != null) {
         calendar.onStopNestedScroll(target, type);
      }
   }

   /** The CoordinatorLayout around the calendar under child, or null while the calendar is not there. */
   private static CoordinatorLayout calendarOf(FrameLayout child) {
      View container = child.findViewById(ResourceIds.view_calendar_container);
      return container != null && container.getParent() instanceof CoordinatorLayout
            ? (CoordinatorLayout) container.getParent() : null;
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
      CoordinatorLayout calendar = calendarOf(child);
      return calendar != null && calendar.onStartNestedScroll(calendar, target, axes, type);
   }

   public ToolBarTranslucentBehavior(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }
}
