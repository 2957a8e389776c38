/*
 * A Coil fetcher for Firebase Storage objects: fetch awaits the download stream task and wraps its
 * stream as a buffered okio image source. The result has no MIME type and is marked as network
 * data.
 */
package app.storage.download

import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await
import okio.buffer
import okio.source

class StorageStreamFetcher(
    val data: StorageReference,
    val options: Options,
) : Fetcher {

    override suspend fun fetch(): SourceResult {
        val taskSnapshot = data.stream.await()
        return SourceResult(
            ImageSource(taskSnapshot.stream.source().buffer(), options.context),
            null,
            DataSource.NETWORK
        )
    }
}
