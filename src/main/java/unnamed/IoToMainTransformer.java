/*
 * Shared RxJava transformer that subscribes upstream on the io scheduler and delivers items on the
 * Android main thread. The static block creates a single instance, which is reused for every
 * element type through raw types.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class IoToMainTransformer<Upstream extends Object, Downstream extends Object> implements ObservableTransformer<Object, Object>
{

  public static final IoToMainTransformer INSTANCE;

  @Override
  public ObservableSource apply(Observable observable) {
    return applySchedulers(observable);
  }

  public final Observable applySchedulers(Observable observable)
  {
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

  }
  static
  {
    IoToMainTransformer transformer = new IoToMainTransformer();
    INSTANCE = transformer;
  }
}
