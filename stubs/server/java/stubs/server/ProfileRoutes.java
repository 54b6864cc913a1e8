package stubs.server;

import app.messages.BaseInfoResponse;
import app.messages.DisplayInfo;
import app.messages.PersonAccount;
import app.messages.SetBaseInfoResponse;
import app.messages.ViewInfo;

import java.util.Map;

/** The logged-in student's base info: read it, change it. */
final class ProfileRoutes {
    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/student/base_info", (call, user) -> baseInfo(user));
        routes.put("/pt/v1/student/set_base_info", (call, user) -> setBaseInfo(call, user));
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
