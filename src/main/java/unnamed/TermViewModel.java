package unnamed;

import javax.inject.Inject;

public final class TermViewModel extends AppViewModel {
  @Inject
  public TermViewModel() {
  }

  public final FleetInfo.About getAbout() {
    return getRepository().getReferral();
  }

  // Sign-up page of the fleet, or null when no base URL is known.
  public final String getSignUpUrl() {
    String url = getRepository().getSignUpUrl();
    if (url == null || url.length() == 0) {
      return null;
    }
    return url + "/?fleetId=" + getRepository().getFleetId();
  }
}
