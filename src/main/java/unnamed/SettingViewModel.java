/*
 * Reads the settings flags and lists from the repository inherited from AppViewModel and writes
 * the notification toggle back to it. Nothing is cached, so every call reads the repository again.
 */
package unnamed;

import java.util.ArrayList;

import javax.inject.Inject;

public final class SettingViewModel extends AppViewModel {
    @Inject
    public SettingViewModel() {
    }

    public final boolean isLicensePlateEnabled() {
        return this.getRepository().isLicensePlateEnabled();
    }

    public final boolean hasLicensePlates() {
        // XOR with true negates the result: true when the repository's license plate list has at
        // least one entry.
        return this.getRepository().getLicensePlates().isEmpty() ^ true;
    }

    public final boolean isNotifyAllowed() {
        return this.getRepository().isNotifyAllowed();
    }

    public final ArrayList<LocalNotification> getLicensePlates() {
        return this.getRepository().getAutoAssignList();
    }

    public final void setNotifyEnabled(boolean enabled) {
        this.getRepository().setNotifyEnabled(enabled);
    }

    public final boolean isNotifyEnabled() {
        return this.getRepository().isNotifyEnabled();
    }
}
