package unnamed;

import com.ralvalix.driver.ui.emergency.add.EmergencyAddActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EmergencyAddActivity's members in this order: Android injector, lifecycle tracker,
 * preferences, view model factory, then the fragment holder.
 */
public final class EmergencyAddActivityMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ViewModelProvider.Factory> dispatcherProvider;

    private Provider<AddContactFragment> viewModelProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFields((EmergencyAddActivity) instance);
    }

    public void injectFields(EmergencyAddActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        ActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
        ActivityMembersInjector.injectPreferences(instance, navigatorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, dispatcherProvider.get());
        // DoubleCheck.lazy defers creating the AddContactFragment until the first get(). Later
        // calls return that same instance.
        setViewModel(instance, DoubleCheck.lazy(viewModelProvider));
    }

    public static void setViewModel(EmergencyAddActivity instance, Lazy<AddContactFragment> fragmentProvider) {
        instance.fragmentProvider = fragmentProvider;
    }
}
