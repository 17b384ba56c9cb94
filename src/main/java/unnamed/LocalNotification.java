/*
 * Models a notification with time, title and body strings, all starting empty. The shared parser,
 * using the LocalNotificationListType token, turns JSON array text into a list of them.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public final class LocalNotification implements Serializable {
    private String time = "";
    private String title = "";
    private String body = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    // Notifications are identified by their time only.
    @Override
    public boolean equals(Object o) {
        return  o instanceof LocalNotification && Objects.equals(this.time, ((LocalNotification) o).time);
    }

    /**
     * Agrees with equals by hashing only time, with a null time hashing to 0, so two entries with
     * equal times but different titles collapse into one in a HashSet.
     */
    @Override
    public int hashCode() {
        return this.time != null ? this.time.hashCode() : 0;
    }

    public static final LocalNotification.LocalNotificationParser Companion = new LocalNotification.LocalNotificationParser();

    public static final ArrayList<LocalNotification> getList(Object object) {
        return Companion.parse(object);
    }

    public static final class LocalNotificationParser {
        public final ArrayList<LocalNotification> parse(Object data) {
            // Calls toString on the input, so a JSON string or a Gson JsonElement both work, and a
            // null input gives null. The type token makes Gson build LocalNotification elements
            // rather than maps.
            return data == null ? null : (ArrayList) (new Gson()).fromJson(data.toString(), (new LocalNotificationListType()).getType());
        }

        private LocalNotificationParser() {
        }
    }

}
