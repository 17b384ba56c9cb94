/*
 * Error payload with a numeric code and an optional ErrorInfo that holds a string code and
 * details. Every constructor funnels into the two-argument form, and the mask constructors choose
 * which arguments are replaced by defaults.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorResponse implements Serializable {
    private Integer code;
    private ErrorInfo info;

    // Fills in defaults for the arguments whose bit is set in the mask.
    public ErrorResponse(Integer code, ErrorInfo errorInfo, int i, DefaultConstructorMarker marker) {
        // Bit 1 makes code 0 and bit 2 makes info null, so a mask of 1 with a code of 5 still
        // yields code 0.
        this((i & 1) != 0 ? Integer.valueOf(0) : code, (i & 2) != 0 ? null : errorInfo);
    }

    public ErrorResponse(Integer code, ErrorInfo errorInfo) {
        this.code = code;
        this.info = errorInfo;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final ErrorInfo getInfo() {
        return this.info;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setInfo(ErrorInfo errorInfo) {
        this.info = errorInfo;
    }

    public ErrorResponse() {
        // Mask 3 sets both bits, so code becomes 0 and info null regardless of the nulls passed.
        this(null, null, 3, null);
    }

    /**
     * Non-static inner class, so a caller needs an ErrorResponse instance to create one, as in
     * outer.new ErrorInfo(code, details).
     */
    public final class ErrorInfo implements Serializable {
        private String code;
        private String details;

        // Fills in defaults for the arguments whose bit is set in the mask.
        public ErrorInfo(String code, String details, int i, DefaultConstructorMarker marker) {
            // Both defaults are null, so a set bit simply discards the passed value.
            this((i & 1) != 0 ? null : code, (i & 2) != 0 ? null : details);
        }

        public ErrorInfo(String code, String details) {
            this.code = code;
            this.details = details;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getDetails() {
            return this.details;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setDetails(String details) {
            this.details = details;
        }
    }
}
