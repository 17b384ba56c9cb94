/*
 * Launch screen fragment: it asks LauncherViewModel to load config and routes the user on from the
 * results. A login-result observer, a status observer and an Otto subscriber all lead to
 * navigation; the latter two go through handleResponseCode. That method picks one of several
 * outcomes: start sign-in, fleet, main or update, show a toast or a message, retry or force-update
 * dialog, or re-run the stored-fleet or fleet-login steps. onResponse stores returnCode, and the
 * login-result observer later reads it to send codes 5 and 16 to sign-in. Each navigation starts
 * the target and finishes the host activity, and each action is skipped while the fragment has no
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import kotlin.collections.ArraysKt;

import com.ralvalix.driver.ui.fleetinfo.FleetActivity;
import com.ralvalix.driver.ui.main.MainActivity;
import com.ralvalix.driver.ui.signin.SignInActivity;
import com.ralvalix.driver.ui.update.UpdateActivity;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Model-view implementation
 */
public final class LaunchFragment extends AppFragment<LauncherViewModel> {

    /**
     * Dagger creates the fragment through this constructor; LaunchFragment_Factory then injects
     * its members.
     */
    @Inject()
    public LaunchFragment() {
        super();
    }

    /**
     * Last code stored by onResponse; stays 0 until an AppConfig event arrives.
     */
    public final int getReturnCode() {
        return this.returnCode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LauncherViewModel viewModel = this.getViewModel();

        viewModel.getLoginResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object resource) {
                this.handleResource((Resource<RegistrationConfig>) resource);
            }

