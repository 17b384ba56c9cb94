/*
 * Immutable result wrapper that pairs a Status with optional data and an optional message;
 * equality, hashing and toString use all three fields. The companion's success factory, also
 * reachable as a static method, creates a SUCCESS instance with no message.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {

    public static final Companion Companion = new Companion(null);

    private final Status status;
    private final T data;
    private final String message;


    public final Status getStatus() {
        return this.status;
    }

    public final T getData() {
        return this.data;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Resource) {
                Resource that = (Resource)other;
                if (Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual((Object) this.message, (Object) that.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Status status = this.status;
        // Combines the fields as (status * 31 + data) * 31 + message, with null data or message
        // counting as 0; for example, hashes 2, 5 and 0 give (2 * 31 + 5) * 31 = 2077.
        int result = ((status != null ? status.hashCode() : 0) * 31);
        Object data = this.data;
        result += (data != null ? data.hashCode() : 0);
        result *= 31;
        String message = this.message;
        result += (message != null ? message.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ")";
    }

    public Resource(Status status, T data, String message) {
        // status must not be null; data and message may be.
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    // Kotlin callers reach the companion's factory as Resource.success(...).
    public static <T> Resource<T> success(T data) {
        return Companion.success(data);
    }

    public static final class Companion {
        public final <T> Resource<T> success(T data) {

            // The message stays null, so two successes with equal data are equal.
            return new Resource<>(Status.SUCCESS, data, (String)null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
