package stubs.server;

import app.messages.ClientSettings;
import app.messages.DisplayInfo;
import app.proto.ClassInfo;
import app.proto.CourseStateItem;
import app.proto.CourseStateRequest;
import app.proto.CourseStateResponse;
import app.proto.Label;
import app.proto.CountLabel;
import app.proto.DurationMode;
import app.proto.LevelMessage;
import app.proto.Playback;
import app.messages.CourseDotCountResponse;
import app.messages.IntValues;
import app.rpc.EnvelopeHeader;
import app.rpc.EnvelopeMessage;
import app.rpc.EnvelopeTrailer;
import app.rpc.LeaseInfo;
import app.rpc.PairMessage;
import app.rpc.Reply;
import app.rpc.ResponseEnvelope;
import app.rpc.SettingsGroup;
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
    private final Catalog catalog;

    ScheduleRoutes(Catalog catalog) {
        this.catalog = catalog;
    }

    void into(Map<String, Route> routes) {
        routes.put("/pt/v3/student/learning_center/course_dot_count", (call, user) -> courseDotCount(call, user));
        routes.put("/pt/v1/slice/homework/student/statistic", (call, user) -> unfinishedCount(user));
        routes.put("/pt/v6/slice/homework/student/homework_detail", (call, user) -> homeworkDetail(call, user));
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
     * per lesson starting in [startTime, endTime), by start time, in the fields the app reads: title = lesson id
     * (order course id), badge = ClientSettings {startTime, endTime}, extra = CountLabel {label = lesson title},
     * header = DisplayInfo {text = teacher}, mode = 1 (a course row), level = 1 (taught in this app), kind = 3 (live
     * room), quality = class status 2 not started, 3 in class, 4 over (by the server's clock), rate = class type;
     * from the lesson's course work: detail = Label {token = homework id}, status = Playback {phase = homework
     * status}, stats = LevelMessage {text = appraise id, level = appraise state}, meta = DurationMode {duration =
     * report id, mode = report state}.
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
            info.extra = new CountLabel();
            info.extra.label = lesson.title();
            info.header = new DisplayInfo();
            info.header.text = lesson.teacher();
            info.mode = 1;
            info.level = 1;
            info.kind = 3;
            info.quality = now < lesson.start() ? 2 : now < end ? 3 : 4;
            CourseWork work = catalog.courseWork.getOrDefault(lesson.id(), CourseWork.NONE);
            info.rate = work.classType();
            info.detail = new Label();
            info.detail.token = String.valueOf(work.homeworkId());
            info.status = new Playback();
            info.status.phase = work.homeworkStatus();
            info.stats = new LevelMessage();
            info.stats.text = work.appraiseId();
            info.stats.level = work.appraiseState();
            info.meta = new DurationMode();
            info.meta.duration = work.reportId();
            info.meta.mode = work.reportState();
            items.add(info);
        }
        ResponseBundle response = new ResponseBundle();
        response.response = Call.ok();
        response.items = items.toArray(new ClassInfo[0]);
        return response;
    }

    /**
     * The student's unfinished work, as app.rpc.Reply: status = homework to do (of lessons of the last 7 days or
     * later), size = previews of lessons not over yet, offset = homework to do of older lessons (history).
     */
    Reply unfinishedCount(Account user) {
        long now = System.currentTimeMillis();
        long weekAgo = now - 7 * 86_400_000L;
        Reply reply = new Reply();
        reply.response = Call.ok();
        for (Lesson lesson : user.lessons) {
            CourseWork work = catalog.courseWork.getOrDefault(lesson.id(), CourseWork.NONE);
            if (work.homeworkToDo()) {
                if (lesson.start() >= weekAgo) {
                    reply.status++;
                } else {
                    reply.offset++;
                }
            }
            if (work.preview() && lesson.start() + lesson.minutes() * 60_000L > now) {
                reply.size++;
            }
        }
        return reply;
    }

    /**
     * Request LeaseInfo {sequence = homework id} of one of the student's lessons. Answers ResponseEnvelope {request =
     * EnvelopeMessage {header, trailer = EnvelopeTrailer {homeworkType = the homework's status}, payload: a quiz
     * summary (PairMessage, field 101) or the paper's details (SettingsGroup, field 102)}}; an unknown id is
     * refused (2001).
     */
    ResponseEnvelope homeworkDetail(Call call, Account user) {
        LeaseInfo request = call.read(new LeaseInfo());
        for (Lesson lesson : user.lessons) {
            CourseWork work = catalog.courseWork.getOrDefault(lesson.id(), CourseWork.NONE);
            if (work.homeworkId() != 0 && work.homeworkId() == request.sequence) {
                EnvelopeMessage detail = new EnvelopeMessage();
                detail.header = new EnvelopeHeader();
                detail.trailer = new EnvelopeTrailer();
                detail.trailer.homeworkType = work.homeworkStatus();
                if (work.summary()) {
                    detail.payloadCase = 101;
                    detail.payload = new PairMessage();
                } else {
                    detail.payloadCase = 102;
                    detail.payload = new SettingsGroup();
                }
                ResponseEnvelope response = new ResponseEnvelope();
                response.response = Call.ok();
                response.request = detail;
                return response;
            }
        }
        throw new Refusal(2001, "作业不存在");
    }

    /**
     * Request CourseDotCountRequest {name = user id}. Answers CourseDotCountResponse: items[i].intValue1 = the dots of
     * the learning-centre module of ordinal i (diagnosis, report, homework, feedback, test course): reports ready
     * and homework to do among the student's lessons; retryCount (the test course's count) 0.
     */
    CourseDotCountResponse courseDotCount(Call call, Account user) {
        int reports = 0;
        int homework = 0;
        for (Lesson lesson : user.lessons) {
            CourseWork work = catalog.courseWork.getOrDefault(lesson.id(), CourseWork.NONE);
            reports += work.reportReady() ? 1 : 0;
            homework += work.homeworkToDo() ? 1 : 0;
        }
        int[] dots = {0, reports, homework, 0, 0};
        CourseDotCountResponse response = new CourseDotCountResponse();
        response.response = Call.ok();
        response.items = new IntValues[dots.length];
        for (int i = 0; i < dots.length; i++) {
            response.items[i] = new IntValues();
            response.items[i].intValue1 = dots[i];
        }
        return response;
    }
}
