/*
 * A BaseResponse with a timeout flag and a PsgInfo. PsgInfo says whether location is shared and
 * carries a geo array.
 */
package unnamed;

import java.io.Serializable;

public final class PassengerStatus extends BaseResponse {
    private PsgInfo psgInfo;
    private boolean timeout;

    public final PsgInfo getPsgInfo() {
        return psgInfo;
    }

    public final void setPsgInfo(PsgInfo psgInfo) {
        this.psgInfo = psgInfo;
    }

    public final boolean getTimeout() {
        return timeout;
    }

    public final void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public final class PsgInfo implements Serializable {
        private boolean shareLocation;
        /**
         * The getter returns the stored array itself, so a caller's changes show up here. Neither
         * its length nor its order is checked.
         */
        private double[] geo;

        public final boolean getShareLocation() {
            return shareLocation;
        }

        public final void setShareLocation(boolean shareLocation) {
            this.shareLocation = shareLocation;
        }

        public final double[] getGeo() {
            return geo;
        }

        public final void setGeo(double[] geo) {
            this.geo = geo;
        }
    }
}
