/*
 * Supplies a FareLimits read from a CreditWalletActivity. Each get() takes the activity from the
 * provider and hands it to CreditWalletBalanceModule.provideCreditWallet, so nothing is cached and
 * every call reads the intent again.
 */
package unnamed;

import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditWalletBalanceFactory implements Factory<FareLimits> {
  private final Provider<CreditWalletActivity> activityProvider;

  public CreditWalletBalanceFactory(Provider<CreditWalletActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FareLimits get() {
    // No null check is applied here, so a missing intent extra reaches the caller as null, unlike
    // the checked WithDrawBalanceFactory.
    return CreditWalletBalanceModule.provideCreditWallet(activityProvider.get());
  }

  public static CreditWalletBalanceFactory create(Provider<CreditWalletActivity> activityProvider) {
    return new CreditWalletBalanceFactory(activityProvider);
  }

  /** Proxies {@link CreditWalletBalanceModule#provideCreditWallet(CreditWalletActivity)}. */
  public static FareLimits proxyCreditWallet(CreditWalletActivity activity) {
    // Same lookup as get(), but for a caller that already holds the activity and has no provider.
    return CreditWalletBalanceModule.provideCreditWallet(activity);
  }
}
