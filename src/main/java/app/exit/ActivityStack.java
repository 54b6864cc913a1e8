/*
 * Tracks open activities as weak references in a shared static stack, so the list does not keep
 * finished activities from being collected. Callers push on creation and remove or finish later;
 * the top is the most recently pushed entry.
 */
package app.exit;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 应用Activity堆栈管理器
 */
public final class ActivityStack {
  public static Stack<WeakReference<Activity>> activities = new Stack<>();

  /**
   * 压入一个新的Activity
   */
  public static void pushActivity(Activity ator) {
    activities.add(new WeakReference<>(ator));
  }

  /**
   * 结束并移除一个活动
   */
  public static void finishActivity(WeakReference<Activity> activity) {
    if (activity != null) {
      if (activity.get() != null) activity.get().finish();
      // Removal matches the same WeakReference object, since WeakReference does not override
      // equals, so pass the one returned by getTopActivity.
      activities.remove(activity);
    }
  }

  /**
   * 获取最顶部的活动
   */
  public static WeakReference<Activity> getTopActivity() {
    if (activities.size() > 0) {
      return activities.lastElement();
    }
    return null;
  }
  /**
   * 将一个Activity从Stack中移除，同时清理已被回收的引用
   */
  public static void removeActivity(Activity ator) {
    if (ator == null) return;

    int arr_len = activities.size();

    for (int i = 0; i < arr_len; i++) {
      WeakReference<Activity> weakActivity = activities.get(i);
      Activity a = weakActivity.get();
      if (a == null) { //被系统强制回收的
        activities.remove(weakActivity);
        // Removal shifts later entries left, so the index and bound step back; with three entries
        // and the first cleared, i returns to 0 and the bound becomes 2.
        i--;
        arr_len--;
        continue;
      }
      if (a == ator) {
        activities.remove(weakActivity);
        break;
      }
    }
  }

  /** 结束所有Activity */
  public static void finishAll() {
    int arr_len = activities.size();
    for (int i = 0; i < arr_len; i++) {
      if (activities.get(i) != null) {
        Activity activity = activities.get(i).get();
        if (activity != null) activity.finish();
      }
    }
    activities.clear();
  }
}
