/*
 * Holds the user center state: nickname, city name, avatar path, a default avatar drawable, and a
 * pending comment count with its derived text and flag. Initial values are read from
 * AccountManager and DataCache when the view model is built; the setters and refreshAccount push
 * new values. The count is fed by a course statistics event that the constructor observes forever
 * and onCleared unregisters. Two mapped LiveData derive the text and the flag from that count.
 */
package app.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import account.DataCache;
import app.account.AccountManager;
import app.color.DrawableRes;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.info.ImagePathUtils;
import app.messages.CourseStatisticsResponse;
import kotlin.jvm.internal.Intrinsics;
import ce.view.util.TernaryUtil;

public final class UserCenterViewModel extends ViewModel {
    /**
     * Each mutable field is also exposed through a LiveData field assigned the very same object,
     * so observers of the read-only field see every setValue.
     */
    public final MutableLiveData<String> nickName;
    public final LiveData<String> nickNameData;
    public final MutableLiveData<String> accountData;
    public final LiveData<String> accountLiveData;
    public final MutableLiveData<String> avatarData;
    public final LiveData<String> avatarLiveData;
    public final MutableLiveData<Integer> pendingCount;
    public final LiveData<String> pendingCommentText;
    public final LiveData<Boolean> hasPendingComments;
    public final EventObserver<CourseStatisticsResponse> courseStatsListener;
    public final LiveData<Integer> defaultAvatar;

    public final LiveData<Integer> getDefaultAvatar() {
        return this.defaultAvatar;
    }

    /**
     * Runs the avatar through ImagePathUtils.resolvePath before storing it, just as the
     * constructor does for the account avatar.
     */
    public final void setAvatar(String newAvatar) {
        Intrinsics.checkNotNullParameter(newAvatar, "newAvatar");
        this.avatarData.setValue(ImagePathUtils.resolvePath(newAvatar));
    }

    public final LiveData<String> getAvatarData() {
        return this.avatarLiveData;
    }

    public final void setNickName(String newNickName) {
        Intrinsics.checkNotNullParameter(newNickName, "newNickName");
        this.nickName.setValue(newNickName);
    }

    public final LiveData<String> getAccountData() {
        return this.accountLiveData;
    }

    public final LiveData<Boolean> getHasPendingComments() {
        return this.hasPendingComments;
    }

    public final LiveData<String> getNickNameData() {
        return this.nickNameData;
    }

    public final LiveData<String> getPendingCommentText() {
        return this.pendingCommentText;
    }

    /**
     * Only asks AccountManager to load course statistics. The pending count changes when the
     * statistics event reaches courseStatsListener.
     */
    public final void logout() {
        AccountManager.getInstance().loadCourseStatistics();
    }

    /**
     * Re-reads the city name for the current city id, using the same lookup as the constructor.
     */
    public final void refreshAccount() {
        MutableLiveData<String> accountValue = this.accountData;
        AccountManager account = AccountManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(account, "AccountOption.INSTANCE()");
        accountValue.setValue(DataCache.getInstance().getCityNameById(account.getCityId()));
    }

    public UserCenterViewModel() {
        AccountManager account = AccountManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(account, "AccountOption.INSTANCE()");
        String value = account.getUserName();
        this.nickName = new MutableLiveData<>(value);
        account = AccountManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(account, "AccountOption.INSTANCE()");
        value = DataCache.getInstance().getCityNameById(account.getCityId());
        this.accountData = new MutableLiveData<>(value);
        account = AccountManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(account, "AccountOption.INSTANCE()");
        value = ImagePathUtils.resolvePath(account.getAvatar());
        this.avatarData = new MutableLiveData<>(value);
        // Starts at zero, so the text is empty and the flag false until the first event arrives.
        this.pendingCount = new MutableLiveData<>(0);
        this.nickNameData = this.nickName;
        this.accountLiveData = this.accountData;
        this.avatarLiveData = this.avatarData;
        this.defaultAvatar = (LiveData<Integer>) new MutableLiveData(DrawableRes.profile_user_center_default_avatar);
        // A positive count gives the count followed by the pending-comment suffix, so 3 gives
        // "3个待评价". Zero or a negative count gives an empty string.
        LiveData<String> pendingText = Transformations.map(this.pendingCount, new Function< Integer, String>() {
           @Override
           public final String apply(Integer count) {
               boolean hasPending = Intrinsics.compare(count.intValue(), 0) > 0;
               return TernaryUtil.select(hasPending, (Integer) getTodoCount(UserCenterViewModel.this).getValue() + "个待评价", "");
           }
        });
        Intrinsics.checkNotNullExpressionValue(pendingText, "Transformations.map(_tod\u2026unt.value}\u4e2a\u5f85\u8bc4\u4ef7\",\"\")\n    }");
        this.pendingCommentText = pendingText;
        // True exactly when the count is above zero.
        LiveData<Boolean> hasPending = Transformations.map(this.pendingCount, PositiveCountMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(hasPending, "Transformations.map(_tod\u2026t) {\n        it > 0\n    }");
        this.hasPendingComments = hasPending;
        this.courseStatsListener = new EventObserver<CourseStatisticsResponse>() {
           @Override
           public void onValue(CourseStatisticsResponse evt) {
               Intrinsics.checkNotNullParameter(evt, "evt");
               // Stores pendingCommentCount with setValue, which LiveData allows only on the main
               // thread.
               getTodoCount(UserCenterViewModel.this).setValue(evt.pendingCommentCount);
           }
        };
        // observeForever is not tied to a lifecycle, so this registration stays until onCleared
        // removes the same listener instance.
        LiveEventHub.instance.getEvent("evt_req_course_statistics_info_done", CourseStatisticsResponse.class).observeForever(this.courseStatsListener);
    }

    /**
     * Static accessor that the anonymous map function and the listener use to reach pendingCount.
     */
    public static final MutableLiveData getTodoCount(UserCenterViewModel $this) {
        return $this.pendingCount;
    }

    @Override
    public void onCleared() {
        LiveEventHub.instance.getEvent("evt_req_course_statistics_info_done", CourseStatisticsResponse.class).removeObserver(this.courseStatsListener);
    }
}
