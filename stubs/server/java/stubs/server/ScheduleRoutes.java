package stubs.server;

import app.messages.ClientSettings;
import app.messages.DisplayInfo;
import app.proto.ClassInfo;
import app.proto.CourseStateItem;
import app.proto.CourseStateRequest;
import app.proto.CourseStateResponse;
import app.proto.Label;
import app.proto.ResponseBundle;
import app.proto.TitledRange;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The logged-in student's timetable: the lessons in a time window (the day's course list) and the month view, which
 * counts the lessons of each day in the asked window.
 */
final class ScheduleRoutes {
    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/qq_live_app/course/timetable/month_view", (call, user) -> monthView(call, user));
        routes.put("/pt/v1/qq_live_app/course/get_course_list", (call, user) -> courseList(call, user));
    }

    /**
     * Request CourseStateRequest {startTime, endTime (epoch ms), label = user id}. Answers CourseStateResponse with
     * one CourseStateItem {value = start of the day (epoch ms, local zone), count = lessons that day} per day that
     * has lessons in [startTime, endTime).
     */
    CourseStateResponse monthView(Call call, Account user) {
        CourseStateRequest request = call.read(new CourseStateRequest());
        ZoneId zone = ZoneId.systemDefault();
        TreeMap<LocalDate, Integer> days = new TreeMap<>();
        for (Lesson lesson : user.lessons) {
            if (lesson.start() >= request.startTime && lesson.start() < request.endTime) {
                days.merge(Instant.ofEpochMilli(lesson.start()).atZone(zone).toLocalDate(), 1, Integer::sum);
            }
        }
        List<CourseStateItem> items = new ArrayList<>();
        for (Map.Entry<LocalDate, Integer> day : days.entrySet()) {
            CourseStateItem item = new CourseStateItem();
            item.value = day.getKey().atStartOfDay(zone).toInstant().toEpochMilli();
            item.count = day.getValue();
            items.add(item);
        }
        CourseStateResponse response = new CourseStateResponse();
        response.response = Call.ok();
        response.items = items.toArray(new CourseStateItem[0]);
        return response;
    }

    /**
     * Request TitledRange {startTime, endTime (epoch ms), title = user id}. Answers ResponseBundle with one ClassInfo
     * per lesson starting in [startTime, endTime), by start time: title = lesson id, badge = ClientSettings {startTime,
     * endTime}, detail = Label {alias = lesson title}, header = DisplayInfo {text = teacher}, mode = 1 not started,
     * 2 in class, 3 over (by the server's clock).
     */
    ResponseBundle courseList(Call call, Account user) {
        TitledRange request = call.read(new TitledRange());
        long now = System.currentTimeMillis();
        List<Lesson> lessons = new ArrayList<>();
        for (Lesson lesson : user.lessons) {
            if (lesson.start() >= request.startTime && lesson.start() < request.endTime) {
                lessons.add(lesson);
            }
        }
        lessons.sort(Comparator.comparingLong(Lesson::start));
        List<ClassInfo> items = new ArrayList<>();
        for (Lesson lesson : lessons) {
            long end = lesson.start() + lesson.minutes() * 60_000L;
            ClassInfo info = new ClassInfo();
            info.title = lesson.id();
            info.badge = new ClientSettings();
            info.badge.startTime = lesson.start();
            info.badge.endTime = end;
            info.detail = new Label();
            info.detail.alias = lesson.title();
            info.header = new DisplayInfo();
            info.header.text = lesson.teacher();
            info.mode = now < lesson.start() ? 1 : now < end ? 2 : 3;
            items.add(info);
        }
        ResponseBundle response = new ResponseBundle();
        response.response = Call.ok();
        response.items = items.toArray(new ClassInfo[0]);
        return response;
    }
}
