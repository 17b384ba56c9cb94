/*
 * Declares a Dagger module with no bindings, so installing it adds nothing.
 */
package unnamed;

import dagger.Module;

@Module
public abstract class ReceiptModule {
}
