/*
 * Response whose payload is a nested AvatarData holding one avatar string, alongside the return
 * code and ids inherited from BaseResponse.
 */
package unnamed;

import java.io.Serializable;

public final class AvatarResponse extends BaseResponse {
    /**
     * Nothing in this class assigns it, so it stays null until filled from outside.
     */
    private AvatarData response;

    public final AvatarData getResponse() {
        return this.response;
    }

    public static final class AvatarData implements Serializable {
        private String avatar;

        public final String getAvatar() {
            return this.avatar;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
