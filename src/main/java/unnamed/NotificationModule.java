/*
 * Declares a Dagger module with no bindings, so including it adds nothing.
 */
package unnamed;

import dagger.Module;

@Module
public abstract class NotificationModule {
}
