/*
 * Mutable holder for one report item: its name, start time, length, path, label, retry count and
 * page. The setters return this so a caller can chain them. page starts at 1, and path and page
 * have getters but no setters here, so they change only through their public fields.
 */
package app.report;

public class ReportParams {

    public String name;
    public long startTime;
    public long length;
    public String path;
    public String label;
    public int retryCount;
    public int page = 1;

    /**
     * Leaves the numbers at 0 and the strings null, except page, which keeps its default of 1.
     */
    public ReportParams(){

    }

    public ReportParams setRetryCount(int retrycount) {
        this.retryCount = retrycount;
        return this;
    }

    public ReportParams setLength(long length) {
        this.length = length;
        return this;
    }

    public ReportParams setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }

    public ReportParams setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ReportParams setName(String name) {
        this.name = name;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public int getPage() {
        return page;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

}
