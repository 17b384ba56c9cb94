/*
 * Response holding a list of NotificationItem entries, stored and returned as the same reference.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class InboxResponse extends BaseResponse implements Serializable {
  private List<NotificationItem> list;

  public final List<NotificationItem> getList() {
    return list;
  }

  public final void setList(List<NotificationItem> list) {
    this.list = list;
  }
}
