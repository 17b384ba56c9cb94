/*
 * Fragment whose onViewCreated adds the child report fragment only once, and whose reloadData asks
 * that child to repeat its last request. The child comes from an injected Lazy, so it is built on
 * first use. Views are looked up through an id cache that is cleared when the view is destroyed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.View;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts an EarningsReportFragment as a child fragment inside R.id.fragmentReport.
 */
public final class ReportFragment extends BaseFragment<DriverViewModel> {

    @Inject
    public Lazy<EarningsReportFragment> lazy;

    @Inject
    public ReportFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // An empty container means the child was never added. After recreation the restored child
        // is already there, and adding again would stack a duplicate.
        if (getChildFragmentManager().findFragmentById(R.id.fragmentReport) == null) {
            StripePaymentHelper helper = StripePaymentHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            // Throws UninitializedPropertyAccessException if injection has not run.
            if (lazy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lazy");
            }
            // Lazy.get() creates the child on the first call and returns that same instance
            // afterwards.
            EarningsReportFragment fragment = lazy.get();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "lazy.get()");
            helper.addFragment(childFragmentManager, fragment, R.id.fragmentReport);
        }
    }

    /**
     * When the container is empty, lazy.get() supplies the instance that onViewCreated would add,
     * creating it on first use, and restoreLastRequest runs on it.
     */
    public final void reloadData() {
        if (lazy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lazy");
        }
        // After recreation the container holds the restored child, not the Lazy's new instance.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.fragmentReport);
        (shown instanceof EarningsReportFragment ? (EarningsReportFragment) shown : lazy.get()).restoreLastRequest();
    }

    private HashMap viewCache;

    @Override
    public View findViewById(int i) {
        if (viewCache == null) viewCache = new HashMap();
        // Same caching as in EarningDetailFragment: a null root returns null and caches nothing,
        // and a stored null reads back as a miss and is searched again.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            } else {
                view = view.findViewById(i);
                viewCache.put(i, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return 2131493001;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
