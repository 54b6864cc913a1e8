/*
 * Mutable holder pairing a numeric id with a text label, with getters.
 */
package app.grade;

public class IdLabel {

    public long id;

    public String label;

    public IdLabel(long id, String label) {
        this.id = id;
        this.label = label;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
