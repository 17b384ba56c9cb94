/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package unnamed;

@dagger.Module
public abstract class ContactsModule {
}
