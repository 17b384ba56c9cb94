/*
 * Abstract base for response types, holding a return code and two string ids that every subclass
 * shares.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    /**
     * Gson fills this from a JSON "returnCode" key, or from "code" if that name is used instead;
     * if neither is present it stays 0.
     */
    @SerializedName(alternate = {"code"}, value = "returnCode")
    private int returnCode;
    /**
     * Both ids start as empty strings rather than null.
     */
    private String bookId = "";
    private String id = "";

    public final int getReturnCode() {
        return this.returnCode;
    }

    public final void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public final String getBookId() {
        return this.bookId;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
