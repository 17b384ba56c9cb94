/*
 * Typed access to the shared IoToMainTransformer. The raw singleton is cast to
 * ObservableTransformer<T, T>, which works because it only changes schedulers and passes items
 * through unchanged, so one instance serves every element type.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

/*====================================================================================================================================================================
                                                                    SCHEDULER TRANSFORMERS (RxJava)
  ====================================================================================================================================================================*/

public final class SchedulerTransformers
{
    public static final SchedulerTransformers INSTANCE = new SchedulerTransformers();

    private SchedulerTransformers() {}

    public final <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return (ObservableTransformer)IoToMainTransformer.INSTANCE;
    }
}
