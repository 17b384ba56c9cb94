package unnamed

import android.content.ContentValues
import com.google.gson.Gson
import net.sqlcipher.database.SQLiteDatabase

/**
 * Reads and writes the single-row device table of the encrypted database: the server settings from the
 * server screen and the login reply, the fleet registration config, the OAuth token and device flags.
 * Every write updates the row, or inserts it while the table is empty; a getter with no row reads the
 * column's default.
 */
object DeviceStore {

    private fun string(db: SQLiteDatabase, column: String): String? =
        db.rawQuery("SELECT $column FROM device", null).use { if (it.moveToFirst()) it.getString(0) else null }

    private fun int(db: SQLiteDatabase, column: String, default: Int = 0): Int =
        db.rawQuery("SELECT $column FROM device", null).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else default
        }

    private fun flag(db: SQLiteDatabase, column: String, default: Boolean = false): Boolean =
        int(db, column, if (default) 1 else 0) == 1

    private fun save(db: SQLiteDatabase, values: ContentValues) {
        if (db.update("device", values, null, null) == 0) db.insert("device", null, values)
    }

    private fun save(db: SQLiteDatabase, column: String, value: Any?) = save(db, ContentValues().apply {
        when (value) {
            null -> putNull(column)
            is Boolean -> put(column, if (value) 1 else 0)
            is Int -> put(column, value)
            is Long -> put(column, value)
            else -> put(column, value.toString())
        }
    })

    private fun ContentValues.putFlag(column: String, value: Boolean?) {
        if (value != null) put(column, if (value) 1 else 0)
    }

    /**
     * Dispatch server URL (urlDispatch): the base of REST calls and the socket. Until a server is saved
     * this is the production environment's dispatch server.
     */
    fun getCountryInfo(db: SQLiteDatabase): String =
        string(db, "urlDispatch")?.takeIf { it.isNotEmpty() } ?: LocaleHelper.INSTANCE.getServerUrlsByEnv()["qup"]!![0]

    /** Report server URL (server_report). */
    fun getUserName(db: SQLiteDatabase): String = string(db, "server_report").orEmpty()

    /** Login user name of the user-name sign-in (userName). */
    fun getPhoneAndCountry(db: SQLiteDatabase): String = string(db, "userName").orEmpty()

    fun setUserName(db: SQLiteDatabase, userName: String) = save(db, "userName", userName)

    /** Name of the chosen server environment (server_name). */
    fun getServerConfig(db: SQLiteDatabase): String = string(db, "server_name").orEmpty()

    /** Map server URL (server_location). */
    fun getMapsUrl(db: SQLiteDatabase): String = string(db, "server_location").orEmpty()

    /** Image server URL (server_image). */
    fun getImageUrl(db: SQLiteDatabase): String? = string(db, "server_image")

    fun getDriverSignUpUrl(db: SQLiteDatabase): String = string(db, "server_sign_up").orEmpty()

    /** The server screen's saved values: dispatch URL, fleet id, map URL, client secret, report URL. */
    fun getServerList(db: SQLiteDatabase): Array<String> = arrayOf(
        string(db, "urlDispatch").orEmpty(), getFleetId(db), getMapsUrl(db), string(db, "client_secret").orEmpty(), getUserName(db)
    )

    /** OAuth client id and secret saved with the server settings. */
    fun getClientCredentials(db: SQLiteDatabase): Array<String> =
        arrayOf(string(db, "client_id").orEmpty(), string(db, "client_secret").orEmpty())

    fun getFleetServers(db: SQLiteDatabase): Array<String> = getClientCredentials(db)

    /** The card chosen for payments (card_ID), as a one-element list, or empty. */
    fun getPaymentMethods(db: SQLiteDatabase): Array<String> =
        string(db, "card_ID")?.takeIf { it.isNotEmpty() }?.let { arrayOf(it) } ?: emptyArray()

    fun setCardId(db: SQLiteDatabase, id: String) = save(db, "card_ID", id)

    fun clearCardId(db: SQLiteDatabase) = save(db, "card_ID", null)

    fun getFleetId(db: SQLiteDatabase): String = string(db, "fleetId").orEmpty()

    fun setFleetId(db: SQLiteDatabase, fleetId: String) = save(db, "fleetId", fleetId)

    fun getQueueIndex(db: SQLiteDatabase): Int = int(db, "Queue_index")

    fun setQueueIndex(db: SQLiteDatabase, index: Int) = save(db, "Queue_index", index)

    fun getSosNumber(db: SQLiteDatabase): String = string(db, "SOSNumber").orEmpty()

    fun setSosNumber(db: SQLiteDatabase, number: String) = save(db, "SOSNumber", number)

    /** Phone country of the phone sign-in (country). */
    fun getCountryCode(db: SQLiteDatabase): String = string(db, "country").orEmpty()

    fun setPhoneAndCountry(db: SQLiteDatabase, phoneNumber: String, country: String) = save(db, ContentValues().apply {
        put("phone_number", phoneNumber)
        put("country", country)
    })

    /** Access token of the stored OAuth reply (tokenResponse), or "" when none is stored. */
    fun getAuthToken(db: SQLiteDatabase): String = string(db, "tokenResponse")?.let {
        runCatching { Gson().fromJson(it, DeviceToken::class.java)?.accessToken }.getOrNull()
    }.orEmpty()

    fun saveTokenResponse(db: SQLiteDatabase, tokenResponse: String) = save(db, "tokenResponse", tokenResponse)

    fun getTokenMapProvider(db: SQLiteDatabase): String = string(db, "tokenMapProvider").orEmpty()

    fun saveTokenMapProvider(db: SQLiteDatabase, tokenMapProvider: String) =
        save(db, "tokenMapProvider", tokenMapProvider)

    /** Drops the stored session expiry (expire). */
    fun resetExpire(db: SQLiteDatabase) = save(db, "expire", 0L)

    fun setTokenExpired(db: SQLiteDatabase, expired: Boolean) = save(db, "expiredToken", if (expired) 1L else 0L)

    /** Forgets the OAuth reply and its expiry. */
    fun clearTokenExpiry(db: SQLiteDatabase) = save(db, ContentValues().apply {
        putNull("tokenResponse")
        put("expiredAccessToken", 0L)
    })

    /** Whether the background-run reminder is on (remided). */
    fun isRemided(db: SQLiteDatabase): Boolean = flag(db, "remided")

    fun setRemided(db: SQLiteDatabase, enabled: Boolean) = save(db, "remided", enabled)

    fun markRemided(db: SQLiteDatabase) = save(db, "remided", true)

    /** No launch has finished set-up yet (resetConfig not set to 0). */
    fun isFirstLaunch(db: SQLiteDatabase): Boolean = flag(db, "resetConfig", true)

    /** Airport (marketplace) notifications flag (notifyMarket). */
    fun isAirportMode(db: SQLiteDatabase): Boolean = flag(db, "notifyMarket")

    fun getGuideNum(db: SQLiteDatabase): Int = int(db, "guideNum")

    fun setGuideNum(db: SQLiteDatabase, count: Int) = save(db, "guideNum", count)

    /** Phone number and phone country saved by setPhoneAndCountry, [phone, country] (null when none). */
    fun getStoredPhoneAndCountry(db: SQLiteDatabase): Array<String?> =
        arrayOf(string(db, "phone_number"), string(db, "country"))

    /** The fleet's country code from its registration config (FCountryCode). */
    fun getFleetCountryCode(db: SQLiteDatabase): String = string(db, "FCountryCode").orEmpty()

    /** Registration config: the fleet is active (isActive). */
    fun isActive(db: SQLiteDatabase): Boolean = flag(db, "isActive")

    /** The server is a socket-v2 one (swStatus, from the login reply or the server screen). */
    fun isNewServer(db: SQLiteDatabase): Boolean = flag(db, "swStatus")

    fun setPSetting(db: SQLiteDatabase, enabled: Boolean) = save(db, "p_setting", enabled)

    /** Registration config: sign-in with password (p_setting). */
    fun isPSettingEnabled(db: SQLiteDatabase): Boolean = flag(db, "p_setting")

    /** Registration config: phone numbers verified by SMS (p_verify). */
    fun isPVerify(db: SQLiteDatabase): Boolean = flag(db, "p_verify")

    /** Registration config: how drivers register (p_reg_by; 1 = user name and password). */
    fun getRegisteredByOld(db: SQLiteDatabase): Int = int(db, "p_reg_by", -1)

    fun getRadius(db: SQLiteDatabase): Int = getRegisteredByOld(db)

    fun isSignUpLinkShown(db: SQLiteDatabase): Boolean = flag(db, "showSignUpLink")

    fun getTermModel(db: SQLiteDatabase): TermsContent? =
        string(db, "termModel")?.let { runCatching { Gson().fromJson(it, TermsContent::class.java) }.getOrNull() }

    /** Settings of the server screen. */
    fun saveServerConfig(
        db: SQLiteDatabase, server: String, serverName: String, fleetId: String, index: Int, flag: Boolean?,
        serverLocation: String, serverReport: String, clientId: String, clientSecret: String, signUp: String
    ) = save(db, ContentValues().apply {
        put("urlDispatch", server)
        put("server_name", serverName)
        put("fleetId", fleetId)
        put("config", index)
        putFlag("swStatus", flag)
        put("server_location", serverLocation)
        put("server_report", serverReport)
        put("client_id", clientId)
        put("client_secret", clientSecret)
        put("server_sign_up", signUp)
    })

    /** Dispatch, map, report and sign-up URLs; a null one is left as stored. */
    fun saveServerUrls(db: SQLiteDatabase, dispatch: String?, location: String?, report: String?, signUp: String?) {
        val values = ContentValues()
        dispatch?.let { values.put("urlDispatch", it) }
        location?.let { values.put("server_location", it) }
        report?.let { values.put("server_report", it) }
        signUp?.let { values.put("server_sign_up", it) }
        if (values.size() > 0) save(db, values)
    }

    /** Image server URL, the new-server flag and the map provider token from the login reply. */
    fun saveImageAndToken(db: SQLiteDatabase, imagesUrl: String?, flag: Boolean?, token: String, mapUrl: String?) =
        save(db, ContentValues().apply {
            put("server_image", imagesUrl)
            putFlag("swStatus", flag)
            put("tokenMapProvider", token)
            mapUrl?.let { put("server_location", it) }
        })

    /** The fleet's registration config as POST /api/fleet/info returned it for this fleet on this server. */
    fun saveFleetRegistration(
        db: SQLiteDatabase, fleetCode: String, isPassword: Boolean?, smsVerify: Boolean, regBy: Int, active: Boolean,
        server: String, country: String, countryCode: String, showSignUpLink: Boolean, terms: TermsContent?
    ) = save(db, ContentValues().apply {
        put("fleetId", fleetCode)
        putFlag("p_setting", isPassword)
        putFlag("p_verify", smsVerify)
        put("p_reg_by", regBy)
        putFlag("isActive", active)
        put("urlDispatch", server)
        put("FCountry", country)
        put("FCountryCode", countryCode)
        putFlag("showSignUpLink", showSignUpLink)
        put("termModel", terms?.let { Gson().toJson(it) })
    })

    /** The registration config saved for this fleet and server, or null when none is. */
    fun getRegistrationConfig(db: SQLiteDatabase, fleetCode: String, server: String): RegistrationConfig? =
        db.rawQuery(
            "SELECT p_setting, p_verify, p_reg_by, isActive, FCountry, FCountryCode, showSignUpLink FROM device " +
                "WHERE fleetId=? AND urlDispatch=? AND isActive IS NOT NULL", arrayOf(fleetCode, server)
        ).use { c ->
            if (!c.moveToFirst()) return null
            RegistrationConfig().apply {
                setPassword(c.getInt(0) == 1)
                setSmsVerifyDriver(c.getInt(1) == 1)
                setRegBy(c.getInt(2))
                setActive(c.getInt(3) == 1)
                setCountry(c.getString(4).orEmpty())
                setCountryCode(c.getString(5).orEmpty())
                setShowSignUpLink(c.getInt(6) == 1)
                getTermModel(db)?.let { setTermAndPolicy(it) }
            }
        }
}
