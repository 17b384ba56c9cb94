/*
 * Sets up the base HTTP client with a formatted user agent of OS version and device model, a
 * 90-second timeout and a TLS socket factory from OneTouchCertificate. If building that factory
 * throws SSLException, null is passed instead and construction still succeeds.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

public class OneTouchHttpClient extends BaseHttpClient<OneTouchHttpClient> {

  public OneTouchHttpClient() {
    // The fourth slot of the format is filled with an empty string.
    setUserAgent(String.format("PayPalSDK/PayPalOneTouch-Android %s (%s; %s; %s)", "2.5.4", DeviceInfo.INSTANCE.getOsVersion(), DeviceInfo.INSTANCE.getDeviceModel(), ""));
    // TimeUnit converts 90 seconds to 90000 milliseconds before the int cast.
    setTimeout((int) TimeUnit.SECONDS.toMillis(90));
    try {
      setSSLSocketFactory(new TlsSocketFactory(OneTouchCertificate.load()));
    } catch (SSLException ignored) {
      setSSLSocketFactory((SSLSocketFactory) null);
    }
  }

  @Override
  protected HttpURLConnection openConnection(String url) throws IOException {
    // Adds no behaviour and only delegates to the base class.
    return super.openConnection(url);
  }
}
