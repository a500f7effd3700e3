// Stand-in for androidx.hilt.work.HiltWorkerFactory (AndroidX Hilt's WorkManager integration),
// which no registry reachable here serves. It creates each worker through the factory registered
// under the worker's class name, as the generated Hilt code would; other workers fall back to
// WorkManager's default reflection (null).
package androidx.hilt.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

class HiltWorkerFactory(
    private val workerFactories: Map<String, (Context, WorkerParameters) -> ListenableWorker>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = workerFactories[workerClassName]?.invoke(appContext, workerParameters)
}
