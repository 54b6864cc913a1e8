package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.cache.PageDetailResponse;
import app.cache.PageRequest;
import app.cache.PageResponse;
import app.cache.PageSettings;
import app.cache.PageUpdate;
import app.messages.EmptyReply;
import app.messages.RegisterRequest;
import app.messages.RegisterResponse;
import app.proto.CourseStateRequest;
import app.proto.CourseStateResponse;
import app.proto4.MixedList;

import com.google.protobuf.nano.MessageNano;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.StubServer;

/** The server stand-in driven over HTTP with the app's own messages: SMS sign-up, then login and the month view. */
public class StubServerTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signUpBySmsThenLogInAndReadTheTimetable() throws Exception {
        String phone = "13900000042";
        app.cache.StatusInfo imageAsk = new app.cache.StatusInfo();
        imageAsk.label = phone;
        imageAsk.enabled = true;
        PageResponse image = post("/pb/v1/verification/code/generate", imageAsk, new PageResponse(), null);
        assertTrue(image.body.endsWith(image.url + ".png"));

        PageSettings sms = new PageSettings();
        sms.title = phone;
        sms.kind = 1;
        sms.summary = image.url;
        sms.link = "WRONG";
        assertEquals(2004, post("/pb/v1/captcha/apply", sms, new EmptyReply(), null).response.level);

        post("/pb/v1/verification/code/generate", imageAsk, new PageResponse(), null);
        sms.link = server.imageCode(phone);
        assertEquals(0, post("/pb/v1/captcha/apply", sms, new EmptyReply(), null).response.level);
        String code = server.lastSmsCode(phone);

        PageRequest captchaLogin = new PageRequest();
        captchaLogin.title = phone;
        captchaLogin.description = code;
        assertEquals(1501, post("/passportsvc/api/pb/v1/qq_live/captcha_login", captchaLogin, new PageDetailResponse(), null).response.level);

        RegisterRequest register = new RegisterRequest();
        register.phoneNumber = phone;
        register.captchaCode = code;
        register.realName = "小明";
        RegisterResponse registered = post("/pb/v1/qq_live_app/student/register", register, new RegisterResponse(), null);
        assertEquals(server.userId(phone), registered.userId);
        assertEquals(server.token(phone), registered.token);

        PageUpdate login = new PageUpdate();
        login.title = "13800000001";
        login.description = "abc123";
        PageDetailResponse session = post("/pb/v1/qq_live/password_login", login, new PageDetailResponse(), null);
        assertEquals(0, session.response.level);
        assertNotNull(session.title);

        CourseStateRequest month = new CourseStateRequest();
        month.startTime = System.currentTimeMillis() - 7L * 86400000L;
        month.endTime = System.currentTimeMillis() + 7L * 86400000L;
        assertEquals(1001, post("/pt/v1/qq_live_app/course/timetable/month_view", month, new CourseStateResponse(), null).response.level);
        CourseStateResponse days = post("/pt/v1/qq_live_app/course/timetable/month_view", month, new CourseStateResponse(), session.title);
        int lessons = 0;
        for (app.proto.CourseStateItem day : days.items) {
            lessons += day.count;
        }
        assertEquals(5, lessons);

        app.proto.TitledRange window = new app.proto.TitledRange();
        window.startTime = month.startTime;
        window.endTime = month.endTime;
        app.proto.ResponseBundle list = post("/pt/v1/qq_live_app/course/get_course_list", window, new app.proto.ResponseBundle(), session.title);
        assertEquals(5, list.items.length);
        assertTrue(list.items[0].badge.startTime < list.items[4].badge.startTime);

        app.messages.SetBaseInfoRequest change = new app.messages.SetBaseInfoRequest();
        change.gradeId = 9;
        assertEquals(0, post("/pt/v1/student/set_base_info", change, new app.messages.SetBaseInfoResponse(), session.title).response.level);
        app.messages.BaseInfoResponse info = post("/pt/v1/student/base_info", null, new app.messages.BaseInfoResponse(), session.title);
        assertEquals(9, info.gradeId);
        assertEquals(1, info.cityId);
        assertEquals("13800000001", info.account.accountNo);

        app.messages.LocationReport home = new app.messages.LocationReport();
        home.title = "中关村大街1号";
        home.accuracy = 1;
        home.address = "北京";
        long id = post("/pt/v1/student/info/addaddress", home, new app.messages.TimedResponse(), session.title).timestamp;
        app.messages.AddressIdRequest pick = new app.messages.AddressIdRequest();
        pick.addressId = id;
        post("/pt/v1/student/info/setdefaultaddress", pick, new EmptyReply(), session.title);
        app.messages.AddressListResponse places = post("/pt/v2/student/getaddresslist", null, new app.messages.AddressListResponse(), session.title);
        assertEquals(1, places.addresses.length);
        assertTrue(places.addresses[0].isDefault);
        assertEquals("中关村大街1号", places.addresses[0].detail);

        assertEquals(4, post("/cpb/v4/config/app_common_config", null, new MixedList(), null).entries.length);
    }

    private <T extends MessageNano> T post(String path, MessageNano body, T reply, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-protobuf");
        if (token != null) {
            http.setRequestProperty("tk", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body == null ? new byte[0] : MessageNano.toByteArray(body));
        }
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return MessageNano.mergeFrom(reply, in.readAllBytes());
        }
    }
}
