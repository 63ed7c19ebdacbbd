/*
 * Checks that LocationHelper takes its position from an IP lookup while no location permission is
 * granted. It then checks that the helper switches to a device fix once fine location is granted.
 * The lookup server is started, the stored address is overwritten with a documentation-range IP,
 * and only then is the helper initialized. Both phases share one update counter, so the assertions
 * expect one update per phase.
 */
package com.minovik.common.core.utils.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.util.BidConfigUtil
import app.util.ConfigPrefs
import app.util.SdkConfig
import com.minovik.stub.LocationServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.awaitMain

/** Without a location permission the position comes from the IP lookup; a device fix then takes precedence. */
@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {
    @Test
    fun ipLookupAnswersUntilADeviceFixArrives() {
        val app = RuntimeEnvironment.getApplication().also { SdkConfig.setContext(it) }
        LocationServer.start()
        // the start's own address detection (GravitySdkInitializer.init) stores first, then the lookup's address is set
        awaitMain { ConfigPrefs.getString2(BidConfigUtil.KEY_BID_CONFIG, null) != null }
        ConfigPrefs.putString2(BidConfigUtil.KEY_BID_CONFIG, "203.0.113.7")
        val helper = LocationHelper.getInstance().apply { init(app) }
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The network provider is enabled while no permission is granted yet.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        var updates = 0

        helper.startLocationUpdates { updates++ }
        val end = System.currentTimeMillis() + 10_000
        // Polls the main looper for up to 10 s until the first update arrives, since the lookup
        // answers asynchronously.
        while (updates == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one update, with the lookup's coordinates given as strings.
        assertEquals(1, updates)
        assertEquals("52.7366", helper.latitudeString)
        assertEquals("-21.0529", helper.longitudeString)

        // From here on the permission is held, so a simulated fix on the network provider reaches
        // the helper.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        helper.startLocationUpdates { updates++ }
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 31.23; longitude = 121.47 })
        shadowOf(Looper.getMainLooper()).idle()
        // The count moves from 1 to 2, and the coordinates now come from the simulated fix.
        assertEquals(2, updates)
        assertEquals("31.23", helper.latitudeString)
        assertEquals("121.47", helper.longitudeString)
        helper.stopLocationUpdates()
    }
}
