/*
 * Runs submitted tasks one at a time on the wrapped executor: each task is queued wrapped in a
 * TaskRunnable, and a task is dispatched only when nothing is active or when runNext is called.
 * All queue and active changes happen under lock, so runNext must be called after each task
 * finishes, or later tasks stay queued.
 */
package app.ui.callbacks

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Executor that hands submitted tasks to [executor] one after another. */
class SerialExecutor(val executor: Executor, val mode: Int) : Executor {

    /**
     * Task last handed to executor; null means idle, so the next submission is dispatched at once.
     */
    var active: Runnable? = null
    val lock = Any()

    val queue: ArrayDeque<Runnable> = ArrayDeque<Runnable>()

    private fun executeNext() {
        synchronized(this.lock) {
            // poll returns null on an empty queue, which resets active so the executor counts as
            // idle again.
            val poll = this.queue.poll()
            this.active = poll
            if (poll != null) {
                this.executor.execute(poll)
            }
        }
    }

    fun runNext() {
        if (this.mode == 0) {
            synchronized(this.lock) {
                val poll = this.queue.poll()
                this.active = poll
                if (poll != null) {
                    this.executor.execute(poll)
                }
            }
        } else {
            executeNext()
        }
    }

    override fun execute(command: Runnable) {
        if (this.mode == 0) {
            synchronized(this.lock) {
                this.queue.add(TaskRunnable(this, 0, command))
                if (this.active == null) {
                    runNext()
                }
            }
        } else {
            enqueue(command)
        }
    }

    private fun enqueue(command: Runnable) {
        synchronized(this.lock) {
            this.queue.offer(TaskRunnable(this, command))
            if (this.active == null) {
                executeNext()
            }
        }
    }
}
