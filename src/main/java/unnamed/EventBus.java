/*
 * Otto Bus subclass that forwards registration and posting to an inner Bus and delivers every post
 * on the main thread. Posts made on the main thread reach subscribers at once. Posts from any
 * other thread are queued on a main-looper Handler and delivered later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

/*   EVENT BUS WRAPPER (process all events in UI thread)   */

@Singleton
public final class EventBus extends Bus {
    private final Bus bus = new Bus();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public EventBus() {
        super();
    }

    public static final Bus getBus(EventBus eventBus) {
        return eventBus.bus;
    }

    @Override
    public void register(Object obj) {
        bus.register(obj);
    }

    @Override
    public void unregister(Object obj)
    {
        // Unregistering an object that was never registered makes Otto throw
        // IllegalArgumentException, which is printed and ignored here.
        try {
            bus.unregister(obj);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
    }

    @Override
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            bus.post(event);
        }
        else
        {
            handler.post(new PostRunnable(event));
        }
    }

    final class PostRunnable implements Runnable {

        private final Object event;

        public PostRunnable(Object obj) {
            super();
            event = obj;
        }

        @Override
        public void run() {
            getBus(EventBus.this).post(event);
        }
    }
}
