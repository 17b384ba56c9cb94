/*
 * Empty Dagger module; including it adds no bindings.
 */
package unnamed;

@dagger.Module
public abstract class CreditWalletModule2 {
}
