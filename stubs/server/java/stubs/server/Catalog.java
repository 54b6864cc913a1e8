package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The reference data the seed file gives: cities and their districts, grades, subjects and the config lists. */
final class Catalog {
    record City(int id, String name, int code, boolean open, boolean hot) {}

    record District(int id, int cityId, String name, boolean open) {}

    record GradeGroup(int id, String name, boolean open) {}

    record Grade(int id, String name, int groupId) {}

    /** A subject taught in the listed grades. */
    record Subject(int id, String name, String shortName, int groupType, List<Integer> grades) {}

    /** A start-screen ad: image path, link, seconds shown, expiry (epoch ms), cities (none = all). */
    record Ad(String image, String link, int seconds, long until, List<Integer> cities) {}

    final List<Ad> ads = new ArrayList<>();
    final List<City> cities = new ArrayList<>();
    final List<District> districts = new ArrayList<>();
    final List<GradeGroup> gradeGroups = new ArrayList<>();
    final List<Grade> grades = new ArrayList<>();
    final List<Subject> subjects = new ArrayList<>();
    /** The name of each subject group type (seed "subjectGroups"). */
    final Map<Integer, String> subjectGroups = new LinkedHashMap<>();
    /** The course work of the lessons, by lesson id (seed key "courseWork"). */
    final Map<String, CourseWork> courseWork = new LinkedHashMap<>();
    /** Named configs ("basic", "push", ...), each a list of keys with their values. */
    final Map<String, Map<String, List<String>>> configs = new LinkedHashMap<>();

    City city(int id) {
        for (City city : cities) {
            if (city.id() == id) {
                return city;
            }
        }
        return null;
    }

    Grade grade(int id) {
        for (Grade grade : grades) {
            if (grade.id() == id) {
                return grade;
            }
        }
        return null;
    }
}
