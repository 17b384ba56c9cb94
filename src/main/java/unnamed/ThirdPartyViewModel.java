/*
 * A view model with no members of its own beyond those of AppViewModel; the fragment reaches its
 * repository through getViewModel().
 */
package unnamed;

import javax.inject.Inject;

public final class ThirdPartyViewModel extends AppViewModel {
  @Inject
  public ThirdPartyViewModel() {
  }
}
