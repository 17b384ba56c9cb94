/*
 * Fills the injected members of a NotificationActivity. Injection runs in a fixed order: the
 * Android injector, then the lifecycle tracker, the EventBus passed to injectPreferences, and the
 * view model factory, each fetched from its provider when injection runs. Last comes a Lazy that
 * wraps the NotificationFragment provider. As a result the fragment is not built during injection;
 * it is created on the first get() of that Lazy and reused after that.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.notification.NotificationActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivityMembersInjector implements MembersInjector<NotificationActivity> {

    /**
     * The providers are read only when injection runs, so one injector can serve many activity
     * instances.
     */
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<EventBus> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<NotificationFragment> viewModelProvider;

    public NotificationActivityMembersInjector(Provider<LifecycleTracker> lifecycleTracker, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<EventBus> preferences, Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<NotificationFragment> viewModelProvider) {
        this.lifecycleTracker = lifecycleTracker;
        this.viewModelFactory = viewModelFactory;
        this.preferences = preferences;
        this.androidInjector = androidInjector;
        this.viewModelProvider = viewModelProvider;
    }


    @Override
    public void injectMembers(NotificationActivity instance) {
        injectNotificationActivity(instance);
    }

    public void injectNotificationActivity(NotificationActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // DoubleCheck.lazy creates a new Lazy on each injection, so each activity caches its own
        // fragment and does not share one.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    public static void setViewModel(NotificationActivity instance,
                                    Lazy<NotificationFragment> viewModel) {
        instance.fragmentProvider = viewModel;

    }
}
