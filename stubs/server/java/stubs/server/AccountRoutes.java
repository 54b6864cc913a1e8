package stubs.server;

import app.cache.PageDetailResponse;
import app.cache.PageRequest;
import app.cache.PageResponse;
import app.cache.PageSettings;
import app.cache.PageUpdate;
import app.messages.EmptyReply;
import app.messages.OptionResponse;
import app.messages.RegisterRequest;
import app.messages.RegisterResponse;

import java.util.Map;

/**
 * Accounts: image captcha, SMS captcha, register, password login, captcha login, token login and reset password.
 * A login answers PageDetailResponse as the login screens read it: timestamp = user id, title = token,
 * author = session id, source = refresh token, note = account id.
 */
final class AccountRoutes {
    private final Accounts accounts;
    private final Captchas captchas;

    AccountRoutes(Accounts accounts, Captchas captchas) {
        this.accounts = accounts;
        this.captchas = captchas;
    }

    void into(Map<String, Route> routes) {
        routes.put("/pb/v1/verification/code/generate", (call, user) -> imageCaptcha(call));
        routes.put("/pt/v1/verification/code/generate", (call, user) -> imageCaptcha(call));
        routes.put("/pb/v1/captcha/apply", (call, user) -> smsCaptcha(call));
        routes.put("/pt/v1/captcha/apply", (call, user) -> smsCaptcha(call));
        routes.put("/pb/v1/qq_live/password_login", (call, user) -> passwordLogin(call));
        routes.put("/pb/v1/password_login", (call, user) -> passwordLogin(call));
        routes.put("/pb/v1/qq_live/captcha_login", (call, user) -> captchaLogin(call));
        routes.put("/pb/v1/captcha_login", (call, user) -> captchaLogin(call));
        routes.put("/pb/v1/qq_live_app/student/register", (call, user) -> register(call));
        routes.put("/pb/v2/register", (call, user) -> register(call));
        routes.put("/pt/v1/token_session_login", (call, user) -> login(accounts.renewSession(user)));
        routes.put("/pb/v1/resetpasswd", (call, user) -> resetPassword(call));
        routes.put("/pt/v1/student/options", (call, user) -> options(user));
    }

    /**
     * Request app.cache.StatusInfo {label = phone, enabled = an image code is wanted}. Answers PageResponse
     * {url = captcha id, body = link to the image, empty when no image code is needed}.
     */
    PageResponse imageCaptcha(Call call) {
        app.cache.StatusInfo request = call.read(new app.cache.StatusInfo());
        PageResponse response = new PageResponse();
        response.response = Call.ok();
        if (request.enabled) {
            Captchas.Image image = captchas.newImage(request.label);
            response.url = image.id();
            response.body = call.base + "/captcha/" + image.id() + ".png";
        } else {
            captchas.useImage(request.label);
            response.url = "";
            response.body = "";
        }
        return response;
    }

    /**
     * Request PageSettings {title = phone, kind = code type (1 login/register, 4 reset password), summary = captcha
     * id, link = image code}. Refuses 2004 when an image code is waiting for the phone and link is not it.
     */
    EmptyReply smsCaptcha(Call call) {
        PageSettings request = call.read(new PageSettings());
        Captchas.Image image = captchas.pendingImage(request.title);
        if (image != null) {
            if (!image.code().equalsIgnoreCase(request.link)) {
                captchas.useImage(request.title);
                throw new Refusal(2004, "图形验证码错误");
            }
            captchas.useImage(request.title);
        }
        captchas.sendSms(request.title, request.kind);
        EmptyReply reply = new EmptyReply();
        reply.response = Call.ok();
        return reply;
    }

    /**
     * Request PageUpdate {title = phone, description = password, url = device id}. 1002 unknown phone, 1003 an
     * account without a password (registered by SMS code), 1004 wrong password.
     */
    PageDetailResponse passwordLogin(Call call) {
        PageUpdate request = call.read(new PageUpdate());
        Account account = accounts.byPhone(request.title);
        if (account == null) {
            throw new Refusal(1002, "账号不存在");
        }
        if (account.password == null || account.password.isEmpty()) {
            throw new Refusal(1003, "该账号未设置密码");
        }
        if (!account.password.equals(request.description)) {
            throw new Refusal(1004, "密码错误");
        }
        account.deviceId = request.url;
        return login(accounts.signIn(account));
    }

    /**
     * Request PageRequest {title = phone, description = SMS code, url = device id}. 1004 wrong code; 1501 when the
     * phone has no account yet (the code stays good for the register that follows).
     */
    PageDetailResponse captchaLogin(Call call) {
        PageRequest request = call.read(new PageRequest());
        if (!captchas.smsMatches(request.title, request.description)) {
            throw new Refusal(1004, "验证码错误");
        }
        Account account = accounts.byPhone(request.title);
        if (account == null) {
            throw new Refusal(1501, "请完善信息");
        }
        captchas.useSms(request.title);
        account.deviceId = request.url;
        return login(accounts.signIn(account));
    }

    /** RegisterRequest with the phone's SMS code. 1002 wrong code, 1005 phone taken. Logs the new account in. */
    RegisterResponse register(Call call) {
        RegisterRequest request = call.read(new RegisterRequest());
        if (!captchas.smsMatches(request.phoneNumber, request.captchaCode)) {
            throw new Refusal(1002, "验证码错误或已失效");
        }
        if (accounts.byPhone(request.phoneNumber) != null) {
            throw new Refusal(1005, "该手机号已注册");
        }
        captchas.useSms(request.phoneNumber);
        Account account = accounts.create(request.phoneNumber);
        account.realName = request.realName;
        account.deviceId = request.deviceId;
        account.channelCode = request.channelCode;
        accounts.signIn(account);
        RegisterResponse response = new RegisterResponse();
        response.response = Call.ok();
        response.userId = account.userId;
        response.token = account.token;
        response.sessionId = account.sessionId;
        response.refreshToken = account.refreshToken;
        response.accountId = account.accountId;
        response.newUser = true;
        return response;
    }

    /**
     * Request PageRequest {title = phone, description = new password, detail = where, url = SMS code}. 1002 unknown
     * phone, 1004 wrong code. Sets the password and ends the account's login.
     */
    EmptyReply resetPassword(Call call) {
        PageRequest request = call.read(new PageRequest());
        Account account = accounts.byPhone(request.title);
        if (account == null) {
            throw new Refusal(1002, "账号不存在");
        }
        if (!captchas.smsMatches(request.title, request.url)) {
            throw new Refusal(1004, "验证码错误");
        }
        captchas.useSms(request.title);
        account.password = request.description;
        account.token = null;
        account.sessionId = null;
        EmptyReply reply = new EmptyReply();
        reply.response = Call.ok();
        return reply;
    }

    /** The logged-in student's options: OptionResponse {optionStatus = where the student stands with the user agreement}. */
    OptionResponse options(Account user) {
        OptionResponse response = new OptionResponse();
        response.response = Call.ok();
        synchronized (user) {
            response.optionStatus = user.agreement;
        }
        return response;
    }

    /** New terms of use: every student is asked to agree to them (status 1) at the next login. */
    void newAgreement() {
        for (Account account : accounts.all()) {
            synchronized (account) {
                account.agreement = 1;
            }
        }
    }

    static PageDetailResponse login(Account account) {
        PageDetailResponse response = new PageDetailResponse();
        response.response = Call.ok();
        response.timestamp = account.userId;
        response.title = account.token;
        response.author = account.sessionId;
        response.source = account.refreshToken;
        response.note = account.accountId;
        return response;
    }
}
