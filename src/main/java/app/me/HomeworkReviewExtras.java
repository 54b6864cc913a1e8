/*
 * Adds homeworkId under the key homework_id to the router Postcard it receives and returns that
 * Postcard. CourseListFragment passes one to routeForResult when it opens a homework review with
 * request code 1010.
 */
package app.me;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.arouter.facade.Postcard;

public final class HomeworkReviewExtras extends Lambda<Postcard> implements Function1<Postcard, Postcard> {
    public final long homeworkId;

    public HomeworkReviewExtras(long homeworkId) {
        super(1);
        this.homeworkId = homeworkId;
    }

    @Override
    public final Postcard invoke(Postcard $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Postcard postcard = $receiver.withLong("homework_id", homeworkId);
        Intrinsics.checkExpressionValueIsNotNull(postcard, "withLong(BaseParamKeys.P\u2026_HOMEWORK_ID, homeworkId)");
        return postcard;
    }
}
