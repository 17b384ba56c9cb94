/*
 * Result type for Retrofit calls. The private constructor, reached through the public one that
 * takes a Kotlin DefaultConstructorMarker, lets the subclasses call super(null). The Companion
 * Factory turns a retrofit2.Response into a success, empty or error result, and turns a thrown
 * error into an error result with code 500.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.ResponseBody;
import retrofit2.Response;

/*====================================================================================================================================================================
                                                                    APIRESPONSE
  ====================================================================================================================================================================*/

public abstract class ApiResponse<T extends Object> {

  public static final ApiResponse.Factory Companion = new ApiResponse.Factory((DefaultConstructorMarker) null);

  private ApiResponse() {
  }

  public ApiResponse(DefaultConstructorMarker marker) {
    this();
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Uses code 500 for every throwable, whatever its kind; a null message becomes "unknown
     * error".
     */
    public final <T extends Object> ApiErrorResponse<T> fromError(Throwable error) {
      String message = error.getMessage();
      if (message == null) {
        message = "unknown error";
      }

      return new ApiErrorResponse<>(500, message);
    }

    public final <T extends Object> ApiResponse<T> fromResponse(Response<T> response) {
      ApiResponse<T> result;
      if (response.isSuccessful()) {
        T body = response.body();
        // A successful call with a null body or status 204 becomes ApiEmptyResponse. Otherwise the
        // body is wrapped with the "link" header value, which may be null.
        if (body != null && response.code() != 204) {
          result = new ApiSuccessResponse<>(body, response.headers().get("link"));
        } else {
          result = new ApiEmptyResponse<>();
        }

        return result;
      } else {
        ResponseBody errorBody = response.errorBody();
        String msg;
        // The message prefers the error body text, then the HTTP reason phrase when the body is
        // absent or empty, then "unknown error".
        if (errorBody != null) {
          try {
            msg = errorBody.string();
          } catch (IOException e) {
            // An IOException while reading the error body propagates as is instead of becoming an
            // error result.
            throw sneakyThrow(e);
          }
        } else {
          msg = null;
        }
        if (msg == null || msg.length() == 0) {
          msg = response.message();
        }

        if (msg == null) {
          msg = "unknown error";
        }

        return new ApiErrorResponse<>(response.code(), msg);
      }
    }
  }
}
