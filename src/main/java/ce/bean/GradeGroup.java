package ce.bean;

import java.util.List;

import app.grade.Grade;

/** A named group of grades (one row of com.velrator.base.view.grade.SelectGradeView): its name and its grades. */
public final class GradeGroup {
    private final String name;
    private final List<Grade> grades;

    public GradeGroup(String name, List<Grade> grades) {
        this.name = name;
        // Kept as given, not copied, so the caller's later changes to the list show here.
        this.grades = grades;
    }

    public String getName() {
        return name;
    }

    public List<Grade> getGrades() {
        return grades;
    }
}
