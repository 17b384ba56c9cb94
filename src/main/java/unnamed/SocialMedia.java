/*
 * Holds a referral share as an outer SocialMedia that wraps a ReferralShare, which carries a
 * message string and a subject string. ReferralShare is an inner class, so each one is created
 * through a SocialMedia instance and keeps a reference to it. Java serialization writes that
 * reference out together with the share.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialMedia implements Serializable {
    private ReferralShare socialMedia;

    public final ReferralShare getSocialMedia() {
        return this.socialMedia;
    }

    public final void setSocialMedia(ReferralShare referralShare) {
        this.socialMedia = referralShare;
    }

    public final class ReferralShare implements Serializable {
        private String sendReferralsCode;
        private String sendReferralsCodeSubject;

        public final String getSendReferralsCode() {
            return this.sendReferralsCode;
        }

        public final String getSendReferralsCodeSubject() {
            return this.sendReferralsCodeSubject;
        }

        public final void setSendReferralsCode(String sendReferralsCode) {
            this.sendReferralsCode = sendReferralsCode;
        }

        public final void setSendReferralsCodeSubject(String sendReferralsCodeSubject) {
            this.sendReferralsCodeSubject = sendReferralsCodeSubject;
        }

        public ReferralShare(String sendReferralsCodeSubject, String sendReferralsCode) {
            this.sendReferralsCodeSubject = sendReferralsCodeSubject;
            this.sendReferralsCode = sendReferralsCode;
        }

        // Each set bit of the mask replaces the matching argument with its default value
        public ReferralShare(String sendReferralsCodeSubject, String sendReferralsCode, int mask, DefaultConstructorMarker marker) {
            // Bit 1 clears the subject and bit 2 clears the code text; for example, mask 2 keeps
            // the subject and sets sendReferralsCode to null.
            this((mask & 1) != 0 ? null : sendReferralsCodeSubject, (mask & 2) != 0 ? null : sendReferralsCode);
        }
    }
}
