/*
 * Top-up reply whose "response" entry may be an array of amounts or an object holding a client
 * secret. ResultDeserializer reads it by hand. parse sets returnCode first. It then fills response
 * from an array through ResponseListToken, or clientSecret from the clientSecret key of an object.
 * message is not set on this path and stays null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TopUpResponse extends BaseResponse {

    private List<MoneyAmount> response;
    private String message;
    private String clientSecret;

    public final List<MoneyAmount> getResponse() {
        return response;
    }

    public final void setResponse(List<MoneyAmount> response) {
        this.response = response;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public static final class ResultDeserializer implements JsonDeserializer {
        /**
         * Returns null when json is null and otherwise always returns a TopUpResponse. returnCode
         * is read before "response" and must be numeric.
         */
        public TopUpResponse parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            TopUpResponse listResponse3 = null;
            if (json != null) {
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject != null) {
                    TopUpResponse result = new TopUpResponse();
                    // A missing returnCode fails this check with an exception before any other
                    // field is read.
                    JsonElement element = jsonObject.get("returnCode");
                    Intrinsics.checkExpressionValueIsNotNull(element, "jsonObject.get(\"returnCode\")");

                    result.setReturnCode(element.getAsInt());
                    // A missing or JSON-null "response" matches neither branch, which leaves both
                    // response and clientSecret null.
                    element = jsonObject.get("response");
                    if (element instanceof JsonArray) {
                        Type listType = (new ResponseListToken()).getType();
                        // A new Gson with the list token builds the elements as MoneyAmount
                        // objects.
                        result.setResponse((List) (new Gson()).fromJson(element, listType));
                    } else if (element instanceof JsonObject) {
                        JsonObject res = (JsonObject) element;
                        // Only clientSecret is taken from the object, and only when present; other
                        // keys are ignored.
                        if (res.has("clientSecret")) {
                            JsonElement secret = res.get("clientSecret");
                            Intrinsics.checkExpressionValueIsNotNull(secret, "res.get(\"clientSecret\")");
                            result.setClientSecret(secret.getAsString());
                        }
                    }

                    listResponse3 = result;
                }
            }

            return listResponse3;
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return this.parse(json, typeOfT, context);
        }
    }

}
