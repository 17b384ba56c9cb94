/*
 * A BaseResponse whose response holds a file id and a message. UploadResult has no setters, so
 * those two values stay null unless deserialization fills them.
 */
package unnamed;

import java.io.Serializable;

public final class FileUploadWrapper extends BaseResponse {

    private UploadResult response;

    public final UploadResult getResponse() {
        return response;
    }

    public final void setResponse(UploadResult response) {
        this.response = response;
    }

    public final class UploadResult implements Serializable {
        private String fileId;
        private String message;

        public final String getFileId() {
            return fileId;
        }

        public final String getMessage() {
            return message;
        }
    }
}
