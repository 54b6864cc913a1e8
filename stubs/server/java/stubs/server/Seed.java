package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed file stubs/server/seed.json (found from the working directory upwards, or named by the system
 * property stubs.server.seed) into the catalog and the accounts. Lessons are given as a day offset from today and a
 * local time, so the timetable always lies around the day the server starts.
 */
final class Seed {
    static File find() {
        String named = System.getProperty("stubs.server.seed");
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/seed.json");
            if (file.isFile()) {
                return file;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + new File("").getAbsolutePath());
    }

    static void load(File file, Catalog catalog, Accounts accounts) throws IOException {
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (JSONObject o : list(seed, "cities")) {
                catalog.cities.add(new Catalog.City(o.getInt("id"), o.getString("name"), o.optInt("code"),
                        o.optBoolean("open", true), o.optBoolean("hot")));
            }
            for (JSONObject o : list(seed, "districts")) {
                catalog.districts.add(new Catalog.District(o.getInt("id"), o.getInt("city"), o.getString("name"),
                        o.optBoolean("open", true)));
            }
            for (JSONObject o : list(seed, "gradeGroups")) {
                catalog.gradeGroups.add(new Catalog.GradeGroup(o.getInt("id"), o.getString("name"), o.optBoolean("open", true)));
            }
            for (JSONObject o : list(seed, "grades")) {
                catalog.grades.add(new Catalog.Grade(o.getInt("id"), o.getString("name"), o.getInt("group")));
            }
            for (JSONObject o : list(seed, "subjects")) {
                List<Integer> grades = new ArrayList<>();
                JSONArray ids = o.getJSONArray("grades");
                for (int i = 0; i < ids.length(); i++) {
                    grades.add(ids.getInt(i));
                }
                catalog.subjects.add(new Catalog.Subject(o.getInt("id"), o.getString("name"), o.optString("short", ""),
                        o.optInt("groupType"), grades));
            }
            for (JSONObject o : list(seed, "subjectGroups")) {
                catalog.subjectGroups.put(o.getInt("type"), o.getString("name"));
            }
            JSONObject configs = seed.optJSONObject("config");
            if (configs != null) {
                for (String name : keys(configs)) {
                    JSONObject config = configs.getJSONObject(name);
                    Map<String, List<String>> entries = new LinkedHashMap<>();
                    for (String key : keys(config)) {
                        List<String> values = new ArrayList<>();
                        JSONArray array = config.optJSONArray(key);
                        if (array == null) {
                            values.add(config.get(key).toString());
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                values.add(array.get(i).toString());
                            }
                        }
                        entries.put(key, values);
                    }
                    catalog.configs.put(name, entries);
                }
            }
            LocalDate today = LocalDate.now();
            for (JSONObject o : list(seed, "ads")) {
                List<Integer> cities = new ArrayList<>();
                JSONArray ids = o.optJSONArray("cities");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    cities.add(ids.getInt(i));
                }
                long until = today.plusDays(o.optInt("days", 1)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                catalog.ads.add(new Catalog.Ad(o.getString("image"), o.optString("link", ""), o.optInt("seconds", 3), until, cities));
            }
            JSONObject courseWork = seed.optJSONObject("courseWork");
            for (String lesson : courseWork == null ? List.<String>of() : keys(courseWork)) {
                JSONObject w = courseWork.getJSONObject(lesson);
                JSONObject homework = w.optJSONObject("homework");
                JSONObject appraise = w.optJSONObject("appraise");
                JSONObject report = w.optJSONObject("report");
                catalog.courseWork.put(lesson, new CourseWork(w.optInt("classType", 1),
                        homework == null ? 0 : homework.getLong("id"), homework == null ? 0 : homework.optInt("status"),
                        homework == null ? 0 : homework.optInt("type"), homework != null && homework.optBoolean("summary"),
                        appraise == null ? "" : appraise.getString("id"), appraise == null ? 0 : appraise.optInt("state"),
                        report == null ? 0 : report.getLong("id"), report == null ? 0 : report.optInt("state"),
                        w.optBoolean("preview")));
            }
            for (JSONObject o : list(seed, "accounts")) {
                Account account = accounts.create(o.getString("phone"));
                account.password = o.optString("password", null);
                account.realName = o.optString("name", "");
                account.cityId = o.optInt("city");
                account.gradeId = o.optInt("grade");
                for (JSONObject l : list(o, "lessons")) {
                    long start = today.plusDays(l.optInt("day")).atTime(LocalTime.parse(l.getString("at")))
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    account.lessons.add(new Lesson(l.getString("id"), l.getString("title"), l.optString("teacher", ""), start, l.optInt("minutes", 60)));
                }
            }
        } catch (JSONException e) {
            throw new IOException("bad seed file " + file + ": " + e.getMessage(), e);
        }
    }

    private static List<JSONObject> list(JSONObject parent, String name) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = parent.optJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    private static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        object.keys().forEachRemaining(keys::add);
        return keys;
    }
}
