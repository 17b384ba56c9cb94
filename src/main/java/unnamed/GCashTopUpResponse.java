/*
 * Represents a top-up reply whose "response" entry may be either an object or an array, and
 * decodes it with a hand-written Gson deserializer. ResponseDeserializer.parse checks the element
 * type. An object becomes a Response through Response.Companion.fromJson and goes into response.
 * An array becomes a MoneyAmount list in responseList. Any other element leaves both fields null.
 * returnCode is read afterwards in every case and must be present and numeric. The outer Factory
 * has no members beyond its constructors.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GCashTopUpResponse extends BaseResponse {
    public static final Factory Companion = new Factory(null);
    private Response response;
    private List<MoneyAmount> responseList;

    public final List<MoneyAmount> getResponseList() {
        return responseList;
    }

    public final void setResponseList(List<MoneyAmount> responseList) {
        this.responseList = responseList;
    }

    public final GCashTopUpResponse.Response getResponse() {
        return response;
    }

    public final void setResponse(GCashTopUpResponse.Response response) {
        this.response = response;
    }

    public static final class ResponseDeserializer implements JsonDeserializer {
        /**
         * The Intrinsics checks throw when json, typeOfT or context is null; context is otherwise
         * unused. returnCode is the only base field this method sets.
         */
        public GCashTopUpResponse parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
            Intrinsics.checkParameterIsNotNull(context, "context");
            GCashTopUpResponse wrapper4 = new GCashTopUpResponse();
            JsonObject jsonObject = json.getAsJsonObject();
            Intrinsics.checkExpressionValueIsNotNull(jsonObject, "mObject");
            // get returns null when "response" is missing. null fails both instanceof tests, so a
            // missing entry leaves response and responseList null.
            JsonElement element = jsonObject.getAsJsonObject().get("response");
            if (element instanceof JsonObject) {
                GCashTopUpResponse.Response.Factory factory = GCashTopUpResponse.Response.Companion;
                String data = element.toString();
                Intrinsics.checkExpressionValueIsNotNull(data, "element.toString()");
                Response parsed = factory.fromJson(data);
                wrapper4.setResponse(parsed);
            } else if (element instanceof JsonArray) {
                // The parsed amounts are copied into a new ArrayList, so responseList always holds
                // a fresh mutable list.
                wrapper4.setResponseList((List) new ArrayList<>((Collection) MoneyAmount.Companion.parse(element)));
            }

            JsonElement el = jsonObject.get("returnCode");
            // A missing returnCode fails this check with an exception instead of defaulting to
            // zero.
            Intrinsics.checkExpressionValueIsNotNull(el, "mObject.get(\"returnCode\")");
            wrapper4.setReturnCode(el.getAsInt());
            return wrapper4;
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return this.parse(json, typeOfT, context);
        }
    }

    public static final class Response implements Serializable {
        public static final GCashTopUpResponse.Response.Factory Companion = new GCashTopUpResponse.Response.Factory(null);
        /**
         * The JSON key "3ds_url" is mapped onto url.
         */
        @SerializedName("3ds_url")
        private String url = "";
        /**
         * These fields start as "", but Gson writes null into any of them when the JSON holds an
         * explicit null.
         */
        private String type = "";
        private String message = "";
        private String transactionId = "";

        public final String getUrl() {
            return url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getMessage() {
            return message;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final String getTransactionId() {
            return transactionId;
        }

        public final void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public static final class Factory {
            private Factory(){
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Uses a plain Gson, so the SerializedName mapping applies. A null result, such as
             * from empty input text, fails the check and throws.
             */
            public final Response fromJson(String data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                Object parsed = (new Gson()).fromJson(data, GCashTopUpResponse.Response.class);
                Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson(data, Response::class.java)");
                return (Response) parsed;
            }
        }
    }

    /**
     * Holds no members; Companion above is its only instance in this class.
     */
    public static final class Factory {
        private Factory(){
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
