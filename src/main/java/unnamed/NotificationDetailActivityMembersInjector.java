/*
 * Fills the injected members of a NotificationDetailActivity in a set sequence: the Android
 * injector first, then the lifecycle tracker, the EventBus given to injectPreferences and the view
 * model factory, each taken from its provider when injection runs. After those comes a Lazy around
 * the NotificationDetailFragment provider, stored in the activity's fragmentProvider field. The
 * fragment is therefore not created during injection; it is created on the first get() of that
 * Lazy and returned again on later calls.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailActivityMembersInjector implements MembersInjector<NotificationDetailActivity> {

    /**
     * Held as providers rather than values, so each injection gets its dependencies at that moment
     * and one injector can serve many activities.
     */
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<EventBus> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<NotificationDetailFragment> viewModelProvider;

    public NotificationDetailActivityMembersInjector(Provider<LifecycleTracker> lifecycleTracker, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<EventBus> preferences, Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<NotificationDetailFragment> viewModelProvider) {
        this.lifecycleTracker = lifecycleTracker;
        this.viewModelFactory = viewModelFactory;
        this.preferences = preferences;
        this.androidInjector = androidInjector;
        this.viewModelProvider = viewModelProvider;
    }


    @Override
    public void injectMembers(NotificationDetailActivity instance) {
        injectNotificationDetailActivity(instance);
    }

    public void injectNotificationDetailActivity(NotificationDetailActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // Each injection wraps the provider in a fresh DoubleCheck Lazy, so each activity instance
        // caches its own fragment.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    public static void setViewModel(NotificationDetailActivity instance,
                                    Lazy<NotificationDetailFragment> viewModel) {
        instance.fragmentProvider = viewModel;

    }
}
