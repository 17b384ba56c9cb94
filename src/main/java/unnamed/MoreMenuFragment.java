/*
 * Runs the more-menu screen: on view creation it adds the injected ProfileFragment into a child
 * container once, then observes two DriverViewModel events. Trip action codes 1 to 10 each open a
 * screen or request a wallet balance, and wallet responses are routed by handleWalletResponse to
 * one of three wallet screens or a toast. Found views are cached by id until the view is
 * destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ralvalix.driver.ui.banking_info.BankingInfoActivity;
import com.ralvalix.driver.ui.documents.DocumentsActivity;
import com.ralvalix.driver.ui.emergency.EmergencyActivity;
import com.ralvalix.driver.ui.main.more.about.AboutActivity;
import com.ralvalix.driver.ui.main.more.location.LocationAdviceActivity;
import com.ralvalix.driver.ui.main.more.profile.ProfileActivity;
import com.ralvalix.driver.ui.main.more.setting.SettingActivity;
import com.ralvalix.driver.ui.notification.NotificationActivity;
import com.ralvalix.driver.ui.referral.ReferralActivity;
import com.ralvalix.driver.ui.wallets.ListWalletsActivity;
import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity;
import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

/**
 * The entry [Fragment] to the more menu of the app.
 *
 */
public final class MoreMenuFragment extends AppFragment<DriverViewModel> {

  @Inject
  public Lazy<ProfileFragment> lazyContent;

  /**
   * Maps view ids to looked-up views; created on first findViewById and emptied by clearViewCache.
   */
  private HashMap viewCache;

  /**
   * Static relays that let the anonymous observers below call this fragment's private methods.
   */
  public static final void callOpenProfile(MoreMenuFragment fragment) {
    fragment.openProfile();
  }

  public static final void callHandleWalletResponse(MoreMenuFragment fragment, PasswordReset dt) {
    fragment.handleWalletResponse(dt);
  }

  public static final void callOpenSettings(MoreMenuFragment fragment) {
    fragment.openSettings();
  }

  public static final void callRequestRefresh(MoreMenuFragment fragment) {
    fragment.requestRefresh();
  }

  public static final void callOpenReferral(MoreMenuFragment fragment) {
    fragment.openReferral();
  }

  public static final void callOpenNotifications(MoreMenuFragment fragment) {
    fragment.openNotifications();
  }

  public static final void callOpenAbout(MoreMenuFragment fragment) {
    fragment.openAbout();
  }

  public static final void callOpenBankingInfo(MoreMenuFragment fragment) {
    fragment.openBankingInfo();
  }

  public static final void callOpenDocuments(MoreMenuFragment fragment) {
    fragment.openDocuments();
  }

  public static final void callOpenEmergency(MoreMenuFragment fragment) {
    fragment.openEmergency();
  }

  public static final void callOpenLocationAdvice(MoreMenuFragment fragment) {
    fragment.openLocationAdvice();
  }

  public static final void callDoNothing(MoreMenuFragment fragment) {
    fragment.doNothing();
  }

