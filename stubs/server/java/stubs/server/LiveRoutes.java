package stubs.server;

import app.audio.proto.AgoraAuthInfo;
import app.audio.proto.AudioInfo;
import app.audio.proto.AuthInfoResponse;
import app.audio.proto.TalAuthInfo;
import app.messages.EmptyReply;
import app.messages.TokenMessage;
import app.parcel.StringParcel;
import app.proto2.Block;
import app.proto2.Document;
import app.proto2.MessageReply;
import app.proto2.Reply;
import app.proto2.Summary;
import app.proto2.SyncRequest;
import ce.audio.proto.TextFlagsMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live classroom's endpoints, computed from the logged-in student's lessons (a lesson id is a live course id):
 * enter room, course info (teacher and students of the room), the line and its auth info, help requests, answer
 * pictures bound to the course, and the live logs. A course id the student has no lesson of is refused (2101).
 * Each course's room is "room_" + course id; its teacher publishes as uid 9000 + the teacher's place among the
 * distinct teachers of the account's lessons, the student as its user id. The line of a course is 1 (Agora) until
 * a test sets another (setLine).
 */
public final class LiveRoutes {
    static final int NO_SUCH_CLASS = 2101;

    private final Accounts accounts;
    private final Map<String, Integer> lines = new HashMap<>();
    private final Map<String, List<String>> helps = new LinkedHashMap<>();
    private final Map<String, List<String>> pictures = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();

    LiveRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/live_order_course/pre_app_student_enter_room", (call, user) -> enterRoom(call, user));
        routes.put("/pt/v3/live_order_course/live_order_course_info", (call, user) -> courseInfo(call, user));
        routes.put("/pt/v1/live_order_course/check_user_in_room", (call, user) -> inRoom(call, user));
        routes.put("/pt/v3/live_order_course/communication_authinfo", (call, user) -> authInfo(call, user));
        routes.put("/pt/v1/livecloud/live_order_course_help", (call, user) -> help(call, user));
        routes.put("/pt/v1/live_answer/image_bind", (call, user) -> bindPicture(call, user));
        routes.put("/pt/v1/live/log_upload", (call, user) -> log(call, user));
        // The storage auth path also serves other uploads (audio, files): their FileUploadRequest starts with the
        // file name (field 1, a string: tag byte 10); a picture answer's RecordOptions has a varint type there, or
        // starts at field 2.
        Route other = routes.get("/pt/v2/image/qcloud_upload_auth");
        routes.put("/pt/v2/image/qcloud_upload_auth", (call, user) -> other != null && call.body.length > 0 && call.body[0] == 10
                ? other.answer(call, user) : uploadAuth(call, user));
        routes.put("/pb/v1/media/add/image", (call, user) -> imageAdded(call));
        routes.put("/pb/v2/play_info/image_urls", (call, user) -> imageUrls(call));
    }

    static final String REGION = "ap-beijing";
    static final String BUCKET = "live-answer-1250000000";
    private final Map<String, String> pendingUploads = new HashMap<>();
    private final Map<String, Long> images = new LinkedHashMap<>();
    private long nextUpload = 1;

    /** The address the storage service gives an object of the live bucket. */
    static String objectUrl(String key) {
        return "https://" + BUCKET + ".cos." + REGION + ".myqcloud.com/" + key;
    }

    /**
     * RecordOptions {type, title = user id, body = file name} → RecordReply {label = upload id, detail = where
     * and how to put the picture in the storage service: name = the sign, email = the object key, phone/address/city
     * = session secret id/key/token, createTime/updateTime = valid from/until (s), province = region, country =
     * bucket}.
     */
    synchronized app.proto2.RecordReply uploadAuth(Call call, Account user) {
        app.proto2.RecordOptions request = call.read(new app.proto2.RecordOptions());
        String fileId = "up" + (nextUpload++);
        String key = "live/" + user.userId + "/" + fileId + "_" + request.body;
        pendingUploads.put(fileId, key);
        app.messages.RecordDetail detail = new app.messages.RecordDetail();
        detail.name = "sign-" + fileId;
        detail.email = key;
        detail.phone = "stub-secret-id";
        detail.address = "stub-secret-key";
        detail.city = "stub-session-token";
        long now = System.currentTimeMillis() / 1000;
        detail.createTime = now;
        detail.updateTime = now + 3600;
        detail.province = REGION;
        detail.country = BUCKET;
        app.proto2.RecordReply reply = new app.proto2.RecordReply();
        reply.response = Call.ok();
        reply.label = fileId;
        reply.note = "";
        reply.detail = detail;
        return reply;
    }

    /**
     * UploadRequest {fileId, objectPath = "/" + key, ...} → UploadResponse {resourceId, fileUrl = the object's
     * address}; refused (2102) when the upload id is unknown or the storage service holds no bytes there.
     */
    synchronized app.upload.UploadResponse imageAdded(Call call) {
        app.upload.UploadRequest request = call.read(new app.upload.UploadRequest());
        String key = pendingUploads.get(request.fileId);
        String url = key == null ? null : objectUrl(key);
        if (key == null || !("/" + key).equals(request.objectPath)
                || com.tencent.cos.xml.CosXmlSimpleService.getObject(url) == null) {
            throw new Refusal(2102, "图片不存在");
        }
        long resourceId = 50000 + images.size();
        images.put(url, resourceId);
        app.upload.UploadResponse response = new app.upload.UploadResponse();
        response.response = Call.ok();
        response.resourceId = resourceId;
        response.fileUrl = url;
        return response;
    }

    /** StringArrayParcel {values = picture addresses} → ListResponse {items = one Profile {tags = the play addresses}}. */
    synchronized app.messages.ListResponse imageUrls(Call call) {
        app.parcel.StringArrayParcel request = call.read(new app.parcel.StringArrayParcel());
        List<String> urls = new ArrayList<>();
        for (String url : request.values) {
            if (images.containsKey(url)) {
                urls.add(url);
            }
        }
        app.messages.Profile profile = new app.messages.Profile();
        profile.tags = urls.toArray(new String[0]);
        app.messages.ListResponse response = new app.messages.ListResponse();
        response.response = Call.ok();
        response.items = new app.messages.Profile[]{profile};
        return response;
    }

    /** The pictures the storage service received and the server took in, with their resource ids. */
    public synchronized Map<String, Long> images() {
        return new LinkedHashMap<>(images);
    }

    /** The lesson of the course id among the user's lessons; refused when there is none. */
    private static Lesson lesson(Account user, String courseId) {
        if (courseId != null) {
            for (Lesson lesson : user.lessons) {
                if (lesson.id().equals(courseId)) {
                    return lesson;
                }
            }
        }
        throw new Refusal(NO_SUCH_CLASS, "课程不存在");
    }

    /** The uid the course's teacher publishes as. */
    static long teacherUid(Account user, Lesson lesson) {
        List<String> teachers = new ArrayList<>();
        for (Lesson l : user.lessons) {
            if (!teachers.contains(l.teacher())) {
                teachers.add(l.teacher());
            }
        }
        return 9000 + teachers.indexOf(lesson.teacher());
    }

    static String room(String courseId) {
        return "room_" + courseId;
    }

    /** StringParcel {text = parent course id} → MessageReply {message = the live course id} (the same id here). */
    MessageReply enterRoom(Call call, Account user) {
        StringParcel request = call.read(new StringParcel());
        Lesson lesson = lesson(user, request.text);
        MessageReply reply = new MessageReply();
        reply.response = Call.ok();
        reply.message = lesson.id();
        return reply;
    }

    /**
     * StringParcel {text = live course id} → FlagResponse {enabled = the student is in the course's room on another
     * device already}. The stand-in serves one device, so the flag is set only when a test has put the student in
     * the room elsewhere (inRoomElsewhere); a course the student has no lesson of is refused.
     */
    app.messages.FlagResponse inRoom(Call call, Account user) {
        StringParcel request = call.read(new StringParcel());
        Lesson lesson = lesson(user, request.text);
        app.messages.FlagResponse reply = new app.messages.FlagResponse();
        reply.response = Call.ok();
        synchronized (elsewhere) {
            reply.enabled = elsewhere.contains(user.userId + "/" + lesson.id());
        }
        reply.hasEnabled = true;
        return reply;
    }

    private final java.util.Set<String> elsewhere = new java.util.HashSet<>();

    /** The account of the phone is in the course's room on another device (the app then asks before entering). */
    public void inRoomElsewhere(String phone, String courseId) {
        synchronized (elsewhere) {
            elsewhere.add(accounts.byPhone(phone).userId + "/" + courseId);
        }
    }

    /**
     * The course's lesson begins now (the teacher opened the room): its start moves to this moment for every
     * account that has it, so the course list shows it in class, with its "enter class".
     */
    public void beginNow(String courseId) {
        long now = System.currentTimeMillis();
        for (Account account : accounts.all()) {
            synchronized (account) {
                for (int i = 0; i < account.lessons.size(); i++) {
                    Lesson l = account.lessons.get(i);
                    if (l.id().equals(courseId)) {
                        account.lessons.set(i, new Lesson(l.id(), l.title(), l.teacher(), now, l.minutes()));
                    }
                }
            }
        }
    }

    /** The course is withdrawn: its lesson leaves every account's timetable, so the server no longer knows the id. */
    public void withdraw(String courseId) {
        for (Account account : accounts.all()) {
            synchronized (account) {
                account.lessons.removeIf(l -> l.id().equals(courseId));
            }
        }
    }

    /**
     * TokenMessage {text = course id} → Reply {header = SyncRequest {title = lesson title, summary = the teacher
     * (uid, userId, userName, streamIds), blocks = the student (userId, userName, type 1, agoraUid, streamIds)}}.
     */
    Reply courseInfo(Call call, Account user) {
        TokenMessage request = call.read(new TokenMessage());
        Lesson lesson = lesson(user, request.text);
        long teacher = teacherUid(user, lesson);
        SyncRequest info = new SyncRequest();
        info.title = lesson.title();
        info.mode = line(lesson.id());
        Summary summary = new Summary();
        summary.uid = teacher;
        summary.userId = teacher;
        summary.userName = lesson.teacher();
        summary.streamId = String.valueOf(teacher);
        summary.zegoStreamId = "zego_" + teacher;
        summary.zbyStreamId = "zby_" + teacher;
        info.summary = summary;
        // The teacher as the page lists them (the icon list when an assistant leads).
        app.messages.DisplayInfo metadata = new app.messages.DisplayInfo();
        metadata.identifier = String.valueOf(teacher);
        metadata.text = lesson.teacher();
        info.metadata = metadata;
        Block self = new Block();
        self.userId = user.userId;
        self.userName = user.realName == null ? "" : user.realName;
        self.type = 1;
        self.agoraUid = user.userId;
        self.streamId = String.valueOf(user.userId);
        self.zegoStreamId = "zego_" + user.userId;
        self.zbyStreamId = "zby_" + user.userId;
        info.blocks = new Block[]{self};
        Reply reply = new Reply();
        reply.response = Call.ok();
        reply.header = info;
        return reply;
    }

    /**
     * TextFlagsMessage {text = course id, flags = the lines the app has} → AuthInfoResponse {streamType = the
     * course's line, and that line's info: app id "stub-app", room, the student's uid, a channel key}.
     */
    AuthInfoResponse authInfo(Call call, Account user) {
        TextFlagsMessage request = call.read(new TextFlagsMessage());
        Lesson lesson = lesson(user, request.text);
        int line = line(lesson.id());
        AuthInfoResponse response = new AuthInfoResponse();
        response.response = Call.ok();
        response.streamType = line;
        String room = room(lesson.id());
        if (line == 1) {
            AgoraAuthInfo agora = new AgoraAuthInfo();
            agora.appId = "stub-agora-app";
            agora.roomId = room;
            agora.uid = user.userId;
            // This channel key is a plain string built from the room and uid. Agora's own servers
            // accept only keys generated from the app id and its certificate, so this one works
            // only where no real Agora join is made.
            agora.channelKey = "key-" + room + "-" + user.userId;
            agora.certificate = "stub-certificate";
            agora.salt = "stub-salt";
            response.agoraInfo = agora;
        } else if (line == 2) {
            AudioInfo zego = new AudioInfo();
            zego.appId = "stub-zego-app";
            zego.roomId = room;
            zego.uid = user.userId;
            zego.streamId = "zego_" + user.userId;
            response.zegoInfo = zego;
        } else {
            TalAuthInfo tal = new TalAuthInfo();
            tal.appId = "stub-stream-app";
            tal.roomId = room;
            tal.uid = user.userId;
            tal.streamId = "zby_" + user.userId;
            response.talInfo = tal;
        }
        return response;
    }

    /**
     * Document {name = course id, or empty from a replay, author = phone to call back} → recorded; an empty reply.
     */
    EmptyReply help(Call call, Account user) {
        Document request = call.read(new Document());
        if (!request.name.isEmpty()) {
            lesson(user, request.name);
        }
        synchronized (helps) {
            helps.computeIfAbsent(request.name, k -> new ArrayList<>()).add(request.author);
        }
        EmptyReply reply = new EmptyReply();
        reply.response = Call.ok();
        return reply;
    }

    /** Query course_id and image (the picture's address) → bound to the course; an empty reply. */
    EmptyReply bindPicture(Call call, Account user) {
        String courseId = call.param("course_id");
        lesson(user, courseId);
        synchronized (pictures) {
            pictures.computeIfAbsent(courseId, k -> new ArrayList<>()).add(call.param("image"));
        }
        EmptyReply reply = new EmptyReply();
        reply.response = Call.ok();
        return reply;
    }

    /** A live log post: kept as its text. */
    EmptyReply log(Call call, Account user) {
        synchronized (logs) {
            logs.add(new String(call.body, java.nio.charset.StandardCharsets.UTF_8));
        }
        EmptyReply reply = new EmptyReply();
        reply.response = Call.ok();
        return reply;
    }

    public synchronized int line(String courseId) {
        return lines.getOrDefault(courseId, 1);
    }

    /** Sets the line the server answers for the course (1 Agora, 2 ZEGO, 4 stream line). */
    public synchronized void setLine(String courseId, int line) {
        lines.put(courseId, line);
    }

    /**
     * The uids publishing in a room, as the RTC vendor's servers would list them: the teacher of the room's
     * course, for every account that has that lesson; none for a room the server does not know.
     */
    public List<Integer> publishers(String room) {
        List<Integer> uids = new ArrayList<>();
        for (Account account : accounts.all()) {
            for (Lesson lesson : account.lessons) {
                if (room(lesson.id()).equals(room)) {
                    int uid = (int) teacherUid(account, lesson);
                    if (!uids.contains(uid)) {
                        uids.add(uid);
                    }
                }
            }
        }
        return uids;
    }

    /** The call-back phones of the help requests of a course ("": from a replay), in order. */
    public List<String> helps(String courseId) {
        synchronized (helps) {
            return new ArrayList<>(helps.getOrDefault(courseId, List.of()));
        }
    }

    /** The picture addresses bound to a course, in order. */
    public List<String> pictures(String courseId) {
        synchronized (pictures) {
            return new ArrayList<>(pictures.getOrDefault(courseId, List.of()));
        }
    }

    public List<String> logs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
