package stubs.server;

import app.proto.CourseStateItem;
import app.proto.CourseStateRequest;
import app.proto.CourseStateResponse;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The logged-in student's timetable: the month view counts the lessons of each day in the asked window. */
final class ScheduleRoutes {
    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/qq_live_app/course/timetable/month_view", (call, user) -> monthView(call, user));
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
}
