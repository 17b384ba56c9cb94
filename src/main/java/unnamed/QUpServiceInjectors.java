/*
 * Sets three fields on a QUpService for Dagger's members injection: a DriverApi repository, an
 * EventBus and a BookNotificationManager. injectMembers casts the instance. injectFields then
 * obtains each value from its provider in that order and assigns it through a static setter.
 */
package unnamed;

import com.ralvalix.driver.data.source.QUpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QUpServiceInjectors implements MembersInjector {
    private Provider<DriverApi> repositoryProvider;
    private Provider<EventBus> busProvider;
    private Provider<BookNotificationManager> notificationProvider;

    public QUpServiceInjectors(Provider<DriverApi> repositoryProvider, Provider<EventBus> busProvider, Provider<BookNotificationManager> notificationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.busProvider = busProvider;
        this.notificationProvider = notificationProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any argument that is not a QUpService throws ClassCastException before any field
        // changes.
        this.injectFields((QUpService) instance);
    }

    /**
     * A provider that throws leaves the earlier fields set and the later ones unassigned.
     */
    public void injectFields(QUpService service) {
        injectRepository(service, this.repositoryProvider.get());
        injectBus(service, this.busProvider.get());
        injectNotification(service, this.notificationProvider.get());
    }

    /**
     * Each static setter writes the service's field directly with no null check, and it can be
     * called alone with a value at hand.
     */
    public static void injectRepository(QUpService service, DriverApi repository) {
        service.repository = repository;
    }

    public static void injectBus(QUpService service, EventBus bus) {
        service.bus = bus;
    }

    public static void injectNotification(QUpService service, BookNotificationManager notification) {
        service.notification = notification;
    }
}
