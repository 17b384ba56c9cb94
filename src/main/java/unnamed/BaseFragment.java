package unnamed;

/**
 * The base fragment under the name some screens use; {@link AppFragment} does the work.
 */
public abstract class BaseFragment<T extends AppViewModel> extends AppFragment<T> {
}
