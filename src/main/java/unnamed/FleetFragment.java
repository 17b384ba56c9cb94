/*
 * Asks the user for a fleet code and checks it through FleetInfoViewModel. Text changes enable the
 * continue button only for a non-blank code, a continue tap sends the trimmed code to
 * checkFleetInfo, and the clear icon empties the field. The fleet info result is observed: loading
 * states are ignored, a missing result or an inactive fleet shows a toast, and an active fleet
 * opens SignInActivity and finishes the host activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvalix.driver.ui.signin.SignInActivity;

import java.util.HashMap;

import javax.inject.Inject;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FleetFragment extends BaseFragment<FleetInfoViewModel> {
    /**
     * Caches views by id; cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;
    private final int layoutRes;

    @Inject
    public FleetFragment() {
        this.layoutRes = 2131492999;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FleetInfoViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            throw new NullPointerException();
        }
        // The fragment itself is the lifecycle owner here, so delivery follows the fragment's
        // lifecycle rather than its view's.
        viewModel.getFleetInfo().observe(this, new Observer<Resource<RegistrationConfig>>() {
            @Override
            public void onChanged(Resource<RegistrationConfig> resource) {
                RegistrationConfig fleetInfo = null;
                // A null resource is not treated as loading; it falls through with no data and
                // shows the first alert.
                if ((resource != null ? resource.getStatus() : null) == Status.LOADING) {
                    return;
                }
                if (resource != null) {
                    fleetInfo = resource.getData();
                }
                // Three outcomes: no data gives one message, data whose isActive is false gives
                // another, and only an active fleet continues to sign in.
                if (fleetInfo == null) {
                    showAlert(2131690039);
                } else if (!fleetInfo.isActive()) {
                    showAlert(2131690038);
                } else {
                    startSignInAndFinish();
                }
            }
        });
        FloatingActionButton continueButton = (FloatingActionButton) this._$_findCachedViewById(R.id.btnContinueFleet);
        // Starts disabled until the text callback below sees a non-blank code.
        continueButton.setEnabled(false);
        AppCompatEditText fleetCode = (AppCompatEditText) this._$_findCachedViewById(R.id.edtFleetCode);
        this.showKeyboard(fleetCode);
        continueButton = (FloatingActionButton) this._$_findCachedViewById(R.id.btnContinueFleet);

        final class ContinueClickCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                FleetInfoViewModel fleetViewModel = getViewModel();
                // A null view model makes the tap do nothing, unlike onViewCreated, which throws.
                if (fleetViewModel != null) {
                    AppCompatEditText codeInput = (AppCompatEditText) _$_findCachedViewById(R.id.edtFleetCode);
                    Editable code = codeInput.getText();
                    if (code == null) {
                        throw new NullPointerException();
                    }
                    // Surrounding whitespace is removed first, so "  AB12 " is checked as "AB12".
                    fleetViewModel.checkFleetInfo(StringsKt.trim(code).toString());
                }
            }

            ContinueClickCallback() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(continueButton, new ContinueClickCallback());
        fleetCode = (AppCompatEditText) this._$_findCachedViewById(R.id.edtFleetCode);

        // Enables the button for a non-blank code and shows the clear icon while text is present.
        final class FleetCodeChangedCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                FloatingActionButton button = (FloatingActionButton) _$_findCachedViewById(R.id.btnContinueFleet);
                CharSequence text = it;
                // Blank input counts as empty here: three spaces leave the button disabled.
                button.setEnabled(StringsKt.trim(text).toString().length() > 0);
                ImageView imgClear = (ImageView) _$_findCachedViewById(R.id.imgClear);
                // Uses the untrimmed text, so three spaces still show the clear icon while the
                // button stays disabled.
                imgClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            }

            FleetCodeChangedCallback() {
                super(1);
            }
        }
        DialogUtilsKt.addTextChangedCallback(fleetCode, new FleetCodeChangedCallback());
        ImageView imgClear = (ImageView) this._$_findCachedViewById(R.id.imgClear);

        final class ClearClickCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                ((AppCompatEditText) _$_findCachedViewById(R.id.edtFleetCode)).setText("");
            }

            ClearClickCallback() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(imgClear, new ClearClickCallback());
        this.setProgressVisible(false);
    }

    /**
     * The toast is shown only while the fragment is still attached to an activity.
     */
    private final void showAlert(int messageRes) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, messageRes, false);
        }

    }

    /**
     * Sign-in is started before the host is finished, and finishing is skipped when the fragment
     * is no longer attached.
     */
    private final void startSignInAndFinish() {
        this.startActivity(new Intent(this.getActivity(), SignInActivity.class));
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Caches each view lookup by id and returns null when there is no view; a failed lookup stores
     * null and is retried next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views after the base class tears down the view.
        this.clearViewCache();
    }
}
