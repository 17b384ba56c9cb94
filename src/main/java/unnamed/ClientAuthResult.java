/*
 * Response that wraps a single payload holding a client secret string.
 */
package unnamed;

import java.io.Serializable;

public final class ClientAuthResult extends BaseResponse {
  private ClientAuthResult.ClientAuthPayload response;

  public final ClientAuthResult.ClientAuthPayload getResponse() {
    return response;
  }

  public final void setResponse(ClientAuthResult.ClientAuthPayload response) {
    this.response = response;
  }

  /**
   * Inner, not static, so every payload instance keeps a reference to an enclosing
   * ClientAuthResult and needs one to be constructed.
   */
  public final class ClientAuthPayload implements Serializable {

    private String clientSecret;

    public final String getClientSecret() {
      return clientSecret;
    }

    public final void setClientSecret(String clientSecret) {
      this.clientSecret = clientSecret;
    }
  }
}
