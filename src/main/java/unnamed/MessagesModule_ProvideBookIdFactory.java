/*
 * Exposes MessagesModule.provideBookId as a Dagger Factory. Each get fetches the current
 * MessagesActivity and reads the id again, with no caching.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.messages.MessagesActivity;

import javax.inject.Provider;

public final class MessagesModule_ProvideBookIdFactory implements Factory {
  private final Provider<MessagesActivity> activityProvider;

  public Object get() {
    return MessagesModule_ProvideBookIdFactory.this.createInstance();
  }

  public MessagesModule_ProvideBookIdFactory(Provider<MessagesActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public String createInstance() {
    return proxyProvideBookId(activityProvider.get());
  }

  public static MessagesModule_ProvideBookIdFactory create(
      Provider<MessagesActivity> activityProvider) {
    return new MessagesModule_ProvideBookIdFactory(activityProvider);
  }

  public static String proxyProvideBookId(MessagesActivity activity) {
    // checkNotNull throws with this message if the module yields null, so a null id never reaches
    // the fragment.
    return Preconditions.checkNotNull(MessagesModule.provideBookId(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
