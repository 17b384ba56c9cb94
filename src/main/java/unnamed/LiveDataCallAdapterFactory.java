/*
 * Retrofit adapter factory that accepts only methods returning LiveData of a parameterized
 * ApiResponse and builds a LiveDataCallAdapter for the inner body type.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(returnType, "returnType");
        Intrinsics.checkParameterIsNotNull(annotations, "annotations");
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        if(!Intrinsics.areEqual(getRawType(returnType), LiveData.class)) {
            // Returning null tells Retrofit this factory does not handle the type, so it tries the
            // other registered factories.
            return (CallAdapter)null;
        } else {
            // For LiveData<ApiResponse<User>> the observable type is ApiResponse<User>, and
            // bodyType below becomes User.
            Type observableType = getParameterUpperBound(0, (ParameterizedType)returnType);
            Class rawObservableType = getRawType(observableType);
            if(!Intrinsics.areEqual(rawObservableType, ApiResponse.class)) {
                // LiveData of any other type, such as LiveData<String>, is rejected with an
                // exception rather than passed on.
                throw new IllegalArgumentException("type must be a resource");
            } else if(!(observableType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("resource must be parameterized");
            } else {
                Type bodyType = getParameterUpperBound(0, (ParameterizedType)observableType);
                Intrinsics.checkExpressionValueIsNotNull(bodyType, "bodyType");
                return (CallAdapter<?, ?>)(new LiveDataCallAdapter(bodyType));
            }
        }
    }
}
