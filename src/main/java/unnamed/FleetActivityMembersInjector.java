/*
 * Injects the fields of a FleetActivity from five providers kept since construction: the
 * DispatchingAndroidInjector, the LifecycleTracker, the EventBus, the ViewModelProvider.Factory
 * and FleetFragment, which is handed over as a lazy handle.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.fleetinfo.FleetActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetActivityMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    private Provider<EventBus> navigatorProvider;

    private Provider<ViewModelProvider.Factory> dispatcherProvider;

    private Provider<FleetFragment> viewModelProvider;

    public FleetActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> navigatorProvider, Provider<ViewModelProvider.Factory> dispatcherProvider, Provider<FleetFragment> viewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
        this.navigatorProvider = navigatorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any object other than a FleetActivity makes this cast throw ClassCastException.
        injectFields((FleetActivity) instance);
    }

    public void injectFields(FleetActivity instance) {
        // Base-class fields are set first, then the app activity fields, then the activity's own
        // fragment handle.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
        AppActivityMembersInjector.injectPreferences(instance, navigatorProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, dispatcherProvider.get());
        // DoubleCheck.lazy defers building FleetFragment to the first get on the handle and
        // returns that one instance afterwards.
        setViewModel(instance, DoubleCheck.lazy(viewModelProvider));
    }

    /**
     * Assigns the handle directly to the activity's fragmentProvider field.
     */
    public static void setViewModel(FleetActivity instance, Lazy<FleetFragment> fragmentProvider) {
        instance.fragmentProvider = fragmentProvider;
    }
}
