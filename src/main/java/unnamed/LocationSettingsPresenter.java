/*
 * Injectable view model that adds no members of its own to AppViewModel.
 */
package unnamed;

import javax.inject.Inject;

public final class LocationSettingsPresenter extends AppViewModel {
    @Inject
    public LocationSettingsPresenter() {
    }
}
