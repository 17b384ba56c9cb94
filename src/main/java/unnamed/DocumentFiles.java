/*
 * Mutable holder for two document file ids, a main one and an additional one, with plain getters
 * and setters. Both ids start as null.
 */
package unnamed;

import java.io.Serializable;

public final class DocumentFiles implements Serializable {

    private String documentFileId;
    private String addlDocumentFileId;

    public final String getDocumentFileId() {
        return documentFileId;
    }

    public final void setDocumentFileId(String documentFileId) {
        this.documentFileId = documentFileId;
    }

    public final String getAddlDocumentFileId() {
        return addlDocumentFileId;
    }

    public final void setAddlDocumentFileId(String addlDocumentFileId) {
        this.addlDocumentFileId = addlDocumentFileId;
    }
}
