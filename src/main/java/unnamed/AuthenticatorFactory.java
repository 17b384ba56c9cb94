/*
 * Creates a new BankingInfoViewModel on each get() and passes a DriverApi from the provider to
 * ContextMembersInjector.injectSessionStore before returning it. No instance is kept between
 * calls.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorFactory implements Factory {

    private final Provider<DriverApi> provider;

    @Override
    public Object get() {
        return provideAuthenticator();
    }

    public AuthenticatorFactory(Provider<DriverApi> provider) {
        this.provider = provider;
    }

    /**
     * The object is built first and handed out only after its member has been set.
     */
    public BankingInfoViewModel provideAuthenticator() {
        BankingInfoViewModel newBankingInfoViewModel = newBankingInfoViewModel();
        ContextMembersInjector.injectSessionStore(newBankingInfoViewModel,
            this.provider.get());
        return newBankingInfoViewModel;
    }

    public static AuthenticatorFactory create(Provider<DriverApi> provider) {
        return new AuthenticatorFactory(provider);
    }

    public static BankingInfoViewModel newBankingInfoViewModel() {
        return new BankingInfoViewModel();
    }
}
