package app.flow

import com.bumptech.glide.manager.g_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * The thread context elements are computed once here and reused by every emit.
     */
    private val contextState = threadContextElements(context)
    /**
     * The lambda is built once, so every emit passes the same reference.
     */
    private val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        // Each value is handed on together with the stored context and its elements.
        g_2.a0(context, value, contextState, emitRef)
    }
}
