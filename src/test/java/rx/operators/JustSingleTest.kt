package rx.operators

import lifecycle.DisposableHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import reactive.SourceObserver

/** The mini-Rx sources give a subscriber its handle, then their value or completion; filter and map operators pass them on. */
class JustSingleTest {
    private class Recorder : SourceObserver {
        val events = mutableListOf<String>()
        override fun onSubscribe(handle: DisposableHandle) { events += "subscribe" }
        override fun onSuccess(value: Any?) { events += "success:$value" }
        override fun onComplete() { events += "complete" }
        override fun onError(error: Throwable) { events += "error" }
    }

    @Test
    fun emitsValueOrCompletes() {
        val just = Recorder().also { JustSingle("v").subscribe(it) }
        assertEquals(listOf("subscribe", "success:v"), just.events)
        val empty = Recorder().also { EmptyCompletable.instance.subscribe(it) }
        assertEquals(listOf("subscribe", "complete"), empty.events)
        // filter (kind 0) and map (kind 1) operators over a source
        val mapped = Recorder().also { LiftedSource(JustSingle(2), functions.Mapper { (it as Int) * 10 }, 1).subscribe(it) }
        assertEquals(listOf("subscribe", "success:20"), mapped.events)
        val dropped = Recorder().also { LiftedSource(JustSingle(3), functions.Condition { (it as Int) % 2 == 0 }, 0).subscribe(it) }
        assertEquals(listOf("subscribe", "complete"), dropped.events)
    }
}
