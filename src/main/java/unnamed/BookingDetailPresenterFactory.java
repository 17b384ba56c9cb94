/*
 * Dagger factory that builds a new ServerViewModel on every get() call and hands it a DriverApi
 * taken from the provider through ContextMembersInjector.injectSessionStore. The static create
 * builds the factory, and newInstance returns a bare, uninjected ServerViewModel.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingDetailPresenterFactory implements Factory {
   public BookingDetailPresenterFactory(Provider<DriverApi> provider) {
      this.repository = provider;
   }

   public ServerViewModel createPresenter() {
      ServerViewModel newInstance = newInstance();
      ContextMembersInjector.injectSessionStore(newInstance, (DriverApi)this.repository.get());
      return newInstance;
   }

   public static BookingDetailPresenterFactory create(Provider<DriverApi> provider) {
      return new BookingDetailPresenterFactory(provider);
   }

   public static ServerViewModel newInstance() {
      return new ServerViewModel();
   }

   @Override
   public ServerViewModel get() {
      return createPresenter();
   }

   private final Provider<DriverApi> repository;
}
