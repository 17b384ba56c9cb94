/*
 * Settings screen where the user picks a server environment tab, edits host, port, location,
 * report and fleet fields, checks the fleet against the typed server and stores the settings. On
 * view creation the stored config fills the fields, and a delayed tab selection maps the stored
 * server back to its tab. Switching tabs refills the fields from that environment's array while
 * keeping the typed fleet id and client secret. Apply validates and calls checkFleetInfo; the
 * observer saves and closes only when the fleet is active. Tab selection and findServerIndex write
 * serverConfig and selectedTab, which saveServerSettings reads.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.mivitra.lib.library.QUpReferrer
import kotlinx.android.synthetic.main.fragment_server.*
import javax.inject.Inject

class ServerFragment @Inject constructor(): BaseFragment<ServerViewModel>() {

    /**
     * Environment array read by index: 0 server, 1 location, 2 report, 3 sign-up. Null until a tab
     * is selected or findServerIndex runs.
     */
    private var serverConfig: Array<String>? = null
    /**
     * Tab text passed to saveServer as the server name; stays "Local" until onTabSelected fires.
     */
    private var selectedTab = "Local"

    override fun getLayoutId(): Int = R.layout.fragment_server

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeader(header)
        tlServer.addServerTabs()

        // The stored array is read as 0 server, 1 fleet id, 2 location, 3 client secret, 4 report;
        // a null at 0, 2 or 4 throws.
        viewModel!!.getServerConfig().apply {
            // edtPort receives the part after the last colon of the stored server.
            edtServer.fillServerFields(edtPort, edtFleetId, this[0]!!, this[1], edtClientSecret, this[3])
            edtServerLocation.fillLocationFields(edtPortLocation, this[2]!!)
            edtServerReport.fillReportField(this[4]!!)
            // Runs 100 ms later; findServerIndex also sets serverConfig and the sign-up field
            // before the tab is selected.
            tlServer.postDelayed({
                tlServer.getTabAt(findServerIndex(this[0]!!))?.select()
            }, 100)
        }

        tlServer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Read before the refill so the fleet id the user typed survives the tab switch.
                val fleetId = edtFleetId.text.toString()
                selectedTab = tab?.text?.toString() ?: "Local"
                // Unmatched tab text falls back to "local"; a key missing from the map gives null,
                // and the let below is skipped, leaving the fields as they were.
                serverConfig = when (tab?.text) {
                    "Local" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["local"]
                    "Lab" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["lab"]
                    "Beta" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["beta"]
                    "QUp" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["qup"]
                    "ASAP" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["asap"]
                    "Avis" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["avis"]
                    "Sing" -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["sing"]
                    else -> LocaleHelper.INSTANCE.getServerUrlsByEnv()["local"]
                }
                serverConfig?.let {
                    val server = it[0]
                    val serverLocation = it[1]
                    val serverReport = it[2]
                    edtFleetId.setSelection(edtFleetId.text!!.length)
                    edtServer.fillServerFields(edtPort, edtFleetId, server, fleetId, edtClientSecret, edtClientSecret.text.toString())
                    edtServerLocation.fillLocationFields(edtPortLocation, serverLocation)
                    edtServerReport.fillReportField(serverReport)
                    edtDriverSignUp.setText(it[3])
                }
            }
        })

        // Loading states are ignored. A null resource or null data shows the network error;
        // isActive true saves and finishes; false or null shows the device-limit message.
        viewModel!!.serverStateLiveData.observe(this, Observer {
            if (it?.status == Status.LOADING) {
                return@Observer
            }
            val data = it?.data
            if (data == null) {
                showMessageResource(R.string.dialog_message_network_error_title)
            } else {
                if (data.isActive == true) {
                    saveServerSettings()
                } else {
                    showMessageResource(R.string.fleet_device_limit_message)
                }
            }
        })

        btnApply.setOnClickListenerDebounced {
            viewModel?.let { model ->
                val fleetId = edtFleetId.text!!.trim().toString()
                // Each empty field shows a toast and returns before anything is sent, so the screen stays open.
                if (TextUtils.isEmpty(edtServer.text)) {
                    Toast.makeText(activity, "Please input server !!!", Toast.LENGTH_SHORT).show()
                    return@let
                }

                if (TextUtils.isEmpty(edtPort.text)) {
                    Toast.makeText(activity, "Please input port !!!", Toast.LENGTH_SHORT).show()
                    return@let
                }

                if (TextUtils.isEmpty(fleetId)) {
                    Toast.makeText(activity, "Please input fleetId !!!", Toast.LENGTH_SHORT).show()
                    return@let
                }

                // The fleet is checked on the server that saveServerSettings will store.
                val server = "${edtServer.text}:${edtPort.text}"
                model.checkFleetInfo(server, fleetId)
            }
        }
        btnCancel.setOnClickListenerDebounced {
            activity?.finish()
        }

        Log.e("ServerFragment", "referrer: ${QUpReferrer.getReferrer(context!!)}")
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    private fun showMessageResource(message: Int) {
        activity?.let {
            showToastRes(it, message, false)
        }
    }

    /**
     * Joins host and port as "host:port" (host "h", port "80" gives "h:80"), derives the client id
     * and secret, stores everything through the view model and closes the activity.
     */
    private fun saveServerSettings() {
        val serverEnv = edtServer.text.toString()
        val portEnv = edtPort.text.toString()
        val fleetID = edtFleetId.text!!.trim().toString()
        val serverLocationEnv = edtServerLocation.text.toString()
        val portLocationEnv = edtPortLocation.text.toString()
        val debugMode = swDebug.isChecked

        val svEnv = "$serverEnv:$portEnv"
        val serverLocationVal = "$serverLocationEnv:$portLocationEnv"
        // The client id depends on the build flavor; only the flavor's own client id gets the app secret
        var defaultClientId = "micab_d"
        // With the flavor fixed to "micabdriver" the else branch runs: fleet "abc" gives client id
        // "abc_d", which differs from "micab_d", so the fallback secret is used.
        val flavor = "micabdriver"
        val client_id = when (flavor) {
            "driverplus" -> {
                defaultClientId = "driverplus_${fleetID}_d"
                defaultClientId
            }
            "myridedriver" -> {
                defaultClientId = "myride_${fleetID}_d"
                defaultClientId
            }
            "abgplusdriver" -> {
                defaultClientId = "abgplus_${fleetID}_d"
                defaultClientId
            }
            "avisdriver" -> {
                defaultClientId = "avisplus_${fleetID}_d"
                defaultClientId
            }
            "pegasusdriver" -> {
                defaultClientId = "pegasusplus_${fleetID}_d"
                defaultClientId
            }
            "autoaidedriver" -> {
                defaultClientId = "autoaide_${fleetID}_d"
                defaultClientId
            }
            else -> "${fleetID}_d"
        }
        var client_secret = "YOUR_CLIENT_SECRET"
        if (client_id != defaultClientId) {
            client_secret = "YOUR_FALLBACK_CLIENT_SECRET"
        }
        // Fleet id "1111" gives "1111_d", and this overrides the secret chosen above.
        if (client_id == "1111_d") {
            client_secret = "1"
        }
        val debug = if (debugMode) 1 else 0
        // Report and sign-up come from serverConfig and are empty when no environment was chosen.
        viewModel!!.saveServer(svEnv, selectedTab, fleetID, debug, null, serverLocationVal, serverConfig?.get(2) ?: "", client_id, client_secret, serverConfig?.get(3) ?: "")
        activity?.finish()
    }

    /**
     * Compares the stored server with element 0 of each environment. It returns the tab index in
     * addServerTabs order (a match with beta gives 2) and stores that environment in serverConfig.
     * No match gives local and 0. Each lookup uses !!, so a missing environment key throws.
     */
    private fun findServerIndex(server: String): Int {
        val localServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["local"]!![0]
        val labServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["lab"]!![0]
        val betaServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["beta"]!![0]
        val qupServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["qup"]!![0]
        val asapServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["asap"]!![0]
        val avisServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["avis"]!![0]
        val singServer = LocaleHelper.INSTANCE.getServerUrlsByEnv()["sing"]!![0]
        return when (server) {
            localServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["local"]
                0
            }
            labServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["lab"]
                1
            }
            betaServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["beta"]
                2
            }
            qupServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["qup"]
                3
            }
            asapServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["asap"]
                4
            }
            avisServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["avis"]
                5
            }
            singServer -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["sing"]
                6
            }
            else -> {
                serverConfig = LocaleHelper.INSTANCE.getServerUrlsByEnv()["local"]
                0
            }
        }.also {
            edtDriverSignUp.setText(serverConfig!![3])
        }
    }

    /**
     * Tab order must match the indices in findServerIndex, and tab texts must match the when in
     * onTabSelected.
     */
    private fun TabLayout.addServerTabs() {
        addTab(this.newTab().setText("Local"))
        addTab(this.newTab().setText("Lab"))
        addTab(this.newTab().setText("Beta"))
        addTab(this.newTab().setText("QUp"))
        addTab(this.newTab().setText("ASAP"))
        addTab(this.newTab().setText("Avis"))
        addTab(this.newTab().setText("Sing"))
    }

    private fun EditText?.fillServerFields(server: EditText?, fleetId: EditText?,
                                           serverName:String, fleetIdName: String?,
                                           clientSecret: EditText?,
                                           clientSecretName: String?) {
        val index = serverName.lastIndexOf(":")
        if (serverName.contains("//") && index == serverName.indexOf(":")) {
            this?.setText(serverName)
        } else if (index > 0) {
            this?.setText(serverName.substring(0, index))
            server?.setText(serverName.substring(index + 1, serverName.length))
        } else {
            this?.setText(serverName)
        }

        // The fleet id is set with the cursor at its end.
        fleetId?.apply {
            setText(fleetIdName)
            setSelection(text.length)
        }

        clientSecret?.setText(clientSecretName)
    }

    /**
     * Same host and port split as fillServerFields, then the cursor is moved to the end of the
     * host field.
     */
    private fun EditText?.fillLocationFields(serverLocation: EditText?,
                                             serverLocationName:String) {
        val index = serverLocationName.lastIndexOf(":")
        if (serverLocationName.contains("//") && index == serverLocationName.indexOf(":")) {
            this?.setText(serverLocationName)
        } else if (index > 0) {
            this?.setText(serverLocationName.substring(0, index))
            serverLocation?.setText(serverLocationName.substring(index + 1, serverLocationName.length))
        } else {
            this?.setText(serverLocationName)
        }
        this?.apply { setSelection(text.length) }
    }

    /**
     * Sets the report text with the cursor at its end.
     */
    private fun EditText?.fillReportField(serverReportName:String) {
        this?.setText(serverReportName)
        this?.apply { setSelection(text.length) }
    }
}
