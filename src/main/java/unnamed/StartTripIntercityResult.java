/*
 * Holds a code, a Trip in res and an APIErrorResponse in info. All three are nullable and are set
 * independently.
 */
package unnamed;

import java.io.Serializable;

public final class StartTripIntercityResult implements Serializable {
    private Integer code;
    private Trip res;
    private APIErrorResponse info;

    public final Integer getCode() {
        return code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final Trip getRes() {
        return res;
    }

    public final void setRes(Trip res) {
        this.res = res;
    }

    public final APIErrorResponse getInfo() {
        return info;
    }

    public final void setInfo(APIErrorResponse info) {
        this.info = info;
    }
}
