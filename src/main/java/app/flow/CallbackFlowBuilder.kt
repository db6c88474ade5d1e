/*
 * Starts a producer coroutine that owns a channel and lets its body suspend until that channel
 * closes. launchProducer creates the channel and wraps it in a ProducerCoroutine under the merged
 * context. It then starts the body with the producer as receiver. The body calls awaitClose to
 * stay alive until the channel closes.
 */
package app.flow

import app.core.CancellableContinuationImpl
import app.core.CoroutineScope
import app.core.CoroutineStart
import app.core.Job
import app.core.newCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The producer's Job is the scope itself, so any other coroutine fails this check.
    if (coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspend jusqu'à la fermeture du producteur
        suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
            val cancellable = CancellableContinuationImpl<Unit>(cont.intercepted(), 1)
            cancellable.initCancellability()
            this.invokeOnClose { cancellable.resume(Unit) }
            cancellable.getResult()
        }
    } finally {
        // Runs on a normal close and on cancellation alike.
        block()
    }
}

fun <T> CoroutineScope.launchProducer(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<T>.() -> Unit
): ReceiveChannel<T> {
    val channel = Channel<T>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(this, context)
    val producer = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) {
        // Registered before start, so the handler is in place before the body runs.
        producer.invokeOnCompletion(onCompletion)
    }
    producer.start(start, producer, block)
    return producer
}
