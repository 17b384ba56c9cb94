/*
 * Dagger factory for BookingViewModel. Each get call builds a new view model and injects a
 * DriverApi taken from the provider before returning it, so no instance is shared between calls.
 * create is the static entry point that wraps a provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripPresenterFactory implements Factory<BookingViewModel> {
    private final Provider<DriverApi> driverApiProvider;

    public BookingViewModel createPresenter() {
        BookingViewModel presenterInstance = newPresenter();
        // The provider is queried on every call, and its DriverApi is set through
        // ContextMembersInjector.injectSessionStore before the instance leaves this method.
        ContextMembersInjector.injectSessionStore(presenterInstance, (DriverApi) this.driverApiProvider.get());
        return presenterInstance;
    }

    public TripPresenterFactory(Provider<DriverApi> driverApiProvider) {
        this.driverApiProvider = driverApiProvider;
    }

    @Override
    public BookingViewModel get() {
        return createPresenter();
    }

    public static TripPresenterFactory create(Provider<DriverApi> provider) {
        return new TripPresenterFactory(provider);
    }

    public static BookingViewModel newPresenter(){
        return new BookingViewModel();
    }
}
