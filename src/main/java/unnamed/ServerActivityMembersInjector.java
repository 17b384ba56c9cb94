/*
 * Dagger members injector that fills a ServerActivity's injected fields. injectMembers delegates
 * to injectActivity, which takes one value from each provider at injection time. Through the
 * shared injector helpers it sets the Android injector, lifecycle tracker, EventBus preferences
 * and view model factory. The ServerFragment provider is wrapped in DoubleCheck.lazy before it is
 * stored in fragmentProvider, so no fragment is created during injection; the first get() on that
 * Lazy creates one, and later calls return the same instance.
 */
package unnamed;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.server.ServerActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServerActivityMembersInjector implements MembersInjector<ServerActivity> {
    @Override
    public void injectMembers(ServerActivity serverActivity) {
        injectActivity(serverActivity);
    }

    public void injectActivity(ServerActivity serverActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(serverActivity, androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(serverActivity, lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(serverActivity, appPreferences.get());
        AppActivityMembersInjector.injectViewModelFactory(serverActivity, viewModelFactory.get());
        // A new Lazy is built on each injectActivity call, so each injected activity gets its own
        // cached fragment.
        setPresenter(serverActivity, DoubleCheck.lazy(presenter));
    }

    public static void setPresenter(ServerActivity serverActivity, Lazy<ServerFragment> lazy) {
        serverActivity.fragmentProvider = lazy;
    }

    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<EventBus> appPreferences;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<ServerFragment> presenter;

    public ServerActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> appPreferences, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ServerFragment> presenter) {
        this.androidInjector = androidInjector;
        this.lifecycleTracker = lifecycleTracker;
        this.appPreferences = appPreferences;
        this.viewModelFactory = viewModelFactory;
        this.presenter = presenter;
    }
}
