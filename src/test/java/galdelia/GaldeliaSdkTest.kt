/*
 * Exercises the SDK singleton against a MockWebServer: attribution lookup, event rate limiting,
 * queuing of failed sends with retry on connect, purchase encoding and ad revenue. setUp points
 * HttpClient.server at the mock server and gives AsyncTask a fresh thread pool. It rebuilds the
 * singleton with its connected flag, connect task, send times and pending requests cleared, so
 * each test starts disconnected with nothing queued. The dispatcher records each request and
 * answers GET with fixed attribution JSON and every other method with eventStatus. Work finishes
 * off the test thread, so tests poll with await, and tearDown restores the previous server
 * address.
 */
package galdelia

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.di.SplashAdCallback
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import queue.PendingEvent
import java.util.concurrent.Executors
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class GaldeliaSdkTest {
    private val server = MockWebServer()
    /**
     * Filled from the server's threads and read by the test thread, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Volatile because tests change it while server threads read it.
     */
    @Volatile private var eventStatus = 200
    private lateinit var sdk: GaldeliaSdk
    /**
     * Saved so tearDown can put the run's real server address back.
     */
    private val runServer = HttpClient.server

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                // Each record is method, path without its query, and body, so asserts can match
                // the path alone and see form parameters.
                requests.add(request.method + " " + request.path!!.substringBefore('?') + " " + body)
                return if (request.method == "GET") MockResponse().setBody("{\"ad_network\":\"tiktok_ads\",\"campaign_name\":\"c1\"}")
                else MockResponse().setResponseCode(eventStatus)
            }
        }
        server.start()
        HttpClient.server = server.url("/").toString().removeSuffix("/")
        // Robolectric quits other tests' loopers and earlier screens leave work on the shared
        // AsyncTask pool, so this test starts its own client, worker and task executor.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool())
        // Clearing the instance and the worker makes getInstance build new ones that use this
        // test's server.
        GaldeliaSdk.instance = null
        connection.WorkerHolder.worker = null
        sdk = GaldeliaSdk.getInstance(ApplicationProvider.getApplicationContext())!!
        GaldeliaSdk.connected.set(false)
        sdk.connectTask = null
        sdk.lastSentTimes.clear()
        sdk.pendingRequests.clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
        HttpClient.server = runServer
    }

    /**
     * Waits up to 20 s, idling the main looper every 10 ms. On timeout it returns without failing,
     * so the assertions that follow report the failure.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.nanoTime() + 20_000_000_000L
        while (!condition() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun attributionRoundTripMarksTiktokUser() {
        // Starts disabled so the wait can see the attribution answer switch it on.
        AppConfig.isEnabled = false
        sdk.connect()
        sdk.getAttributionInfo(SplashAdCallback.instance)
        await { AppConfig.isEnabled }
        assertTrue(AppConfig.isEnabled)
        // The first request must be the connect event carrying session_id, sent before the user
        // lookup.
        assertTrue(requests[0], requests[0].startsWith("POST /v0/event ") && "session_id=" in requests[0])
        assertTrue(requests.any { it.startsWith("GET /v0/user") })
        assertEquals("c1", sdk.attributionParams["campaign_name"])
    }

    @Test
    fun eventsAreRateLimitedQueuedOnFailureAndRetriedOnConnect() {
        // Connected, so sendEvent goes straight to the network.
        GaldeliaSdk.connected.set(true)
        eventStatus = 500
        sdk.sendEvent("open_file")
        // The second call falls inside the rate-limit window, so only one request is sent.
        sdk.sendEvent("open_file")
        // The 500 reply makes the send fail and leaves the event pending.
        await { sdk.isPending("open_file") }
        assertEquals(1, requests.count { "event=open_file" in it })

        // a mark older than the window lets the next call through and clears it
        sdk.lastSentTimes["other"] = System.currentTimeMillis() - 1000
        assertFalse(sdk.isRateLimited("other"))
        assertFalse(sdk.lastSentTimes.containsKey("other"))

        eventStatus = 200
        // Reconnecting must resend the pending event, making two requests in total and emptying
        // the queue.
        GaldeliaSdk.connected.set(false)
        sdk.connect()
        await { requests.count { "event=open_file" in it } == 2 && sdk.pendingRequests.isEmpty() }
        assertEquals(2, requests.count { "event=open_file" in it })
        assertTrue(sdk.pendingRequests.isEmpty())
    }

    @Test
    fun attributionAskedBeforeAnyConnectStartsOne() {
        AppConfig.isEnabled = false
        // No connect call here; asking for attribution must start one.
        sdk.getAttributionInfo(SplashAdCallback.instance)
        await { AppConfig.isEnabled }
        assertTrue(AppConfig.isEnabled)
    }

    @Test
    fun purchaseQueuedWhileDisconnectedKeepsItsReceiptOnceEncoded() {
        // Sent while disconnected, so it is queued first. The receipt "r+1" is expected as
        // r%252B1: + becomes %2B, and then its % becomes %25, meaning the receipt is encoded
        // twice.
        sdk.sendPurchase("sku", "USD", 1, 0.99, "r+1", "s")
        await { requests.any { it.startsWith("POST /v0/purchase") } }
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /v0/purchase") && "receipt=r%252B1" in it })
    }

    @Test
    fun failedConversionIsQueuedAgainAsAConversion() {
        GaldeliaSdk.connected.set(true)
        eventStatus = 500
        // Value 3 is queued under the key "requestConversionUpdate.3".
        sdk.updateConversionValue(3)
        await { sdk.isPending("requestConversionUpdate.3") }
        assertEquals("requestConversionUpdate", (sdk.pendingRequests["requestConversionUpdate.3"] as PendingEvent).eventType)
    }

    @Test
    fun adImpressionSendsItsRevenue() {
        // doInBackground runs on the test thread, so the request has been recorded when it
        // returns. The brackets of the revenue key appear encoded as %5B and %5D.
        sdk.EventTask("applovin", JSONObject("{\"revenue\":0.5}"), null).doInBackground(arrayOf())
        assertTrue(requests[0], "max%5Bpublisher_revenue_decimal%5D=0.5" in requests[0])
    }
}
