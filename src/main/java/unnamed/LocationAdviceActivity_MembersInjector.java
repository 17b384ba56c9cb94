/*
 * Dagger members injector that fills a LocationAdviceActivity's injected fields from five
 * providers it holds since construction. injectMembers casts its argument and hands it to
 * injectFields. injectFields reads the Android injector, lifecycle tracker, EventBus and
 * view-model factory immediately. It wraps the fragment provider in a lazy handle instead.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.more.location.LocationAdviceActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationAdviceActivity_MembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<LocationSettingsGuideFragment> locationFragmentProvider;
    private Provider<EventBus> presenterProvider;
    private Provider<ViewModelProvider.Factory> analyticsProvider;

    public LocationAdviceActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<LocationSettingsGuideFragment> locationFragmentProvider, Provider<EventBus> presenterProvider, Provider<ViewModelProvider.Factory> analyticsProvider) {
        this.dispatchingInjector = dispatchingInjector;
        this.lifecycleTracker = lifecycleTracker;
        this.locationFragmentProvider = locationFragmentProvider;
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // An argument that is not a LocationAdviceActivity fails here with ClassCastException.
        injectFields((LocationAdviceActivity) obj);
    }

    public void injectFields(LocationAdviceActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(activity, lifecycleTracker.get());
        // presenterProvider supplies the EventBus stored through injectPreferences, and
        // analyticsProvider supplies the view-model factory.
        AppActivityMembersInjector.injectPreferences(activity, presenterProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(activity, analyticsProvider.get());
        // DoubleCheck.lazy delays building the fragment until the activity first calls get on
        // fragmentProvider, and returns that same fragment on every later get. Injection itself
        // therefore creates no fragment.
        injectFragmentLazy(activity, DoubleCheck.lazy(locationFragmentProvider));
    }

    public static void injectFragmentLazy(LocationAdviceActivity activity, Lazy<LocationSettingsGuideFragment> fragmentLazy) {
        activity.fragmentProvider = fragmentLazy;
    }
}
