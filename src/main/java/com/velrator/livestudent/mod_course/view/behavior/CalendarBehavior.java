package com.velrator.livestudent.mod_course.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.velrator.livestudent.mod_course.view.calendar.CalendarContainer;
import com.velrator.livestudent.mod_course.view.calendar.CalendarContainer.Config;

/**
 * Folds the CalendarContainer to the selected day's week when the list below it is scrolled up, and
 * opens it to the month again when the list, at its top, is pulled down. The list keeps the rest of
 * each scroll; layout and flings behave as the default.
 */
public final class CalendarBehavior extends CoordinatorLayout.Behavior<CalendarContainer> {

   @Override
   public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, CalendarContainer child, View target, int dx, int dy, int[] consumed, int type) {
      // The message is built here and not passed to anything.
      String message = "日历滑动   onNestedPreScroll ：  dx：" + dx + "   dy:" + dy;
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
      if (dy > 0 && child.getCalendarType() == Config.Month) {
         child.setCalendarType(Config.Week);
         consumed[1] = dy;
      } else if (dy < 0 && child.getCalendarType() == Config.Week && !target.canScrollVertically(-1)) {
         child.setCalendarType(Config.Month);
         consumed[1] = dy;
      }
   }

   @Override
   public boolean onLayoutChild(CoordinatorLayout parent, CalendarContainer child, int layoutDirection) {
      return super.onLayoutChild(parent, child, layoutDirection);
   }

   @Override
   public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, CalendarContainer child, View target, float velocityX, float velocityY) {
      String message = "日历滑动   onNestedPreFling ：  velocityX：" + velocityX + "   velocityY:" + velocityY;
      return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
   }

   @Override
   public boolean onNestedFling(CoordinatorLayout coordinatorLayout, CalendarContainer child, View target, float velocityX, float velocityY, boolean consumed) {
      String message = "日历滑动   onNestedFling ：  velocityX：" + velocityX + "   velocityY:" + velocityY;
      return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
   }

   @Override
   public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, CalendarContainer child, View directTargetChild, View target, int axes, int type) {
      return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
   }

   public CalendarBehavior(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }
}
