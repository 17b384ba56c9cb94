/*
 * Fills the Dagger-injected fields of a MarketFilterActivity from five providers held since
 * construction. injectMembers casts the incoming object and hands it to injectActivity, which
 * first sets the android injector, then the lifecycle tracker, EventBus and view-model factory
 * through the shared activity injectors, and last stores a lazy handle to the ZoneFilterFragment.
 * Only that last dependency is deferred; the other four are fetched from their providers at
 * injection time.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketFilterActivityInjector implements  MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<LifecycleTracker> lifecycleTracker;
    /**
     * Supplies the EventBus that injectActivity passes to injectPreferences.
     */
    private Provider<EventBus> resourceProvider;
    private Provider<ViewModelFactory> viewModelFactory;
    private Provider<ZoneFilterFragment> presenterProvider;

    public MarketFilterActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> resourceProvider, Provider<ViewModelFactory> viewModelFactory, Provider<ZoneFilterFragment> presenterProvider) {
        this.androidInjector = androidInjector;
        this.lifecycleTracker = lifecycleTracker;
        this.resourceProvider = resourceProvider;
        this.viewModelFactory = viewModelFactory;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any object that is not a MarketFilterActivity makes this cast throw ClassCastException.
        this.injectActivity((MarketFilterActivity)instance);
    }

    public void injectActivity(MarketFilterActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, (DispatchingAndroidInjector) this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(activity, (LifecycleTracker)this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(activity, (EventBus)this.resourceProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(activity, (ViewModelFactory) this.viewModelFactory.get());
        // DoubleCheck.lazy wraps the provider so the fragment is built on the first get() and that
        // same instance is returned afterwards; a new Lazy is made on each injectActivity call, so
        // each injected activity gets its own.
        injectPresenter(activity, DoubleCheck.lazy(presenterProvider));
    }

    public static void injectPresenter(MarketFilterActivity activity, Lazy<ZoneFilterFragment> presenter) {
        // The activity receives the Lazy itself, not a fragment, so nothing is created until it
        // calls get().
        activity.fragmentProvider = presenter;
    }

}
