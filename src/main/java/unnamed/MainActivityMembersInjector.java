/*
 * Fills the injected fields of a QueueMapFragment: first the Android injector and preferences
 * through shared helpers, then the notification, queue result and toast event read from the host
 * activity's intent. Each provider is asked once per injectMembers call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<QueueMapFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<EventBus> preferencesProvider;
  private Provider<EnterQueueIntentModel> enterQueueIntentProvider;
  private Provider<QueueResult> queueForceEnterProvider;
  private Provider<ToastResponse> modelKickoutQueueProvider;

  public MainActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> preferencesProvider, Provider<EnterQueueIntentModel> enterQueueIntentProvider, Provider<QueueResult> queueForceEnterProvider, Provider<ToastResponse> modelKickoutQueueProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.enterQueueIntentProvider = enterQueueIntentProvider;
    this.queueForceEnterProvider = queueForceEnterProvider;
    this.modelKickoutQueueProvider = modelKickoutQueueProvider;
  }

  @Override
  public void injectMembers(QueueMapFragment instance) {
    injectFields(instance);
  }

  /**
   * The base-class fields are set before the fragment's own three, and none of these calls reads a
   * value set by another.
   */
  public void injectFields(QueueMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    // These three values may be null when the matching intent extra is missing or of another type,
    // and are stored as is.
    setNotification(instance, enterQueueIntentProvider.get());
    setQueueResult(instance, queueForceEnterProvider.get());
    setToastEvent(instance, modelKickoutQueueProvider.get());
  }

  /**
   * Static setters write the fragment's fields directly, so those fields must stay visible to this
   * package.
   */
  public static void setNotification(QueueMapFragment instance, EnterQueueIntentModel notification) {
    instance.notification = notification;
  }

  public static void setToastEvent(QueueMapFragment instance, ToastResponse toastEvent) {
    instance.toastEvent = toastEvent;
  }

  public static void setQueueResult(QueueMapFragment instance, QueueResult queueResult) {
    instance.queueResult = queueResult;
  }
}
