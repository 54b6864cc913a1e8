package app.grade;

/**
 * A course (or grade) of the common data: id and name.
 */
public class CourseInfo {
    private int id;
    private String name;

    public CourseInfo() {
    }

    public CourseInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // toString is the bare name, so views that show an object through toString show the name.
        return name;
    }
}
