/*
 * Wraps a cancellation callback as a (Throwable?) -> Unit function for a held value.
 */
package app.flow

class CancellationHandler(private val value: Any?, private val owner: FlowOwner) :
    Function1<Throwable?, Unit> {
    fun onCancel(cause: Throwable?) {
        // A value that is the empty marker needs no handling.
        if (value === emptyMarker()) return
        owner.undeliveredElementHandler
        throw NullPointerException()
    }

    override fun invoke(p1: Throwable?) {
        onCancel(p1)
    }
}
