package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MapFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<EventBus> preferencesProvider;
  private Provider<EnterQueueIntentModel> enterQueueIntentProvider;
  private Provider<QueueResult> queueForceEnterProvider;
  private Provider<ToastResponse> modelKickoutQueueProvider;

  @Override
  public void injectMembers(MapFragment instance) {
    injectFields(instance);
  }

  /**
   * Sets the inherited injector and preferences, then the three intent-derived fields.
   * notification, queueResult and toastEvent may each be null when the launching intent lacks that
   * extra.
   */
  public void injectFields(MapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    setNotification(instance, enterQueueIntentProvider.get());
    setQueueResult(instance, queueForceEnterProvider.get());
    setToastEvent(instance, modelKickoutQueueProvider.get());
  }

  /**
   * Stores the EnterQueueIntentModel in the field named notification.
   */
  public static void setNotification(MapFragment instance, EnterQueueIntentModel notification) {
    instance.notification = notification;
  }

  public static void setToastEvent(MapFragment instance, ToastResponse toastEvent) {
    instance.toastEvent = toastEvent;
  }

  public static void setQueueResult(MapFragment instance, QueueResult queueResult) {
    instance.queueResult = queueResult;
  }
}
