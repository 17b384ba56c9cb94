/*
 * Checks that the app's local driver store keeps what it saves, reading most values back through a
 * second DriverDataStore built on the same context, so a value held only in memory would fail. It
 * covers server settings, a fleet's registration config, the token parsed from its JSON reply, and
 * the signed-in driver until clearAll. The last test runs TableMigrator on an in-memory SQLite
 * database.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The local store on the SQLCipher stand-in (plain SQLite under Robolectric): server settings,
 * the fleet's registration config, the OAuth token and the signed-in driver survive a new store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriverDataStoreTest {
    private Application context;
    private DriverDataStore store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = new DriverDataStore(context);
    }

    @Test
    public void freshInstallHasNoFleetUserOrToken() {
        // A fresh store answers empty strings, not null, for fleet id and token, but null for the
        // driver.
        assertEquals("", store.getFleetId());
        assertEquals("", store.getAuthToken());
        assertNull(store.getGpsDriverInfo());
        assertFalse(store.isDriverVerified());
        // Until a server is saved the dispatch server is the production one, a valid base URL.
        assertTrue(store.getCountry().startsWith("https://"));
    }

    @Test
    public void serverSettingsAreReadBackByANewStore() {
        // The getters do not follow the argument order: getCountry returns the first URL,
        // getServerLocation the sixth argument, getFleetCode the seventh and getSignUpUrl the
        // tenth, while the eighth and ninth come back together as the two-item getFleetServers
        // array.
        store.saveServerConfig("http://127.0.0.1:1337", "Local", "fleet1", 0, null,
                "http://127.0.0.1:1333", "http://127.0.0.1:9090/report", "fleet1_d", "secret", "http://127.0.0.1:7395");
        DriverDataStore again = new DriverDataStore(context);
        assertEquals("http://127.0.0.1:1337", again.getCountry());
        assertEquals("http://127.0.0.1:9090/report", again.getFleetCode());
        assertEquals("http://127.0.0.1:1333", again.getServerLocation());
        assertEquals("http://127.0.0.1:7395", again.getSignUpUrl());
        assertEquals("Local", again.getServerName());
        assertEquals("fleet1", again.getFleetId());
        assertArrayEquals(new String[]{"fleet1_d", "secret"}, again.getFleetServers());
    }

    @Test
    public void registrationConfigIsCachedPerFleetAndServer() {
        // Nothing is cached before the first save, so the lookup gives null rather than a default
        // config.
        assertNull(store.getRegistrationConfig("acme", "http://127.0.0.1:1337"));
        store.saveFleetRegistration("acme", true, false, 1, true, "http://127.0.0.1:1337", "United States", "US", true,
                new TermsContent("fleet", "https://terms", "https://policy"));
        RegistrationConfig config = store.getRegistrationConfig("acme", "http://127.0.0.1:1337");
        assertNotNull(config);
        assertTrue(config.isActive());
        assertTrue(config.isPassword());
        assertFalse(config.isSmsVerifyDriver());
        assertEquals(1, config.getRegBy());
        assertEquals("US", config.getCountryCode());
        assertEquals("https://terms", config.getTermAndPolicy().getTermOfUse());
        // The same fleet under another server URL misses, so fleet and server together form the
        // key.
        assertNull(store.getRegistrationConfig("acme", "http://other:1"));
        // Saving a registration also makes its fleet the store's current fleet.
        assertEquals("acme", store.getFleetId());
        assertEquals(1, store.getRadius());
    }

    @Test
    public void storedTokenGivesTheAccessToken() {
        DeviceToken token = new DeviceToken();
        token.setAccessToken("abc123");
        // The token is handed over as the JSON text Gson writes, and the store pulls the access
        // token out of it.
        store.saveTokenResponse(new Gson().toJson(token));
        assertEquals("abc123", new DriverDataStore(context).getAuthToken());
    }

    @Test
    public void signedInDriverIsKeptUntilTheStoreIsCleared() {
        UserInfo user = new UserInfo();
        // Server ids are 24 hex digits; with the 8-digit suffix they make the 32-byte key the
        // stored password is encrypted with.
        user.setUserId("5f1a2b3c4d5e6f7a8b9c0d1e");
        user.setFleetId("acme");
        user.setUserName("driver1");
        user.setPassword("pw");
        user.setPhoneFormat(new PhoneNumber("US", "5550100", "+15550100", "1"));
        user.setDriverInfo(new DriverProfile(null, "individual", null, null, false, "D1", null, null, null, null, null, null));
        store.saveUser(user);

        // The password comes back as "pw" through a new store, so it is decrypted with the same
        // id-derived key it was stored with.
        UserInfo stored = new DriverDataStore(context).getGpsDriverInfo();
        assertNotNull(stored);
        assertEquals("5f1a2b3c4d5e6f7a8b9c0d1e", stored.getUserId());
        assertEquals("pw", stored.getPassword());
        assertEquals("5550100", stored.getPhoneFormat().getNumber());
        // Saving the user alone turns the verified flag on.
        assertTrue(store.isDriverVerified());
        assertEquals("5f1a2b3c4d5e6f7a8b9c0d1e", store.getUserId());

        store.clearAll(context);
        assertNull(store.getGpsDriverInfo());
        assertFalse(store.isDriverVerified());
    }

    @Test
    public void tableMigratorKeepsTheRowsOfSharedColumns() {
        // create(null) opens an in-memory database, so the migration never touches the store's own
        // file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t(a TEXT, b TEXT)");
        db.execSQL("INSERT INTO t(a, b) VALUES('x', 'y')");
        // The row survives: shared column a keeps "x" and the new column c starts as NULL.
        TableMigrator.recreateTable(db, "t", "a TEXT, c INTEGER");
        Cursor c = db.rawQuery("SELECT a, c FROM t", null);
        assertTrue(c.moveToFirst());
        assertEquals("x", c.getString(0));
        assertTrue(c.isNull(1));
        c.close();
        // A table that does not exist yet is just created with the given columns, as the insert
        // shows.
        TableMigrator.recreateTable(db, "fresh", "z TEXT");
        db.execSQL("INSERT INTO fresh(z) VALUES('ok')");
    }
}
