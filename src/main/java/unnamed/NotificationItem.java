/*
 * Gson-mapped inbox notification. Fields are filled by name, except read, which comes from the
 * JSON key isRead.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One inbox notification (report server inbox list, push "newInboxDrv"). */
public final class NotificationItem implements Serializable {
    /**
     * _id and id are separate fields, each filled from its own JSON key.
     */
    public String _id;
    public int id;
    public String contentId;
    private String subject;
    private String createdDate;
    @SerializedName("isRead")
    public boolean read;

    public final String getSubject() {
        return subject;
    }

    public final String getCreatedDate() {
        return createdDate;
    }

    public final boolean isRead() {
        return read;
    }
}
