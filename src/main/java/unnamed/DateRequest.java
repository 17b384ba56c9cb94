/*
 * Holds an immutable pair of start and end date strings, with value equality and hashing that
 * tolerate null in either field.
 */
package unnamed;

import java.util.Objects;

public final class DateRequest {

    private final String startDate;
    private final String endDate;

    public DateRequest(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true at once for the same reference, without comparing fields.
        if (this != other) {
            if (other instanceof DateRequest) {
                DateRequest request = (DateRequest) other;
                // Objects.equals counts two nulls as equal, so two requests with both dates null
                // are equal.
                if (Objects.equals(this.startDate, request.startDate) && Objects.equals(this.endDate, request.endDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String startDate = this.startDate;
        // Computes 31 times the start hash plus the end hash, with null counting as 0. For
        // example, both fields null give 0, and int overflow simply wraps.
        int result = (startDate != null ? startDate.hashCode() : 0) * 31;
        String endDate = this.endDate;
        return result + (endDate != null ? endDate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DateRequest(startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
