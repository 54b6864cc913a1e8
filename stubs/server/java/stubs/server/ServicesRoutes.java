package stubs.server;

import app.proto3.Choice;
import app.proto3.Envelope;
import app.proto3.Query;
import app.proto3.Sample;
import app.proto3.Section;
import app.proto3.Value;
import app.score.ScoreTaskResponse;
import proto.messages.ResultBatch;
import proto.messages.ResultInfo;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The background services' endpoints, from the seed's "services" key: the level tables (all levels, the user's
 * level with its discount), the score types (points of each homework kind) and the daily login reward; and the
 * settings a test gives the stand-in: the latest app version with its package (served as a file), and the push
 * broker the connection info names.
 */
public final class ServicesRoutes {
    /** The path the latest package is served under. */
    public static final String PACKAGE_PATH = "/download/student-latest.apk";

    private final Catalog catalog;
    private final List<Level> levels = new ArrayList<>();
    private final Map<String, Integer> userLevels = new HashMap<>();
    private final Map<Integer, Integer> points = new LinkedHashMap<>();
    private final Map<Integer, String> pointNames = new HashMap<>();
    private final Set<Long> rewarded = new HashSet<>();
    private int loginReward;
    private volatile byte[] packageBytes;

    record Level(int id, String name, boolean paid, double discount) {
    }

