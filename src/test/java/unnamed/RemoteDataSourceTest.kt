/*
 * Runs the app's remote layer end to end against the local Backend server. setUp starts Backend on
 * a free port, points the store's server settings at it, and wires the HTTP client, Gson, event
 * bus, socket Repository, RemoteDataSource and DriverApi by hand. Each test then checks what the
 * app stored and the calls Backend recorded.
 */
package unnamed

import android.app.Application
import com.google.gson.Gson
import com.mivitra.lib.library.LifecycleTracker
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.Backend

/**
 * The remote data layer against the stand-in backend: fleet code check, token refresh on
 * invalid_request with one retry, and the socket login that stores the driver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteDataSourceTest {
    private lateinit var backend: Backend
    private lateinit var store: DriverDataStore
    private lateinit var remote: RemoteDataSource
    private lateinit var api: DriverApi

    @Before
    fun setUp() {
        backend = Backend.start()
        val context = RuntimeEnvironment.getApplication()
        store = DriverDataStore(context)
        // Backend serves every role from one URL. "DEMO_d" is the client id the token test later
        // finds in the grant.
        store.saveServerConfig(backend.url(), "Local", "DEMO", 0, null, backend.url(), backend.url() + "/report",
            "DEMO_d", "secret", backend.url())
        val module = AppModule()
        val client = module.provideOkHttpClient(store)
        val gson = GsonModule().provideGson()
        val bus = EventBus()
        val socket = Repository(context, BookNotificationManager(context, bus, LifecycleTracker()), store, bus, gson, client)
        remote = RemoteDataSource(module.provideAppApi(store, client, module.provideGsonBuilder()), gson, socket, store)
        api = DriverApi(store, remote)
    }

    @After
    fun tearDown() {
        api.disconnectSocket()
        backend.close()
    }

    @Test
    fun fleetCodeIsAcceptedOrRefused() = runBlocking {
        val demo = api.checkFleetCode(backend.url(), "DEMO").data
        assertNotNull(demo)
        assertTrue(demo!!.isActive)
        assertEquals("DEMO", store.getFleetId())
        assertFalse(api.checkFleetCode(backend.url(), "CLOSED").data!!.isActive)
        // Backend answers a fleet missing from its seed with returnCode 404 and an empty response,
        // which reaches the caller as null data.
        assertNull(api.checkFleetCode(backend.url(), "NOPE").data)
    }

    @Test
    fun invalidRequestRefreshesTheTokenAndRetriesOnce() = runBlocking {
        store.saveFleetRegistration("DEMO", true, true, 1, true, backend.url(), "US", "+1", true, TermsContent())
        store.saveUser(UserInfo().apply {
            userId = "5fd48005f0732f540d5f3ef1"; fleetId = "DEMO"; userName = "driver1"; password = "secret1"; imei = "imei-1"
            driverInfo = Gson().fromJson("{}", DriverProfile::class.java)
        })
        // With no token, Backend refuses the /api/v3 wallet call with 401 invalid_request. The app
        // then asks /oauth/app/token for a password grant and repeats the call, which makes one
        // token call and two wallet calls.
        assertEquals("", store.getAuthToken())

        val wallet = api.getWalletBalance(hashMapOf("zoneId" to ""))

        assertEquals(200, wallet.returnCode)
        assertTrue(store.getAuthToken().isNotEmpty())
        val calls = backend.calls()
        assertEquals(1, calls.count { it.startsWith("POST /oauth/app/token") })
        assertEquals(2, calls.count { it.startsWith("POST /api/v3/get_wallet_info") })
        val grant = calls.first { it.startsWith("POST /oauth/app/token") }
        // The message argument prints the recorded grant when the check fails.
        assertTrue(grant, grant.contains("\"grant_type\":\"password\"") && grant.contains("\"client_id\":\"DEMO_d\""))
    }

    @Test
    fun socketLoginStoresTheDriver() {
        // Backend matches the phone by its trailing digits. It signs in only if verifyCode equals
        // the seed driver's code or "1"; otherwise the reply is 12 and nothing is stored.
        val login = JSONObject().put("phone", JSONObject().put("country", "US").put("number", "2025550143"))
            .put("fleetId", "DEMO").put("verifyCode", "1234").put("password", "").put("ime", "imei-1")
        // The callback overrides nothing, so the test waits for the socket reply by polling the
        // store.
        api.login(login, object : AppConfig.Callback {})
        val until = System.currentTimeMillis() + 20_000
        while (store.getGpsDriverInfo() == null && System.currentTimeMillis() < until) Thread.sleep(200)
        val user = store.getGpsDriverInfo()
        assertNotNull("the login reply was not stored", user)
        assertEquals("DEMO", user!!.fleetId)
        assertTrue(backend.calls().any { it.startsWith("socket login") })
    }
}
