/*
 * Declares an empty abstract Dagger module that contributes no bindings.
 */
package unnamed;

@dagger.Module
public abstract class BookingModule {
}
