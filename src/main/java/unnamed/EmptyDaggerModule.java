/*
 * Declares a Dagger module with no bindings, so it contributes nothing.
 */
package unnamed;

@dagger.Module
public abstract class EmptyDaggerModule {
}
