/*
 * Fragment pager adapter that remembers which fragment sits at each position while it is attached,
 * so callers can reach a live page through getFragment. instantiateItem adds the entry and
 * destroyItem removes it, so the cache follows the pager's own create and destroy calls.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class CachedFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final SparseArray<T> fragments;

    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        // The superclass may return a fragment the FragmentManager already holds, so caching this
        // result keeps restored pages reachable; a non-Fragment result is stored as null.
        Object any = super.instantiateItem(container, position);
        this.fragments.put(position, any instanceof Fragment ? (T)any : null);
        Intrinsics.checkExpressionValueIsNotNull(any, "super.instantiateItem(co…on, this as? T)\n        }");
        return any;
    }

    public void destroyItem(ViewGroup container, int position, Object any) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(any, "any");
        this.fragments.remove(position);
        super.destroyItem(container, position, any);
    }

    @Nullable
    public final T getFragment(int position) {
        // Returns null for positions that are not instantiated or have already been destroyed.
        return (T) this.fragments.get(position);
    }

    public CachedFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        this.fragments = new SparseArray();
    }
}
