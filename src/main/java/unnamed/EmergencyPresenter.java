/*
 * getEmergencyName returns the repository's server URL. The presenter is created by injection with
 * no arguments.
 */
package unnamed;

import javax.inject.Inject;

public final class EmergencyPresenter extends AppViewModel {
	public final String getEmergencyName() {
		return this.getRepository().getServerUrl();
	}

	@Inject
	public EmergencyPresenter() {
	}
}