    ServicesRoutes(Catalog catalog, File seed) throws IOException {
        this.catalog = catalog;
        try {
            JSONObject services = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                    .optJSONObject("services");
            if (services == null) {
                return;
            }
            JSONArray list = services.optJSONArray("levels");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                levels.add(new Level(o.getInt("id"), o.getString("name"), o.optBoolean("paid"), o.optDouble("discount", 1.0)));
            }
            JSONObject users = services.optJSONObject("userLevels");
            if (users != null) {
                for (java.util.Iterator<String> it = users.keys(); it.hasNext(); ) {
                    String phone = it.next();
                    userLevels.put(phone, users.getInt(phone));
                }
            }
            list = services.optJSONArray("scores");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                points.put(o.getInt("type"), o.getInt("points"));
                pointNames.put(o.getInt("type"), o.optString("name"));
            }
            loginReward = services.optInt("loginReward");
        } catch (JSONException e) {
            throw new IOException("bad seed " + seed, e);
        }
    }

    void into(Map<String, Route> routes) {
        routes.put("/cpb/v1/level/get_level_detail", (call, user) -> allLevels());
        routes.put("/pt/v1/level/get_user_level_detail", (call, user) -> userLevel(user));
        routes.put("/cpb/v2/score/score_type_list", (call, user) -> scoreTypes());
        routes.put("/pt/v1/score-mall/user-task/task-login", (call, user) -> loginTask(user));
        routes.put(PACKAGE_PATH, (call, user) -> packageFile());
    }

    /** Envelope: one Section a level, its Block {priority = level id, label = name, count = discount in percent}. */
    synchronized Envelope allLevels() {
        Envelope envelope = new Envelope();
        envelope.response = Call.ok();
        List<Section> sections = new ArrayList<>();
        for (Level level : levels) {
            app.proto3.Block block = new app.proto3.Block();
            block.priority = level.id();
            block.label = level.name();
            block.count = (int) Math.round(level.discount() * 100);
            Section section = new Section();
            section.sections = new app.proto3.Block[]{block};
            sections.add(section);
        }
        envelope.items = sections.toArray(new Section[0]);
        return envelope;
    }

    /**
     * Query with one Choice for the user's level: kind 1 when it is a paid level (else 2), value {status = level id,
     * title = name, payload Sample = discount}. No level: no entries.
     */
    synchronized Query userLevel(Account user) {
        Query query = new Query();
        query.response = Call.ok();
        Integer id = userLevels.get(user.phone);
        Level level = null;
        for (Level l : levels) {
            if (id != null && l.id() == id) {
                level = l;
            }
        }
        if (level == null) {
            query.entries = new Choice[0];
            return query;
        }
        Sample discount = new Sample();
        discount.value = level.discount();
        discount.hasValue = true;
        Value value = new Value();
        value.status = level.id();
        value.hasStatus = true;
        value.title = level.name();
        value.hasTitle = true;
        value.payloadCase = 104;
        value.payload = discount;
        Choice choice = new Choice();
        choice.kind = level.paid() ? 1 : 2;
        choice.hasKind = true;
        choice.value = value;
        query.entries = new Choice[]{choice};
        return query;
    }

    /** ResultBatch: ResultInfo {errorCode = score type, count = points, label = name} for each type. */
    synchronized ResultBatch scoreTypes() {
        ResultBatch batch = new ResultBatch();
        batch.response = Call.ok();
        List<ResultInfo> results = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : points.entrySet()) {
            ResultInfo info = new ResultInfo();
            info.errorCode = e.getKey();
            info.hasErrorCode = true;
            info.count = e.getValue();
            info.hasCount = true;
            info.label = pointNames.get(e.getKey());
            info.hasLabel = true;
            results.add(info);
        }
        batch.results = results.toArray(new ResultInfo[0]);
        return batch;
    }

    /** The login task: the seed's reward on the first call of a server run, then status -1 (already done) and 0. */
    synchronized ScoreTaskResponse loginTask(Account user) {
        ScoreTaskResponse reply = new ScoreTaskResponse();
        reply.response = Call.ok();
        reply.taskInfo = new ScoreTaskResponse.TaskInfo();
        if (rewarded.add(user.userId)) {
            reply.taskInfo.status = 1;
            reply.taskInfo.score = loginReward;
        } else {
            reply.taskInfo.status = -1;
        }
        return reply;
    }

    private MessageNano packageFile() {
        byte[] bytes = packageBytes;
        if (bytes == null) {
            throw new Refusal(404, "no package");
        }
        return new RawFile(bytes);
    }

    /**
     * The version check answers with this version from now on (type 3 = forced), its package being these bytes,
     * served at {@link #PACKAGE_PATH} of this server (no bytes: the link names a package the server doesn't have).
     */
    public synchronized void publishVersion(String version, int type, byte[] apk, String serverUrl) {
        packageBytes = apk;
        String link = serverUrl + (apk == null ? "/download/missing.apk" : PACKAGE_PATH);
        Map<String, List<String>> upgrade = new LinkedHashMap<>();
        upgrade.put("version", List.of(version));
        upgrade.put("type", List.of(String.valueOf(type)));
        upgrade.put("url", List.of(link));
        upgrade.put("checksum", List.of(Integer.toHexString(java.util.Arrays.hashCode(apk))));
        catalog.configs.put("upgrade", upgrade);
    }

    /** The phone's account is at this level from now on (0: none). */
    public synchronized void userLevel(String phone, int levelId) {
        userLevels.put(phone, levelId);
    }

    /** The push connection info names this broker from now on. */
    public synchronized void pushBroker(String host, int port) {
        Map<String, List<String>> push = new LinkedHashMap<>(catalog.configs.getOrDefault("push", Map.of()));
        push.put("host", List.of(host));
        push.put("port", List.of(String.valueOf(port)));
        catalog.configs.put("push", push);
    }

    /** The push topics the connection info names. */
    public synchronized List<String> pushTopics() {
        return catalog.configs.getOrDefault("push", Map.of()).getOrDefault("topics", List.of());
    }

    /** A reply that is a file, not a message: its bytes go out as they are. */
    private static final class RawFile extends MessageNano {
        private final byte[] bytes;

        RawFile(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        protected int computeSerializedSize() {
            return bytes.length;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the bytes with no field tags or lengths, unlike a generated nano message,
            // which writes each set field tagged.
            output.writeRawBytes(bytes);
        }

        @Override
        public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) {
            // Reads nothing from the input and returns this unchanged, unlike a generated nano
            // message, whose mergeFrom parses the input's fields into itself.
            return this;
        }
    }
}
