/*
 * Supplies the PasswordReset binding by taking a CashWalletActivity from its provider and
 * delegating to CashWalletModule.provideCashWalletBalance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity;

import javax.inject.Provider;

public final class CashWalletModule_ProvideWalletFactory implements Factory<PasswordReset> {
  private final Provider<CashWalletActivity> activityProvider;

  public CashWalletModule_ProvideWalletFactory(Provider<CashWalletActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PasswordReset get() {
    return provideWallet(activityProvider.get());
  }

  public static CashWalletModule_ProvideWalletFactory create(
      Provider<CashWalletActivity> activityProvider) {
    return new CashWalletModule_ProvideWalletFactory(activityProvider);
  }

  public static PasswordReset provideWallet(CashWalletActivity activity) {
    // A null result throws a NullPointerException with this message instead of being injected, so
    // values from this binding are never null.
    return Preconditions.checkNotNull(CashWalletModule.provideCashWalletBalance(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
