/*
 * Adapts SignInActivityModule's message provider to Dagger's Factory. Each get() fetches the
 * activity and reads its intent again, with no caching.
 */
package unnamed;

import com.ralvalix.driver.ui.signin.SignInActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInMessageFactory implements Factory<SignInMessage> {
  private final Provider<SignInActivity> activityProvider;

  public SignInMessageFactory(Provider<SignInActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SignInMessage get() {
    return createMessage();
  }

  public SignInMessage createMessage() {
    return provideMessage(activityProvider.get());
  }

  public static SignInMessageFactory create(Provider<SignInActivity> activityProvider) {
    return new SignInMessageFactory(activityProvider);
  }

  /**
   * A null message passes through unchanged, unlike the third-party info factory, which rejects
   * null.
   */
  public static SignInMessage provideMessage(SignInActivity activity) {
    return SignInActivityModule.provideMessage(activity);
  }
}
