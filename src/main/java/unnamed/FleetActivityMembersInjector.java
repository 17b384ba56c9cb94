package unnamed;

import com.ralvalix.driver.ui.fleetinfo.FleetActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FleetActivity's members in this order: Android injector, lifecycle tracker, preferences,
 * view model factory, then the fragment holder.
 */
public final class FleetActivityMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ViewModelProvider.Factory> dispatcherProvider;

    private Provider<FleetFragment> viewModelProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFields((FleetActivity) instance);
    }

    public void injectFields(FleetActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        ActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
        ActivityMembersInjector.injectPreferences(instance, navigatorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, dispatcherProvider.get());
        // DoubleCheck.lazy creates the FleetFragment on the first get() and returns that same
        // instance afterwards.
        setViewModel(instance, DoubleCheck.lazy(viewModelProvider));
    }

    public static void setViewModel(FleetActivity instance, Lazy<FleetFragment> fragmentProvider) {
        instance.fragmentProvider = fragmentProvider;
    }
}
