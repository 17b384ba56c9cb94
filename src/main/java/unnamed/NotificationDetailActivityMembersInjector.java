package unnamed;

import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailActivityMembersInjector implements MembersInjector<NotificationDetailActivity> {

    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<AppPreferences> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<NotificationDetailFragment> viewModelProvider;


    @Override
    public void injectMembers(NotificationDetailActivity instance) {
        injectNotificationDetailActivity(instance);
    }

    /**
     * The Android injector is set first, then the tracker, preferences and factory. Each is taken
     * from its provider at this moment.
     */
    public void injectNotificationDetailActivity(NotificationDetailActivity instance) {
        ActivityInjector.inject(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // The fragment is created only on the Lazy's first get(). Later calls return that same
        // instance.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    /**
     * Replaces any Lazy already set on the activity.
     */
    public static void setViewModel(NotificationDetailActivity instance,
                                    Lazy<NotificationDetailFragment> viewModel) {
        instance.viewModel = viewModel;

    }
}
