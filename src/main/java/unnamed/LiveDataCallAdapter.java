/*
 * Retrofit call adapter that turns each Call into a new CallLiveData, which runs the request once
 * it gains an active observer.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

    /**
     * The body type taken from inside ApiResponse, which Retrofit uses to choose the response
     * converter.
     */
    private final Type responseType;

    public Type responseType() {
        return this.responseType;
    }

    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        return new CallLiveData(call);
    }

    public LiveDataCallAdapter(Type responseType) {
        super();
        Intrinsics.checkParameterIsNotNull(responseType, "responseType");
        this.responseType = responseType;
    }
}