  @Inject
  public MoreMenuFragment() {}

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The check keeps a recreated view, whose child manager may already hold the content in this
    // container, from getting a second copy.
    if (getChildFragmentManager().findFragmentById(
        2131296638) == null) {
       (StripePaymentHelper.instance).addFragment(
           getChildFragmentManager(), lazyContent.get(), 2131296638
       );
    }
    AppViewModel viewModel = getViewModel();
    // The view model must already be set here; a null view model throws NullPointerException.
    if (viewModel == null) {
      Intrinsics.throwNpe();
    }
    ((DriverViewModel) viewModel).getTripActionEvent().observe(getViewLifecycleOwner(), (Observer) new Observer() {
      @Override
      public final void onChanged(Object tripAction) {
        // The event value is cast to Integer; a value of another type would throw
        // ClassCastException here.
        handleAction((Integer) tripAction);
      }

      public final void handleAction(Integer tripAction) {
        // Codes map in order 1 profile, 2 settings, 3 balance request, 4 referral, 5
        // notifications, 6 about, 7 banking info, 8 documents, 9 emergency, 10 location advice;
        // null or any other code, e.g. 0 or 11, does nothing.
        if (tripAction != null) {
          if (tripAction == 1) {callOpenProfile(MoreMenuFragment.this);
          } else {
            if (tripAction == 2) {callOpenSettings(MoreMenuFragment.this);
            } else {
              if (tripAction == 3) {callRequestRefresh(MoreMenuFragment.this);
              } else {
                if (tripAction == 4) {callOpenReferral(MoreMenuFragment.this);
                } else {
                  if (tripAction == 5) {callOpenNotifications(MoreMenuFragment.this);
                  } else {
                    if (tripAction == 6) {callOpenAbout(MoreMenuFragment.this);
                    } else {
                      if (tripAction == 7) {callOpenBankingInfo(MoreMenuFragment.this);
                      } else {
                        if (tripAction == 8) {callOpenDocuments(MoreMenuFragment.this);
                        } else {
                          if (tripAction == 9) {callOpenEmergency(MoreMenuFragment.this);
                          } else {
                            if (tripAction == 10) {callOpenLocationAdvice(MoreMenuFragment.this);
                            } else {callDoNothing(MoreMenuFragment.this);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        } else {callDoNothing(MoreMenuFragment.this);
        }
      }
    });
    AppViewModel viewModel2 = getViewModel();
    if (viewModel2 == null) {
      Intrinsics.throwNpe();
    }
    ((DriverViewModel) viewModel2).getWalletEvent().observe(getViewLifecycleOwner(), (Observer) new Observer() {
      @Override
      public final void onChanged(Object it) {
        // Only the cast happens here; a null response is passed on and ignored by
        // handleWalletResponse.
        onWalletResponse((PasswordReset) it);
      }

      public final void onWalletResponse(PasswordReset it) {
        callHandleWalletResponse(MoreMenuFragment.this, it);
      }
    });
  }

  /**
   * A null response or a null wallet does nothing, and a code other than 200 clears the error.
   * With 200: credit wallet on and enabled wallet opens the wallet list; credit wallet on and
   * disabled opens the credit wallet; credit wallet off and enabled opens the cash wallet; otherwise a toast.
   */
  private final void handleWalletResponse(PasswordReset dt) {
    if (dt == null) {
      return;
    }
    AppViewModel viewModel = getViewModel();
    if (viewModel == null) {
      Intrinsics.throwNpe();
    }
    WalletSetting wallet = ((DriverViewModel) viewModel).getWallet();
    // With no wallet setting loaded, the response is dropped without clearing the error.
    if (wallet != null) {
      if (dt.getReturnCode() == 200) {
        AppViewModel viewModel2 = getViewModel();
        if (viewModel2 == null) {
          Intrinsics.throwNpe();
        }
        // Trace: code 200, isTripActive true and enable true goes to the wallet list with the
        // whole response; a null enable throws NullPointerException instead.
        if (((DriverViewModel) viewModel2).isTripActive()) {
          Boolean enable = wallet.getEnable();
          if (enable == null) {
            Intrinsics.throwNpe();
          }
          if (enable) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
              Intrinsics.throwNpe();
            }
            startActivity(ListWalletsActivity.intentFactory.createIntent((Context) activity, dt));
            return;
          }
        }
        AppViewModel viewModel3 = getViewModel();
        if (viewModel3 == null) {
          Intrinsics.throwNpe();
        }
        // With the credit wallet on, only a disabled wallet reaches this point. The response must then
        // carry a balance, or this throws.
        if (((DriverViewModel) viewModel3).isTripActive()) {
          Context context = getContext();
          if (context == null) {
            Intrinsics.throwNpe();
          }
          PasswordReset.WalletBalanceData balence = dt.getResponse();
          if (balence == null) {
            Intrinsics.throwNpe();
          }
          startActivity(CreditWalletActivity.intentFactory.newIntent(context, balence.getCreditWallet()));
        } else {
          Boolean enable2 = wallet.getEnable();
          if (enable2 == null) {
            Intrinsics.throwNpe();
          }
          if (enable2) {
            Context context = getContext();
            if (context == null) {
              Intrinsics.throwNpe();
            }
            startActivity(CashWalletActivity.intentFactory.createIntent(context, dt));
          } else {
            FragmentActivity activity = getActivity();
            // The toast is skipped when the fragment is detached and has no activity.
            if (activity != null) {
              DialogUtilsKt.showToastRes(activity, 2131690508, false);
            }
          }
        }
      } else {
        clearError();
      }
      return;
    }
  }

  /**
   * Each open method starts a new activity with an explicit Intent for the target class and passes
   * no extras.
   */
  private final void openProfile() {
    startActivity(new Intent(getContext(), ProfileActivity.class));
  }

  private final void openSettings() {
    startActivity(new Intent(getContext(), SettingActivity.class));
  }

  private final void requestRefresh() {
    AppViewModel viewModel = getViewModel();
    if (viewModel == null) {
      Intrinsics.throwNpe();
    }
    ((DriverViewModel) viewModel).getWalletBalanceRequest();
  }

  private final void openReferral() {
    startActivity(new Intent(getContext(), ReferralActivity.class));
  }

  private final void openNotifications() {
    startActivity(new Intent(getContext(), NotificationActivity.class));
  }

  private final void openAbout() {
    startActivity(new Intent(getContext(), AboutActivity.class));
  }

  private final void openBankingInfo() {
    startActivity(new Intent(getContext(), BankingInfoActivity.class));
  }

  private final void openDocuments() {
    startActivity(new Intent(getContext(), DocumentsActivity.class));
  }

  private final void openEmergency() {
    startActivity(new Intent(getContext(), EmergencyActivity.class));
  }

  private final void openLocationAdvice() {
    startActivity(new Intent(getContext(), LocationAdviceActivity.class));
  }

  public final void reloadContent() {
    // Calls get on the lazy content, which creates the ProfileFragment if the view has not done so
    // yet, then asks it to update its unread count.
    lazyContent.get().updateUnreadCount();
  }

  private final void doNothing() {
  }

  @Override
  public <T extends View> T findViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(Integer.valueOf(id));
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(id);
      viewCache.put(Integer.valueOf(id), view);
    }
    // Unchecked cast: asking for the wrong view type fails at the caller's assignment, not here.
    return (T) view;
  }

  @Override
  public int getLayoutId() {
    return 2131493001;
  }

  @Override
  public void clearViewCache() {
    if (viewCache != null) {
       (viewCache).clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing after super.onDestroyView drops views of the destroyed hierarchy so the next view
    // does not get stale cached ones.
    clearViewCache();
  }
}
