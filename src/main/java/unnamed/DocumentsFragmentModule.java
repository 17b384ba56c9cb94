/*
 * Declares a Dagger module that holds no bindings.
 */
package unnamed;

@dagger.Module
public abstract class DocumentsFragmentModule {}
