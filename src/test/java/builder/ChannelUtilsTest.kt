/*
 * Checks three ChannelUtils helpers: the text for a byte size, a union that writes into a
 * LinkedHashSet when it gets one, and a delay that goes through the coroutine context's Delay. The
 * delay test uses a dispatcher that runs blocks inline and records each requested delay, so
 * nothing actually waits.
 */
package builder

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ChannelUtilsTest {

    @Test
    fun sizesAreFormattedPerUnit() {
        // The locale is fixed so that the decimal separator is a point on whatever machine runs
        // the test.
        Locale.setDefault(Locale.US)
        assertEquals("512 B", ChannelUtils.formatSize(512))
        assertEquals("1.5 KB", ChannelUtils.formatSize(1536))
        assertEquals("150 KB", ChannelUtils.formatSize(150 * 1024L))
        assertEquals("99.5 MB", ChannelUtils.formatSize((99.5 * 1024 * 1024).toLong()))
        // A value of 100 or more in its unit loses the decimal, as 150.4 MB prints "150 MB". A
        // smaller one keeps a decimal, as 2 GiB prints "2.0 GB".
        assertEquals("150 MB", ChannelUtils.formatSize((150.4 * 1024 * 1024).toLong()))
        assertEquals("2.0 GB", ChannelUtils.formatSize(2L shl 30))
    }

    @Test
    fun unionReusesLinkedSetsAndCopiesOthers() {
        val linked = linkedSetOf(1, 2)
        // A LinkedHashSet given first is filled in place and returned. A list is copied into a new
        // linked set and left as it was. A null first argument returns the second as is, and an
        // empty second argument returns the first.
        assertSame(linked, ChannelUtils.union(linked, listOf(2, 3)))
        assertEquals(linkedSetOf(1, 2, 3), linked)
        val list = listOf(1)
        assertEquals(linkedSetOf(1, 4), ChannelUtils.union(list, listOf(4)))
        assertEquals(listOf(1), list)
        val added = listOf(5)
        assertSame(added, ChannelUtils.union(null, added))
        assertSame(list, ChannelUtils.union(list, emptyList<Int>()))
    }

    @OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private class RecordingDispatcher : CoroutineDispatcher(), Delay {
        val delays = ArrayList<Long>()
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            delays.add(timeMillis)
            with(continuation) { resumeUndispatched(Unit) }
        }
    }

    @Test
    fun delayUsesTheContextsDelayAndSkipsNonPositiveTimes() = runBlocking {
        val dispatcher = RecordingDispatcher()
        withContext(dispatcher) {
            // The raw continuation goes straight to ChannelUtils.delay. The 0 ms call never
            // reaches scheduleResumeAfterDelay, so only 250 is recorded.
            suspendCoroutineUninterceptedOrReturn<Any?> { ChannelUtils.delay(0, it) }
            suspendCoroutineUninterceptedOrReturn<Any?> { ChannelUtils.delay(250, it) }
            assertSame(dispatcher, ChannelUtils.getDelay(coroutineContext))
        }
        assertEquals(listOf(250L), dispatcher.delays)
    }
}
