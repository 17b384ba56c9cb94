/*
 * Sets the DriverDataStore field of an AlarmReceiver for Dagger's members injection. injectMembers
 * casts the instance, and a store is fetched from the provider each time fields are injected.
 */
package unnamed;

import com.ralvalix.driver.data.source.AlarmReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiverInjectors implements MembersInjector {
    private Provider<DriverDataStore> dbSourceProvider;

    public AlarmReceiverInjectors(Provider<DriverDataStore> dbSourceProvider) {
        this.dbSourceProvider = dbSourceProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not an AlarmReceiver throws ClassCastException here, before any
        // field is set.
        this.injectFields((AlarmReceiver) instance);
    }

    public void injectFields(AlarmReceiver receiver) {
        injectDbSource(receiver, this.dbSourceProvider.get());
    }

    /**
     * Writes the field directly with no null check, so it can also be called with a store already
     * at hand.
     */
    public static void injectDbSource(AlarmReceiver receiver, DriverDataStore dbSource) {
        receiver.dbSource = dbSource;
    }
}
