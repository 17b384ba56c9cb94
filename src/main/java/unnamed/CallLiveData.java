package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that runs its Call at most once and sets the resulting ApiResponse.
 */
public final class CallLiveData extends LiveData {

    /**
     * Later activations keep the value already set; the call is not run again, even after a
     * failure.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    final Call call;

    public void c() {
        super.c();

        // The call is enqueued only once, on the first activation.
        if (started.compareAndSet(false, true)) {
            call.a((Callback)(new Callback() {
                public void a(Call call, Throwable throwable) {
                    Intrinsics.b(call, "call");
                    Intrinsics.b(throwable, "throwable");
                    // Failures become an ApiResponse, so observers get a value instead of an
                    // exception.
                    CallLiveData.this.a((ApiResponse) ApiResponse.Companion.create(throwable));
                }

                public void a(Call call, Response response) {
                    Intrinsics.b(call, "call");
                    Intrinsics.b(response, "response");
                    // Every response, whatever its status code, goes through
                    // ApiResponse.Companion.create.
                    CallLiveData.this.a(ApiResponse.Companion.create(response));
                }
            }));
        }
    }

    CallLiveData(Call call) {
        this.call = call;
    }
}
