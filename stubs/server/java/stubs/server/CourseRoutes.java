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
     * CourseListResponse.detail: groups = (grade id, subject id) for each grade a subject is taught in (DataCache
     * keys them by the second, its subjects' ids), courses = the grades with their stage (DataCache's Grade list,
     * which the grade picker groups by stage), grades = the subjects as NamedItem {priority = id, text = name},
     * gradeGroups = GradeGroupInfo {status = id, message = name, flag = open}, districts = DistrictItem {count = id,
     * name, active = open, retries = city id} of the city asked for (query city_id; all cities when absent), tags none.
     */
    CourseListResponse gradeCourseList(String cityParam) {
        int cityId = cityParam == null || cityParam.isEmpty() ? 0 : Integer.parseInt(cityParam);
        CourseListData data = new CourseListData();
        List<CourseGroupItem> groups = new ArrayList<>();
        for (Catalog.Subject s : catalog.subjects) {
            for (int grade : s.grades()) {
                CourseGroupItem group = new CourseGroupItem();
                group.courseId = grade;
                group.groupId = s.id();
                groups.add(group);
            }
        }
        data.groups = groups.toArray(new CourseGroupItem[0]);
        List<CourseItem> courses = new ArrayList<>();
        for (Catalog.Grade g : catalog.grades) {
            CourseItem course = new CourseItem();
            course.id = g.id();
            course.name = g.name();
            // DataCache builds Grade(id, name, simpleName, groupType, groupId): stage name, short name, stage id.
            for (Catalog.GradeGroup stage : catalog.gradeGroups) {
                if (stage.id() == g.groupId()) {
                    course.simpleName = stage.name();
                }
            }
            course.groupType = g.name();
            course.groupId = g.groupId();
            courses.add(course);
        }
        data.courses = courses.toArray(new CourseItem[0]);
        List<NamedItem> grades = new ArrayList<>();
        for (Catalog.Subject s : catalog.subjects) {
            NamedItem subject = new NamedItem();
            subject.priority = s.id();
            subject.text = s.name();
            grades.add(subject);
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
