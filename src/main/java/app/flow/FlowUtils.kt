package app.flow

import app.core.runBlocking

// Tente un envoi immédiat ; sinon, envoie en bloquant le thread courant
fun <T> SendChannel<T>.runCollect(value: T): ChannelResult<Unit> {
    val result = trySend(value)
    // Only a Failed holder falls through to the blocking send.
    if (result.holder !is ChannelResult.Failed) {
        return ChannelResult.success(Unit)
    }
    return runBlocking {
        val sent = runCatching { send(value) }
        // A failing send, such as one on a closed channel, becomes a closed result that carries
        // its exception.
        if (sent.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(sent.exceptionOrNull())
    }
}
