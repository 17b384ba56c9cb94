/*
 * LiveData that runs one Retrofit call and publishes its outcome as an ApiResponse. onActive
 * enqueues the call the first time an observer becomes active; the callback posts either
 * fromResponse or fromError, and later observers receive that last posted value instead of a new
 * request.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallLiveData extends LiveData {

    /**
     * Set on the first activation and never reset, so this object cannot issue the call again.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    final Call call;

    protected void onActive() {
        super.onActive();

        // The call is enqueued only once, on the first activation.
        if (started.compareAndSet(false, true)) {
            call.enqueue((Callback)(new Callback() {
                public void onFailure(Call call, Throwable throwable) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                    CallLiveData.this.postValue((ApiResponse) ApiResponse.Companion.fromError(throwable));
                }

                public void onResponse(Call call, Response response) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    CallLiveData.this.postValue(ApiResponse.Companion.fromResponse(response));
                }
            }));
        }
    }

    CallLiveData(Call call) {
        this.call = call;
    }
}
