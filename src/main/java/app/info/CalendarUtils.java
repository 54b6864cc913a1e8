/*
 * Calendar helpers: a month-length calculation with the Gregorian leap-year rule, and an event
 * export. The export first requests calendar read and write permissions, does the provider work on
 * the RxJava io scheduler, then shows the result as a toast on the main thread. An event is added
 * only when no event with the same name exists, and a permission denial shows a fixed error toast
 * instead.
 */
package app.info;

import android.app.Activity;

import app.report.CalendarProvider;
import app.report.ReportParams;
import app.res2.StringRes2;
import app.toast.ToastUtil;

import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;

import java.util.ArrayList;

public class CalendarUtils {

    /**
     * month is zero-based, so 0 is January and 11 is December, and any other value throws
     * IllegalArgumentException.
     */
    public static int daysInMonth(int year, int month) {
        int daysInMonth;
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                daysInMonth = 31;
                break;
            case 1:
                daysInMonth = 28;
                // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. Years 8 and
                // 400 give 29 days, and year 100 gives 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                    daysInMonth = 29;
                break;
            case 3:
            case 5:
            case 8:
            case 10:
                daysInMonth = 30;
                break;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
        return daysInMonth;
    }

    /**
     * @param name         事件名称
     * @param label        别名
     * @param startTime    事件开始时间
     * @param length       持续时长
     */
    public static void addCalendarEvent(final Activity activity, final long startTime,
                                        final long length, final String name, final String label) {
        // With no activity there is nothing to request permissions from or to read strings with,
        // so the call does nothing.
        if (activity == null) {
            return;
        }
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(activity);
        builder.addPermissionsVarargs("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR");
        builder.setListener(new ToastPermissionListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        // subscribeOn runs this block on the io scheduler, and observeOn delivers
                        // the message string to the toast on the main thread. Exactly one onNext
                        // is emitted per grant.
                        io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<String>) emitter -> {
                                int txt = StringRes2.text_course_to_calendar_fail;
                                if (CalendarProvider.isCalendarAvailable(activity)) {
                                    if (!CalendarProvider.hasEvent(activity, name)) {
                                        ReportParams reportParams = new ReportParams();
                                        reportParams.setName(name);
                                        reportParams.setStartTime(startTime);
                                        reportParams.setLength(length);
                                        reportParams.setLabel(label);
                                        reportParams.setRetryCount(1440);
                                        CalendarProvider.addEvent(activity, reportParams);
                                    }

                                    // The success text is set whether or not a new event was
                                    // added, so a name that already exists still reports success.
                                    // Only an unavailable calendar keeps the failure text.
                                    txt = StringRes2.text_course_to_calendar_suc;
                                }

                                emitter.onNext(activity.getString(txt));
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe((io.reactivex.functions.Consumer<String>) s -> {
                                    ToastUtil.show(s);
                                });
                    }

                    @Override
                    public void onDenied(ArrayList<DeniedPermission> deniedPermissionArrayList) {
                        ToastUtil.showError("无法导入日历\n请打开“日历”权限");
                    }

                });
        builder.request();
    }
}
