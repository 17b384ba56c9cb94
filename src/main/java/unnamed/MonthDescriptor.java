/*
 * Describes one month of the calendar by a month number, a year and a Date, all fixed at
 * construction, plus a label that setLabel can replace. The values are stored without checks, and
 * toString includes the label, month and year but leaves out the date.
 */
package unnamed;

import java.util.Date;

/** Descriptor for a month in the calendar grid. */
public class MonthDescriptor {
    private final int month;
    private final int year;
    private final Date date;
    private String label;

    public MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "MonthDescriptor{" +
                "label='" + label + '\'' +
                ", month=" + month +
                ", year=" + year +
                '}';
    }
}
