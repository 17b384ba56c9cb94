package unnamed;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;

/**
 * Turns a Call into a LiveData that is set once with the call's ApiResponse.
 */
public final class LiveDataCallAdapter<R> implements CallAdapter {

    private final Type responseType;

    public Type a() {
        return this.responseType;
    }

    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        Intrinsics.b(call, "call");
        // Each adapt call builds a new CallLiveData.
        return (LiveData)(new CallLiveData(call));
    }

    public LiveDataCallAdapter(Type responseType) {
        super();
        Intrinsics.b(responseType, "responseType");
        this.responseType = responseType;
    }

    public Object b(Call call) {
        return this.adapt(call);
    }
}
