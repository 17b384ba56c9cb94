/*
 * Supplies the SignInMessage by reading the serializable "msg" extra from the activity's launching
 * intent. The static provider forwards to the Companion singleton.
 */
package unnamed;

import com.ralvalix.driver.ui.signin.SignInActivity;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class SignInActivityModule {
  public static final Companion Companion = new Companion();

  @Provides
  public static final SignInMessage provideMessage(SignInActivity activity) {
    return Companion.provideMessage(activity);
  }

  @Module
  public static final class Companion {
    private Companion() {
    }

    @Provides
    public final SignInMessage provideMessage(SignInActivity activity) {
      // Yields null when the intent has no such extra.
      return (SignInMessage) activity.getIntent().getSerializableExtra("msg");
    }
  }
}
