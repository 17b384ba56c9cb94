/*
 * Serializable inbox message with a subject, content, content id and creation date, all plain
 * strings with getters and setters.
 */
package unnamed;

import java.io.Serializable;

public final class InboxMessage implements Serializable {
  private String subject;
  private String inboxContent;
  private String inboxContentId;
  /**
   * The creation date stays a raw string; no parsing or format check happens here, so callers must
   * handle its format and a null value.
   */
  private String createdDate;

  public final String getInboxContentId() {
    return inboxContentId;
  }

  public final void setInboxContentId(String inboxContentId) {
    this.inboxContentId = inboxContentId;
  }

  public final String getSubject() {
    return subject;
  }

  public final void setSubject(String subject) {
    this.subject = subject;
  }

  public final String getInboxContent() {
    return inboxContent;
  }

  public final void setInboxContent(String inboxContent) {
    this.inboxContent = inboxContent;
  }

  public final String getCreatedDate() {
    return createdDate;
  }

  public final void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }
}
