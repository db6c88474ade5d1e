package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

// Tente un envoi immédiat ; sinon, envoie en bloquant le thread courant
@OptIn(InternalCoroutinesApi::class)
fun <T> SendChannel<T>.runCollect(value: T): ChannelResult<Unit> {
    val result = trySend(value)
    // Only a failed result falls through to the blocking send.
    if (!result.isFailure) {
        return ChannelResult.success(Unit)
    }
    return runBlocking {
        val sent = runCatching { send(value) }
        // A failing send, such as one on a closed channel, becomes a closed result that carries
        // its exception.
        if (sent.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(sent.exceptionOrNull())
    }
}
