/*
 * Classifies a ClassInfo by comparing single integer fields against fixed sets of codes, with no
 * state kept between calls. Only getClassStateText needs a Context, which it uses to turn the
 * quality code into a string resource. The other methods read the fields named in the class
 * comment and return booleans. hasHomeWork and isQQNormalClass are derived by delegating to
 * isHomeworkUnfinished and isQQLiveClass.
 */
package app.course.status;

import android.content.Context;

import app.proto.ClassInfo;
import app.me.StringRes2;

/**
 * 上课状态描述
 * <p>ClassInfo's fields as read here: class status = quality, homework status = status.phase, appraise
 * state = stats.level, report state = meta.mode, client type = level, room type = kind.
 */
public final class ClassStateKt {

    public static final String getClassStateText(ClassInfo classInfo,
    Context context) {
        int resId;
        String classStateText = "";

        // A null context returns the empty string before classInfo is read, so callers get ""
        // rather than an exception.
        if(context == null){
            return classStateText;
        }

        // Quality codes 4, 5, 6 and 8 share one resource, while 2 and 3 each have their own. Any
        // other code, for example 7, falls to default and yields "".
        switch (classInfo.quality) {
            case 4:
            case 5:
            case 6:
            case 8:
                resId = StringRes2.lc_text_course_remedy_expire_status_v3;
                classStateText = context.getString(resId);
                break;
            case 2:
                resId = StringRes2.lc_text_course_status_init_des_v3;
                classStateText = context.getString(resId);
                break;
            case 3:
                resId = StringRes2.lc_text_course_status_on_des_v3;
                classStateText = context.getString(resId);
                break;
            default:
                break;
        }
        return classStateText;
    }

    public static final boolean isHomeworkFinished(ClassInfo classInfo) {
        int status = classInfo.status.phase;
        // Phases 8, 2, 9 and 10 count as finished, and 1, 3 and 5 count as unfinished in
        // isHomeworkUnfinished. Any other phase, for example 4, makes both methods return false.
        if(status == 8
                || status == 2
                || status == 9
                || status == 10
        ){
            return true;
        }else{
            return false;
        }

    }

    public static final boolean isHomeworkUnfinished(ClassInfo classInfo) {
        int status = classInfo.status.phase;
        if(status == 1
                || status == 3
                || status == 5

        ){
            return true;
        }else{
            return false;
        }
    }

    public static final boolean canAppraise(ClassInfo classInfo) {
        return classInfo.stats.level == 1;
    }

    public static final boolean canReport(ClassInfo classInfo) {

        return classInfo.meta.mode == 2
                || classInfo.meta.mode == 5;
    }

    public static final boolean isClassEnded(ClassInfo classInfo) {

        return (classInfo.quality == 4
                || classInfo.quality == 5
                || classInfo.quality == 6);
    }

    public static final boolean isClassStarted(ClassInfo classInfo){
        return classInfo.quality == 3;
    }

    public static final boolean isClassOver(ClassInfo classInfo) {

        // This is the same set as isClassEnded plus code 3, which is the code that isClassStarted
        // tests.
        return (classInfo.quality == 6
                || classInfo.quality == 3
                || classInfo.quality == 4
                || classInfo.quality == 5);
    }

    public static final boolean hasHomeWork(ClassInfo classInfo) {
        // Returns true exactly when isHomeworkUnfinished does, that is for phases 1, 3 and 5.
        return isHomeworkUnfinished(classInfo);
    }

    public static final boolean isHFClassClient(ClassInfo classInfo){
        return classInfo.level == 0;
    }

    public static final boolean isQQClassClient(ClassInfo classInfo){
        return classInfo.level == 1;
    }

    public static final boolean isQQLiveClass(ClassInfo classInfo){
        return classInfo.kind == 3;
    }

    public static final boolean isQQNormalClass(ClassInfo classInfo){
        // Any kind other than 3, including 0 or a negative value, counts as normal here.
        return !isQQLiveClass(classInfo);
    }

    public static final boolean isReadyToStart(ClassInfo classInfo){
        return classInfo.quality == 2;
    }
}
