/*
 * Provides the credit wallet FareLimits by reading the serializable intent extra
 * "CreditWalletBalance" from the activity. The static provider method forwards to one shared
 * Companion instance.
 */
package unnamed;

import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;

import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Module
public abstract class CreditWalletBalanceModule {

  public static final Companion companion = new Companion(null);

  @Module
  public static final class Companion {
    private Companion() {
    }

    @Provides
    public final FareLimits provideCreditWallet(CreditWalletActivity activity) {
      // Yields null when the extra is absent; an extra of another Serializable type throws
      // ClassCastException here.
      return (FareLimits) activity.getIntent().getSerializableExtra("CreditWalletBalance");
    }

    /**
     * Lets the static field be built with a null marker; it only runs the private constructor.
     */
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }


  @Provides
  public static FareLimits provideCreditWallet(CreditWalletActivity activity) {
    return companion.provideCreditWallet(activity);
  }
}
