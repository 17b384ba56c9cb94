package unnamed;

import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MarketFilterActivity members in a fixed order: the Android injector, then the base
 * activity fields, then the filter fragment.
 */
public final class MarketFilterActivityInjector implements  MembersInjector {
    private Provider<AndroidInjector<Object>> androidInjector;
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<EventBus> resourceProvider;
    private Provider<ViewModelFactory> viewModelFactory;
    private Provider<ZoneFilterFragment> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        this.injectActivity((MarketFilterActivity)instance);
    }

    public void injectActivity(MarketFilterActivity activity) {
        ActivityInjector.inject(activity, (AndroidInjector)this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(activity, (LifecycleTracker)this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(activity, (EventBus)this.resourceProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(activity, (ViewModelFactory) this.viewModelFactory.get());
        // Gives the activity a Lazy for the fragment rather than an instance.
        injectPresenter(activity, LazyProviders.lazy(presenterProvider));
    }

    public static void injectPresenter(MarketFilterActivity activity, Lazy<ZoneFilterFragment> presenter) {
        // Written straight into the activity's field.
        activity.fragmentProvider = presenter;
    }

}
