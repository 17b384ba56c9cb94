/*
 * Fills three fields of a NotificationService for Dagger's members injection: a
 * BookNotificationManager, a DriverDataStore and a Gson. injectMembers casts the instance.
 * injectFields then asks each provider for a value in that order and assigns it through the
 * matching static setter. The setters write the fields directly, so they can also be called alone
 * with values already at hand.
 */
package unnamed;

import com.google.gson.Gson;
import com.ralvalix.driver.data.source.NotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationServiceInjectors implements MembersInjector {
    private Provider<BookNotificationManager> notificationProvider;
    private Provider<DriverDataStore> dbSourceProvider;
    private Provider<Gson> gsonProvider;

    public NotificationServiceInjectors(Provider<BookNotificationManager> notificationProvider, Provider<DriverDataStore> dbSourceProvider, Provider<Gson> gsonProvider) {
        this.notificationProvider = notificationProvider;
        this.dbSourceProvider = dbSourceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any other type throws ClassCastException before a field is set.
        this.injectFields((NotificationService) instance);
    }

    /**
     * If a provider throws, the fields set before it stay assigned and the later ones are left
     * untouched.
     */
    public void injectFields(NotificationService service) {
        injectNotification(service, this.notificationProvider.get());
        injectDbSource(service, this.dbSourceProvider.get());
        injectGson(service, this.gsonProvider.get());
    }

    public static void injectNotification(NotificationService service, BookNotificationManager notification) {
        service.notification = notification;
    }

    public static void injectDbSource(NotificationService service, DriverDataStore dbSource) {
        service.dbSource = dbSource;
    }

    public static void injectGson(NotificationService service, Gson gson) {
        service.gson = gson;
    }
}
