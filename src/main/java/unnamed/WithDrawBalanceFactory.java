/*
 * Supplies a PasswordReset for the withdraw screen by passing the WithDrawActivity to
 * WithdrawModule.provideWalletBalance, and rejects a null result.
 */
package unnamed;

import com.ralvalix.driver.ui.withdraw.WithDrawActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithDrawBalanceFactory implements Factory<PasswordReset> {
  private final Provider<WithDrawActivity> activityProvider;

  public WithDrawBalanceFactory(Provider<WithDrawActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PasswordReset get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a caller never receives null from here.
    return Preconditions.checkNotNull(WithdrawModule.provideWalletBalance(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WithDrawBalanceFactory create(Provider<WithDrawActivity> activityProvider) {
    return new WithDrawBalanceFactory(activityProvider);
  }

  /** Proxies {@link WithdrawModule#provideWalletBalance(WithDrawActivity)}. */
  public static PasswordReset provideBalance(WithDrawActivity activity) {
    // Same checked lookup as get(), for a caller that already holds the activity.
    return Preconditions.checkNotNull(WithdrawModule.provideWalletBalance(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