            public final void handleResource(Resource<RegistrationConfig> resource) {
                // A null resource or a null status skips the switch and goes straight to the
                // config checks.
                Status status = resource != null ? resource.getStatus() : null;
                if (status != null) {
                    switch (status) {
                        case LOADING:
                            return;
                        case ERROR:
                            LaunchFragment.this.showRetryDialog();
                            return;
                        // Any status other than LOADING or ERROR falls through to the config
                        // checks.
                        default:
                            break;
                    }
                }

                RegistrationConfig config = resource != null ? resource.getData() : null;
                // The checks run in order: no data shows a toast, an inactive config forces an
                // update, a stored return code of 5 or 16 opens sign-in, and anything else calls
                // loginWithFleet.
                if (config == null) {
                    LaunchFragment.this.showInfoToast();
                } else if (!config.isActive()) {
                    LaunchFragment.this.showForceUpdate();
                } else if (ArraysKt.contains(new Integer[]{Integer.valueOf(5), Integer.valueOf(16)},
                        Integer.valueOf(LaunchFragment.this.getReturnCode()))) {
                    LaunchFragment.this.navigateToSignIn();
                } else {
                    LauncherViewModel viewModel = LaunchFragment.this.getViewModel();
                    // getContext() is null once the fragment is detached, and it is passed along
                    // as is.
                    Context context = LaunchFragment.this.getContext();
                    viewModel.loginWithFleet(context);
                }
            }
        });
        viewModel = this.getViewModel();

        viewModel.getStatus().observe(this,
            new Observer() {
                @Override
                public void onChanged(Object status) {
                    // A null status reaches handleResponseCode too, which routes it to the retry
                    // dialog.
                    this.onStatusChanged((Integer) status);
                }

                public final void onStatusChanged(Integer status) {
                    // Status values use the same routing as bus events but with no AppConfig, so
                    // branches that read the response receive null.
                    LaunchFragment.this.handleResponseCode(status, null);
                }
            });
        viewModel = this.getViewModel();

        // Every start hands the log and crash reports stored so far to the report server (job 42).
        String reportUrl = viewModel.getRepository().getServerReport();
        // An empty report URL skips ReportManager setup.
        if (!reportUrl.isEmpty()) ReportManager.init(requireContext(), reportUrl);
        viewModel.loadConfig();
    }

    /**
     * Replaces any pending timer: a live subscription is disposed first, then applyStoredFleet
     * runs once, 500 ms later, on the main thread. NoOpErrorConsumer drops any error.
     */
    public final void scheduleRefresh() {
        if (this.disposable != null) {
            Disposable current = this.disposable;
            if (!current.isDisposed()) {
                current = this.disposable;
                if (current != null) {
                    current.dispose();
                }
            }
        }

        this.disposable = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer) (new Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    LauncherViewModel viewModel = LaunchFragment.this.getViewModel();
                    if (viewModel != null) {
                        viewModel.applyStoredFleet();
                    }

                }
            }), (Consumer) NoOpErrorConsumer.INSTANCE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.disposable != null) {
            Disposable current = this.disposable;
            if (current.isDisposed()) {
                current = this.disposable;
                if (current != null) {
                    current.dispose();
                }
            }
        }

    }

    /**
     * Otto calls this for each posted AppConfig. The code is stored before routing so the
     * login-result observer can read it later.
     */
    @Subscribe
    public final void onResponse(AppConfig response) {
        this.returnCode = response.getReturnCode();
        this.handleResponseCode(Integer.valueOf(response.getReturnCode()), response);
    }

    /**
     * Routes by code: -2 fleet; 1 main or update; 2, 3, 4, 9, 11 and 18 sign-in; 5 and 16
     * applyStoredFleet; 6 update notice; 7 update screen in mode 0; 8 toast; 10 server message; 12
     * forced update; 14 fleet login. Null and any other code get the retry dialog.
     */
    private final void handleResponseCode(Integer returnCode, AppConfig response) {
        if (returnCode != null && returnCode.intValue() == -2) {
            this.navigateToFleet();
        } else if (returnCode != null && returnCode.intValue() == 1) {
            // a newer server revision asks for an update unless the view model says otherwise
            String currentRev = response.getCurrentRev();
            // The update screen, in mode 2, opens only when the revision is non-empty,
            // isServerVersionNewer reports it newer than "4.6.4404", and the view model says
            // updates weren't dismissed; otherwise main opens.
            if (currentRev != null && currentRev.length() != 0
                && NumberFormatter.INSTANCE.isServerVersionNewer(currentRev, "4.6.4404")
                && !this.getViewModel().isUpdateDismissed()) {
                this.navigateToUpdate(2, response);
                return;
            }
            this.navigateToMain();
        } else if (returnCode == null || returnCode.intValue() != 2
            && returnCode.intValue() != 3 && returnCode.intValue() != 4 && returnCode.intValue() != 9
            && returnCode.intValue() != 11 && returnCode.intValue() != 18) {
            if (returnCode != null
                && (returnCode.intValue() == 5
                || returnCode.intValue() == 16)) {
                LauncherViewModel viewModel = this.getViewModel();

                viewModel.applyStoredFleet();
            } else if (returnCode != null && returnCode.intValue() == 6) {
                this.showUpdateNotice();
            } else if (returnCode != null && returnCode.intValue() == 7) {
                this.navigateToUpdate(0, response);
            } else if (returnCode != null && returnCode.intValue() == 8) {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    DialogUtilsKt.showToastRes(activity, 2131690015, false);
                }
            } else if (returnCode != null && returnCode.intValue() == 10) {
                // Code 10 shows text only when both the response and its msg are present;
                // otherwise nothing happens.
                if (response != null) {
                    String message = response.getMsg();
                    if (message != null) {
                        this.showMessage(message);
                    }
                }

            } else if (returnCode == null || returnCode.intValue() != 12) {
                if (returnCode != null && returnCode.intValue() == 14) {
                    LauncherViewModel viewModel = this.getViewModel();
                    FragmentActivity activity = this.getActivity();
                    viewModel.loginWithFleet(activity);
                } else {
                    this.showRetryDialog();
                }
            } else {
                this.showForceUpdate();
            }
        } else {
            this.navigateToSignIn();
        }
    }

    /**
     * Starts sign-in and finishes the host activity so the launcher is not left in the back stack;
     * does nothing while detached.
     */
    private final void navigateToSignIn() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.startActivity(new Intent(activity, SignInActivity.class));
            activity.finish();
        }

    }

    private final void navigateToFleet() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.startActivity(new Intent(activity, FleetActivity.class));
            activity.finish();
        }

    }

    private final void showInfoToast() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131690039, false);
        }

    }

    private final void showRetryDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {

            // Second action of the retry dialog: it calls applyStoredFleet if the view model is
            // present.
            class ApplyStoredFleetAction extends Lambda implements Function0 {
                ApplyStoredFleetAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.applyStoredFleet();
                    return Unit.INSTANCE;
                }

                public final void applyStoredFleet() {
                    LauncherViewModel viewModel = LaunchFragment.this.getViewModel();
                    if (viewModel != null) {
                        viewModel.applyStoredFleet();
                    }

                }
            }

            // Two-button dialog: one button finishes the activity through FinishOnRetryAction, the
            // other applies the stored fleet again.
            DialogUtilsKt.showConfirmBothButtonsRes(activity, 2131690030, 2131689637, 2131690483,
                (Function0) new FinishOnRetryAction(activity), (Function0) new ApplyStoredFleetAction());
        }

    }

    private final void showForceUpdate() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The listener finishes the activity, so the app does not continue past the
            // forced-update message.
            DialogUtilsKt.showMessageResWithListener(activity, 2131690038, (Function0) new FinishOnConfirmAction(activity));
        }

    }

    private final void showUpdateNotice() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showMessageResWithListener(activity, 2131690064, (Function0) new FinishOnCloseAction(activity));
        }

    }

    /**
     * mode goes to UpdateActivity: 2 for the optional update from code 1, 0 for code 7. A null
     * response sends null package id and what's-new text.
     */
    private final void navigateToUpdate(int mode, AppConfig response) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Context context = activity;
            Intent intent = UpdateActivity.IntentFactory.createIntent(context, mode, response !=
                null ? response.getPackageId() : null, response != null ? response.getWhatIsNew() : null);
            this.startActivity(intent);
            activity.finish();
        }

    }

    private final void showMessage(String message) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showMessageWithListener(activity, message, (Function0) new FinishOnDismissAction(activity));
        }

    }

    private final void navigateToMain() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Unlike the other routes, this one starts through the activity, using MainActivity's
            // factory intent with a null second argument.
            activity.startActivity(MainActivity.FACTORY.newIntent(activity, null));
            activity.finish();
        }

    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Cache created on the first lookup and keyed by view id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null cached result is looked up again, so views that were missing earlier are found
        // once they exist.
        if (view == null) {
            View root = this.getView();
            // Without a root view, returns null and caches nothing.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return (T) view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed hierarchy from being returned after
        // the view is recreated.
        this.clearViewCache();
    }

    private final int layoutResId = 2131493016;
    private int returnCode;
    /**
     * Timer subscription from scheduleRefresh; null until the first call.
     */
    private Disposable disposable;
    /**
     * Created lazily by findViewById and emptied by clearViewCache.
     */
    private HashMap viewCache;

}
