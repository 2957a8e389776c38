/*
 * A background WorkManager job that switches to Dispatchers.Default and reports success at once,
 * without seeding or returning any failure or retry.
 */
package com.alrotia.crossstitch.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeedDatabaseWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        Result.success()
    }
}
