/*
 * Holds one named, indexed entry of an integer kind with a StringBuffer and a ratio; the
 * constructor leaves ratio at 0.0, and because every field is public, callers can change any of
 * them without using the accessors.
 */
package app.livelog;

public class LogRecord {
    public StringBuffer buffer;
    public int index;
    public String name;
    public int kind;
    public double ratio;

    public LogRecord(String name, int index, int kind, StringBuffer buffer) {
        this.name = name;
        this.kind = kind;
        this.index = index;
        this.buffer = buffer;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
    public double getRatio() {
        return ratio;
    }

    public void setEnabled(boolean enabled) {
    }

    public int getKind() {
        return kind;
    }

    public StringBuffer getBuffer(){
        return buffer;
    }
}
