/*
 * Shows the settings screen: a header, a shift row that opens ShiftActivity, a license plate row
 * and a notification switch. onViewCreated installs the header and then calls setupViews.
 * setupViews decides row visibility and the switch's starting state once, from SettingViewModel,
 * when the view is created. The license plate click handler checks the view model again at click
 * time. View lookups go through findViewById, which caches views per id in viewCache.
 * onDestroyView empties that cache, so a new view hierarchy does not get views from the old one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.ralvalix.driver.Header;
import com.ralvalix.driver.ui.main.more.setting.license_plate.LicensePlateActivity;
import com.ralvalix.driver.ui.main.more.setting.shift.ShiftActivity;
import com.mivitra.lib.ui.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class SettingFragment extends AppFragment<SettingViewModel> {
    /**
     * Maps a boxed view id to the View found for it; created on the first lookup and cleared when
     * the view is destroyed.
     */
    private HashMap viewCache;

    @Inject
    public SettingFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // This findViewById is the cached lookup below and returns null when there is no root
        // view; the check then throws instead of passing null on.
        Header header = (Header) findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(header, "header");
        setHeader(header);
        setupViews();
    }

    private final void setupViews() {
        TextView tvShift = (TextView) findViewById(R.id.tvShift);
        Intrinsics.checkExpressionValueIsNotNull(tvShift, "tvShift");
        // setOnClickListenerDebounced takes a Kotlin Function1. The bridge invoke(Object) casts
        // the argument and returns Unit.INSTANCE because Function1 must return a value.
        DialogUtilsKt.setOnClickListenerDebounced(tvShift, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                SettingFragment.this.startActivity(new Intent(SettingFragment.this.getContext(), ShiftActivity.class));
            }
        });
        SettingViewModel viewModel = getViewModel();
        // throwNpe throws NullPointerException, so setupViews cannot continue without a view
        // model.
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // The license plate row gets a click listener only when the feature is enabled; otherwise
        // it is hidden with makeGone and has no listener.
        if (viewModel.isLicensePlateEnabled()) {
            TextView tvLicensePlate = (TextView) findViewById(R.id.tvLicensePlate);
            Intrinsics.checkExpressionValueIsNotNull(tvLicensePlate, "tvLicensePlate");
            DialogUtilsKt.makeVisible(tvLicensePlate);
            tvLicensePlate = (TextView) findViewById(R.id.tvLicensePlate);
            Intrinsics.checkExpressionValueIsNotNull(tvLicensePlate, "tvLicensePlate");
            DialogUtilsKt.setOnClickListenerDebounced(tvLicensePlate, new Function1() {
                @Override
                public Object invoke(Object view) {
                    this.invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    SettingViewModel clickViewModel = SettingFragment.this.getViewModel();
                    if (clickViewModel == null) {
                        Intrinsics.throwNpe();
                    }

                    // If the repository already holds at least one license plate, a toast is shown
                    // and LicensePlateActivity is not opened. When the fragment has no activity,
                    // the click does nothing.
                    if (clickViewModel.hasLicensePlates()) {
                        FragmentActivity activity = SettingFragment.this.getActivity();
                        if (activity != null) {
                            // string resource id of the error message
                            DialogUtilsKt.showToastRes(activity, 2131690510, false);
                            return;
                        }

                        return;
                    }

                    SettingFragment.this.startActivity(new Intent(SettingFragment.this.getContext(), LicensePlateActivity.class));
                }
            });
        } else {
            TextView tvLicensePlate = (TextView) findViewById(R.id.tvLicensePlate);
            Intrinsics.checkExpressionValueIsNotNull(tvLicensePlate, "tvLicensePlate");
            DialogUtilsKt.makeGone(tvLicensePlate);
        }

        viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // This list comes from getAutoAssignList, not from the list that hasLicensePlates checks;
        // a null or empty list here hides the switch.
        ArrayList<LocalNotification> licensePlates = viewModel.getLicensePlates();
        viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // Example: isNotifyAllowed true with a one-item list shows both tvNotify and scNotify;
        // allowed with an empty or null list, or not allowed at all, hides both.
        if (viewModel.isNotifyAllowed() && licensePlates != null && !licensePlates.isEmpty()) {
            TextView tvNotify = (TextView) findViewById(R.id.tvNotify);
            Intrinsics.checkExpressionValueIsNotNull(tvNotify, "tvNotify");
            DialogUtilsKt.makeVisible(tvNotify);
            SwitchCompat scNotify = (SwitchCompat) findViewById(R.id.scNotify);
            Intrinsics.checkExpressionValueIsNotNull(scNotify, "scNotify");
            DialogUtilsKt.makeVisible(scNotify);
        } else {
            SwitchCompat scNotify = (SwitchCompat) findViewById(R.id.scNotify);
            Intrinsics.checkExpressionValueIsNotNull(scNotify, "scNotify");
            DialogUtilsKt.makeGone(scNotify);
            TextView tvNotify = (TextView) findViewById(R.id.tvNotify);
            Intrinsics.checkExpressionValueIsNotNull(tvNotify, "tvNotify");
            DialogUtilsKt.makeGone(tvNotify);
        }

        SwitchCompat scNotify = (SwitchCompat) findViewById(R.id.scNotify);
        Intrinsics.checkExpressionValueIsNotNull(scNotify, "scNotify");
        viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // The stored state is applied before the listener is attached, so this setChecked call
        // does not trigger a setNotifyEnabled write.
        scNotify.setChecked(viewModel.isNotifyEnabled());
        ((SwitchCompat) findViewById(R.id.scNotify)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingViewModel checkedViewModel = SettingFragment.this.getViewModel();
                if (checkedViewModel == null) {
                    Intrinsics.throwNpe();
                }

                // Each toggle writes straight to the repository through the view model; no other
                // state in this fragment changes.
                checkedViewModel.setNotifyEnabled(isChecked);
            }
        }));
    }

    @Override
    public View findViewById(int id) {
        // The cache is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        view = (View) this.viewCache.get(id);
        // On a miss the current root view is searched. A null result is stored, but since get
        // returns null for it, the next call searches again.
        if (view == null) {
            View root = this.getView();
            // With no root view (before the view exists or after it is destroyed), null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return 2131493055;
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
        // The cached views belong to the destroyed hierarchy; clearing them keeps a later
        // onViewCreated from receiving them.
        this.clearViewCache();
    }
}
