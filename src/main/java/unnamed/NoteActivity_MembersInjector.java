/*
 * Fills the injectable fields of a NoteActivity from five providers given at construction.
 * injectMembers casts and forwards to injectFields. injectFields pulls one value from each of the
 * first four providers into the Dagger and shared activity fields. It stores the BookImageFragment
 * provider as a lazy holder, so the fragment is only made when first asked for.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.note.NoteActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteActivity_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<BookImageFragment> fragmentProvider;

  public NoteActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> sessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BookImageFragment> fragmentProvider) {
    this.injectorProvider = injectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a NoteActivity.
    NoteActivity_MembersInjector.this.injectFields((NoteActivity)instance);
  }

  public void injectFields(NoteActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy defers creation: the first get() calls fragmentProvider once, and later
    // calls return the cached fragment.
    NoteActivity_MembersInjector.setFragmentLazy(instance, DoubleCheck.lazy(fragmentProvider));
  }

  public static void setFragmentLazy(NoteActivity instance, Lazy<BookImageFragment> fragment) {
    instance.fragmentProvider = fragment;
  }
}
