package unnamed;

import com.ralvalix.driver.ui.notification.NotificationActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivityMembersInjector implements MembersInjector<NotificationActivity> {

    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<AppPreferences> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<NotificationFragment> viewModelProvider;


    @Override
    public void injectMembers(NotificationActivity instance) {
        injectNotificationActivity(instance);
    }

    /**
     * The Android injector is set first, then the tracker, preferences and factory. Each is read
     * from its provider at call time.
     */
    public void injectNotificationActivity(NotificationActivity instance) {
        ActivityInjector.inject(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // No fragment is created here. The Lazy creates it on its first get() and returns that
        // same instance after that.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    /**
     * Replaces any Lazy already set on the activity.
     */
    public static void setViewModel(NotificationActivity instance,
                                    Lazy<NotificationFragment> viewModel) {
        instance.viewModel = viewModel;

    }
}
