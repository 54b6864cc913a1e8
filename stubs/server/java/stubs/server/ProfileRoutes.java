package stubs.server;

import app.messages.BaseInfoResponse;
import app.messages.CourseStatisticsResponse;
import app.messages.DisplayInfo;
import app.messages.PersonAccount;
import app.messages.SetBaseInfoResponse;
import app.messages.ViewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The logged-in student's base info: read it, change it. */
final class ProfileRoutes {
    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/student/base_info", (call, user) -> baseInfo(user));
        routes.put("/pt/v1/student/set_base_info", (call, user) -> setBaseInfo(call, user));
        routes.put("/pt/v2/student/statistics_on_course", (call, user) -> courseStatistics(user));
    }

    /** CourseStatisticsResponse {pendingCommentCount = the student's lessons that have ended (each waits for an appraisal)}. */
    CourseStatisticsResponse courseStatistics(Account user) {
        long now = System.currentTimeMillis();
        int ended = 0;
        synchronized (user) {
            for (Lesson lesson : user.lessons) {
                if (lesson.start() + lesson.minutes() * 60_000L <= now) {
                    ended++;
                }
            }
        }
        CourseStatisticsResponse response = new CourseStatisticsResponse();
        response.response = Call.ok();
        response.pendingCommentCount = ended;
        return response;
    }

    /** What the account holds now (for tests): name, city, grade and the addresses, in the order they were added. */
    static ProfileState state(Account user) {
        List<ProfileState.SavedPlace> places = new ArrayList<>();
        synchronized (user) {
            for (Place place : user.places) {
                places.add(new ProfileState.SavedPlace(place.id, place.cityId, place.cityName, place.detail,
                        place.latitude, place.longitude, place.isDefault));
            }
            return new ProfileState(user.realName, user.cityId, user.gradeId, places);
        }
    }

    /**
     * BaseInfoResponse {account = PersonAccount {accountInfo = DisplayInfo {identifier = account id, kind = user type
     * 0, text = name, source = avatar, level = sex, detail = phone}, accountNo = phone}, cityId, gradeId, userType 0}.
     */
    BaseInfoResponse baseInfo(Account user) {
        DisplayInfo info = new DisplayInfo();
        info.identifier = user.accountId;
        info.kind = 0;
        info.text = user.realName == null ? "" : user.realName;
        info.source = user.avatar;
        info.level = user.sex;
        info.detail = user.phone;
        PersonAccount account = new PersonAccount();
        account.accountInfo = info;
        account.accountNo = user.phone;
        BaseInfoResponse response = new BaseInfoResponse();
        response.response = Call.ok();
        response.account = account;
        response.cityId = user.cityId;
        response.gradeId = user.gradeId;
        response.userType = 0;
        response.hasUserType = true;
        return response;
    }

    /**
     * Read as ViewInfo, the layout the three callers share: title = nick name, width = city id, kind = sex,
     * height = grade id, description = avatar. Fields left at zero / empty stay as they are.
     */
    SetBaseInfoResponse setBaseInfo(Call call, Account user) {
        ViewInfo request = call.read(new ViewInfo());
        if (request.title != null && !request.title.isEmpty()) {
            user.realName = request.title;
        }
        if (request.width != 0) {
            user.cityId = request.width;
        }
        if (request.kind != 0) {
            user.sex = request.kind;
        }
        if (request.height != 0) {
            user.gradeId = request.height;
        }
        if (request.description != null && !request.description.isEmpty()) {
            user.avatar = request.description;
        }
        SetBaseInfoResponse response = new SetBaseInfoResponse();
        response.response = Call.ok();
        return response;
    }
}
