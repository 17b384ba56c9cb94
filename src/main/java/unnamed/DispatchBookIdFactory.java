/*
 * Supplies the booking id string on each get by taking the DispatchActivity from its provider. It
 * passes that activity to DispatchModule.provideBookId.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.dipatching.DispatchActivity;

import javax.inject.Provider;

public final class DispatchBookIdFactory implements Factory<String> {

  private final Provider<DispatchActivity> activityProvider;

  public DispatchBookIdFactory(Provider<DispatchActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    return provideBookId(activityProvider.get());
  }

  public static DispatchBookIdFactory create(Provider<DispatchActivity> activityProvider) {
    return new DispatchBookIdFactory(activityProvider);
  }

  public static String provideBookId(DispatchActivity dispatchActivity) {
    // A null id fails here with a NullPointerException carrying this message, so a non-nullable
    // String injection never receives null.
    return Preconditions.checkNotNull(DispatchModule.provideBookId(dispatchActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
