/*
 * Keeps the response body as a raw Gson JsonObject together with a return code, leaving field
 * access to callers.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.Serializable;

public final class RawResponse implements Serializable {
    private JsonObject response;
    /**
     * Unlike BaseResponse, this field has no alternate JSON name, so only a "returnCode" key fills
     * it.
     */
    private int returnCode;

    public final int getReturnCode() {
        return this.returnCode;
    }

    public final void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public final JsonObject getResponse() {
        return this.response;
    }

    public final void setResponse(JsonObject jsonObject) {
        this.response = jsonObject;
    }
}
