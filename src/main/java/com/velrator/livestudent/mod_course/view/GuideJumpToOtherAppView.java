/*
 * Shows a one-line prompt pointing to another app and launches that app when the prompt is tapped.
 * useLearningCenter or useStudentApp stores the app type in appType, makes the view visible and
 * sets the prompt text; any other type hides the view and clears the text. The click listener and
 * getAppName both read that same appType. Until a type is chosen, appType is the empty string.
 */
package com.velrator.livestudent.mod_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.info.FastClickGuard;
import app.market.AppLauncher;
import app.me.CourseLayoutRes;
import app.me.ResourceIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ce.view.util.ViewUtils;

import java.util.HashMap;

public final class GuideJumpToOtherAppView extends FrameLayout {

   public HashMap _$_findViewCache;

   public String appType;

   public static final String getAppType(GuideJumpToOtherAppView view) {
      return view.appType;
   }

   private final void setAppType(String type) {
      this.appType = type;
      TextView jumpView = (TextView)this._$_findCachedViewById(ResourceIds.tvJump);
      String currentType = this.appType;
      int typeHash = currentType.hashCode();
      String value;
      // The branch is chosen by comparing a hash first and then confirming with equals, so a type
      // that only shares the hash still falls through to the hide branch.
      if(typeHash != -1791519097) {
         if(typeHash == 1820807013 && currentType.equals("com.velrator.student")) {
            ViewUtils.show(this);
            value = "该课程为线下课，请至“远帆课堂”APP查看";
         } else {
            ViewUtils.hide(this);
            value = "";
         }
      } else if(currentType.equals("com.hfjy.LearningCenter")) {
         ViewUtils.show(this);
         value = "请至“蓝桥书院”APP查看";
      } else {
         ViewUtils.hide(this);
         value = "";
      }

      jumpView.setText(value);
   }

   /**
    * Looks each view up once and keeps it in a lazily created map keyed by id. A lookup that found
    * nothing is stored as null, so it is searched again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public final void useLearningCenter() {
      this.setAppType("com.hfjy.LearningCenter");
   }

   public final void useStudentApp() {
      this.setAppType("com.velrator.student");
   }

   /**
    * Returns the type string itself for the two known types, and an empty string for anything
    * else, including the initial empty type.
    */
   public final String getAppName() {
      String currentType = this.appType;
      String result = "";
      int typeHash = currentType.hashCode();
      if(typeHash != -1791519097) {
         if(typeHash == 1820807013 && currentType.equals("com.velrator.student")) {
            result = "com.velrator.student";
         }
      } else if(currentType.equals("com.hfjy.LearningCenter")) {
         result = "com.hfjy.LearningCenter";
      }

      return result;
   }

   // mask 的第 2、3 位表示对应参数使用默认值
   public GuideJumpToOtherAppView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // The one-argument constructor passes mask 6, so the attribute set and defStyleAttr fall
      // back to null and 0. The two-argument one passes 4 and keeps its attribute set.
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public GuideJumpToOtherAppView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.appType = "";
      LayoutInflater.from(context).inflate(CourseLayoutRes.lc_view_guide_jump_to_other_app, this);
      ((TextView)this._$_findCachedViewById(ResourceIds.tvJump)).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Taps are ignored while FastClickGuard reports a fast click for a key built from this
            // listener and the tapped view, with 500L passed as the window.
            if(!FastClickGuard.isFastClick(this + it.toString(), 500L)) {
               // The learning-centre type goes through launchApp. Every other type, including the
               // student app and the empty type, goes through launchAppOrH5.
               if(Intrinsics.areEqual(GuideJumpToOtherAppView.this.appType, "com.hfjy.LearningCenter")) {
                  AppLauncher.INSTANCE.launchApp(context, GuideJumpToOtherAppView.this.appType, GuideJumpToOtherAppView.this.getAppName(), GuideJumpToOtherAppView.this);
               } else {
                  AppLauncher launcher = AppLauncher.INSTANCE;
                  Context launchContext = context;
                  String type = GuideJumpToOtherAppView.this.appType;
                  String appName = GuideJumpToOtherAppView.this.getAppName();
                  View anchor = GuideJumpToOtherAppView.this;
                  launcher.launchAppOrH5(launchContext, type, appName, anchor);
               }
            }

         }
      });
   }

   public GuideJumpToOtherAppView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, null);
   }

   public GuideJumpToOtherAppView(Context context) {
      this(context, null, 0, 6, null);
   }
}
