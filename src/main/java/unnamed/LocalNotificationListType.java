/*
 * Captures ArrayList<LocalNotification> as a runtime generic type for Gson.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LocalNotificationListType extends TypeToken<ArrayList<LocalNotification>> {
    LocalNotificationListType() {
    }
}
