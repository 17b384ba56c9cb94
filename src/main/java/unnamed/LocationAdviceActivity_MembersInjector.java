package unnamed;

import com.ralvalix.driver.ui.main.more.location.LocationAdviceActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationAdviceActivity_MembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<LocationSettingsGuideFragment> locationFragmentProvider;
    private Provider<AppBus> presenterProvider;
    private Provider<ViewModelProvider.Factory> analyticsProvider;

    @Override
    public void injectMembers(Object obj) {
        injectFields((LocationAdviceActivity) obj);
    }

    /**
     * Members are injected in a fixed order: Android injector, lifecycle tracker, preferences,
     * view-model factory, and last the guide fragment.
     */
    public void injectFields(LocationAdviceActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(activity, lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(activity, presenterProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(activity, analyticsProvider.get());
        // DoubleCheck.lazy creates the fragment on its first get and returns that same instance
        // afterwards.
        injectFragmentLazy(activity, DoubleCheck.lazy(locationFragmentProvider));
    }

    public static void injectFragmentLazy(LocationAdviceActivity activity, Lazy<LocationSettingsGuideFragment> fragmentLazy) {
        activity.fragmentProvider = fragmentLazy;
    }
}
