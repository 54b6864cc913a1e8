package stubs.server;

import app.messages.CourseGroupItem;
import app.messages.CourseItem;
import app.messages.CourseListData;
import app.messages.CourseListResponse;
import app.messages.DistrictItem;
import app.messages.GradeGroupInfo;
import app.messages.NamedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The grade and course lists the start loads, from the catalog. */
final class CourseRoutes {
    private final Catalog catalog;

    CourseRoutes(Catalog catalog) {
        this.catalog = catalog;
    }

    void into(Map<String, Route> routes) {
        routes.put("/cpb/v2/config/grade_course_list", (call, user) -> gradeCourseList(call.param("city_id")));
    }

    /**
     * CourseListResponse.detail: groups = (course id, grade id) for each grade a subject is taught in, courses =
     * the subjects, grades = NamedItem {priority = grade id, text = name}, gradeGroups = GradeGroupInfo {status = id,
     * message = name, flag = open}, districts = DistrictItem {count = id, name, active = open, retries = city id} of
     * the city asked for (query city_id; all cities when absent), tags none.
     */
    CourseListResponse gradeCourseList(String cityParam) {
        int cityId = cityParam == null || cityParam.isEmpty() ? 0 : Integer.parseInt(cityParam);
        CourseListData data = new CourseListData();
        List<CourseGroupItem> groups = new ArrayList<>();
        List<CourseItem> courses = new ArrayList<>();
        for (Catalog.Subject s : catalog.subjects) {
            CourseItem course = new CourseItem();
            course.id = s.id();
            course.name = s.name();
            // DataCache builds Grade(id, name, simpleName, groupType, groupId): group name, short name, group type.
            course.simpleName = catalog.subjectGroups.getOrDefault(s.groupType(), "");
            course.groupType = s.shortName();
            course.groupId = s.groupType();
            courses.add(course);
            for (int grade : s.grades()) {
                CourseGroupItem group = new CourseGroupItem();
                group.courseId = s.id();
                group.groupId = grade;
                groups.add(group);
            }
        }
        data.groups = groups.toArray(new CourseGroupItem[0]);
        data.courses = courses.toArray(new CourseItem[0]);
        List<NamedItem> grades = new ArrayList<>();
        for (Catalog.Grade g : catalog.grades) {
            NamedItem grade = new NamedItem();
            grade.priority = g.id();
            grade.text = g.name();
            grades.add(grade);
        }
        data.grades = grades.toArray(new NamedItem[0]);
        List<GradeGroupInfo> gradeGroups = new ArrayList<>();
        for (Catalog.GradeGroup g : catalog.gradeGroups) {
            GradeGroupInfo group = new GradeGroupInfo();
            group.status = g.id();
            group.message = g.name();
            group.flag = g.open();
            gradeGroups.add(group);
        }
        data.gradeGroups = gradeGroups.toArray(new GradeGroupInfo[0]);
        List<DistrictItem> districts = new ArrayList<>();
        for (Catalog.District d : catalog.districts) {
            if (cityId <= 0 || d.cityId() == cityId) {
                DistrictItem district = new DistrictItem();
                district.count = d.id();
                district.name = d.name();
                district.active = d.open();
                district.retries = d.cityId();
                districts.add(district);
            }
        }
        data.districts = districts.toArray(new DistrictItem[0]);
        CourseListResponse response = new CourseListResponse();
        response.response = Call.ok();
        response.detail = data;
        return response;
    }
}
