/*
 * Fills the fields of an existing ScheduleActivity. injectMembers casts its argument and calls
 * injectFields, which passes the instance its Android injector, lifecycle tracker, preferences and
 * ViewModelProvider.Factory through the shared activity injectors. It then stores the
 * OfferScheduleFragment provider wrapped in DoubleCheck.lazy.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.schedule.ScheduleActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ScheduleActivity in this order: base injector, lifecycle tracker, preferences,
 * view-model factory, and last a lazy OfferScheduleFragment.
 */
public final class ScheduleActivityMembersInjector implements MembersInjector {
    /**
     * Supplies the DispatchingAndroidInjector that is set as the activity's Android injector.
     */
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;
    private Provider<LifecycleTracker> lifecycleTrackerProvider;
    private Provider<EventBus> utilsProvider;
    private Provider<ViewModelProvider.Factory> factoryProvider;
    /**
     * Supplies OfferScheduleFragment instances; it is read only through the Lazy wrapper built in
     * injectFields.
     */
    private Provider<OfferScheduleFragment> scheduleViewModelProvider;

    public ScheduleActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> utilsProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<OfferScheduleFragment> scheduleViewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
        this.utilsProvider = utilsProvider;
        this.factoryProvider = factoryProvider;
        this.scheduleViewModelProvider = scheduleViewModelProvider;
    }

    public void injectFields(ScheduleActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
        AppActivityMembersInjector.injectPreferences(instance, utilsProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        // DoubleCheck.lazy delays creating the fragment until fragmentProvider.get() is first
        // called, then returns that same fragment on every later call to this Lazy.
        setScheduleViewModel(instance, DoubleCheck.lazy(scheduleViewModelProvider));
    }

    @Override
    public void injectMembers(Object value) {
        this.injectFields((ScheduleActivity)value);
    }

    /**
     * Writes the activity's fragmentProvider field directly. Each injection installs a new Lazy,
     * so an activity injected again builds a fresh fragment on next use.
     */
    public static void setScheduleViewModel(ScheduleActivity instance, Lazy<OfferScheduleFragment> scheduleViewModel) {
        instance.fragmentProvider = scheduleViewModel;
    }
}
