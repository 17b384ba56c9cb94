/*
 * Fills the injected fields of an EmergencyAddActivity. The five providers are stored at
 * construction, and each injectMembers call draws one value from each: the dispatching Android
 * injector, the LifecycleTracker, the EventBus, the ViewModelProvider.Factory, and a lazy handle
 * for AddContactFragment.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.emergency.add.EmergencyAddActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddActivityMembersInjector implements MembersInjector {
    /**
     * Supplies the DispatchingAndroidInjector that injectFields writes into the
     * DaggerAppCompatActivity injector field.
     */
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    private Provider<EventBus> navigatorProvider;

    private Provider<ViewModelProvider.Factory> dispatcherProvider;

    private Provider<AddContactFragment> viewModelProvider;

    public EmergencyAddActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> navigatorProvider, Provider<ViewModelProvider.Factory> dispatcherProvider, Provider<AddContactFragment> viewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
        this.navigatorProvider = navigatorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((EmergencyAddActivity) instance);
    }

    public void injectFields(EmergencyAddActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
        // The EventBus value goes into the field that injectPreferences sets.
        AppActivityMembersInjector.injectPreferences(instance, navigatorProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, dispatcherProvider.get());
        // DoubleCheck.lazy wraps the provider so the fragment is built on the first get call and
        // that same instance is returned on later calls; nothing is created during injection
        // itself.
        setViewModel(instance, DoubleCheck.lazy(viewModelProvider));
    }

    /**
     * Writes the lazy handle straight into the activity's fragmentProvider field, which must
     * therefore be reachable from this package.
     */
    public static void setViewModel(EmergencyAddActivity instance, Lazy<AddContactFragment> fragmentProvider) {
        instance.fragmentProvider = fragmentProvider;
    }
}
