/*
 * Plain holder of a timestamp, title and label. Constructors that omit fields leave timestamp at 0
 * and the strings null.
 */
package app.core2;

public class TaggedRecord {
    public long timestamp;
    public String title;
    public String label;

    public TaggedRecord(long time, String title, String label) {
        timestamp = time;
        this.title = title;
        this.label = label;
    }
    public TaggedRecord(String title, String label) {
        this.title = title;
        this.label = label;
    }

    public TaggedRecord(String label) {
        this.label = label;
    }
    public TaggedRecord() {
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stores the number's decimal text; for example, 42 becomes "42".
     */
    public void setTitle(int title) {
        this.title = title + "";
    }

    /**
     * Overload for text titles. A null argument stores null, whereas setTitle(int) never yields
     * null.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
