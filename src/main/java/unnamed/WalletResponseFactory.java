/*
 * Supplies the wallet balance model, a PasswordReset, by calling
 * ListWalletsModule.provideWalletBalance with the ListWalletsActivity from the provider. Each
 * provide() call asks the module again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.wallets.ListWalletsActivity;

import javax.inject.Provider;

public final class WalletResponseFactory implements Factory {
  private final Provider<ListWalletsActivity> activityProvider;

  public WalletResponseFactory(Provider<ListWalletsActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PasswordReset provide() {
    return provideWalletResponse(activityProvider.get());
  }

  public static WalletResponseFactory create(Provider<ListWalletsActivity> activityProvider) {
    return new WalletResponseFactory(activityProvider);
  }

  public static PasswordReset provideWalletResponse(ListWalletsActivity activity) {
    // Null is rejected here with a NullPointerException carrying this message, instead of being
    // handed on.
    return Preconditions.checkNotNull(ListWalletsModule.provideWalletBalance(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
