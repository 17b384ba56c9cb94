/*
 * Injects the DriverApi from its provider into an AppViewModel's repository field, reading the
 * provider once per injectFields call.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextMembersInjector implements MembersInjector {
  private Provider<DriverApi> sessionStore;

  public ContextMembersInjector(Provider<DriverApi> sessionStore) {
    this.sessionStore = sessionStore;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not an AppViewModel.
    injectFields((AppViewModel) instance);
  }

  public void injectFields(AppViewModel instance) {
    injectSessionStore(instance, sessionStore.get());
  }

  public static void injectSessionStore(AppViewModel instance, DriverApi sessionStore) {
    instance.repository = sessionStore;
  }
}
