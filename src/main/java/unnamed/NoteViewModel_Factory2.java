/*
 * Builds a NoteViewModel for Dagger: each get() constructs a new instance, then passes the
 * DriverApi from its provider to ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteViewModel_Factory2 implements Factory<NoteViewModel> {
    private final Provider<DriverApi> dependencyProvider;

    public NoteViewModel_Factory2(Provider<DriverApi> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public NoteViewModel get() {
        NoteViewModel instance = newViewModel();
        // The DriverApi goes in by member injection because the constructor takes no arguments.
        ContextMembersInjector.injectSessionStore(instance, this.dependencyProvider.get());
        return instance;
    }

    public static NoteViewModel_Factory2 create(Provider<DriverApi> dependencyProvider) {
        return new NoteViewModel_Factory2(dependencyProvider);
    }

    public static NoteViewModel newViewModel() {
        return new NoteViewModel();
    }
}
