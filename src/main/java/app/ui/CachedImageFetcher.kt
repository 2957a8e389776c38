/*
 * Supplies images to Coil from a Firebase Storage reference, with the reference's path as the disk
 * cache key. fetch first tries a cache snapshot, and on a hit it returns the cached file with the
 * snapshot as its closeable. On a miss it reads the whole download into memory and stores those
 * bytes through the write extension. It then returns a separate in-memory copy marked as network
 * data.
 */
package app.ui

import coil.decode.DataSource
import coil.decode.ImageSource
import coil.disk.DiskCache
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await
import okio.buffer
import okio.source
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class CachedImageFetcher(
    private val reference: StorageReference,
    private val options: Options,
    private val cache: DiskCache?
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // A null cache and a missing entry both give null here, which sends control to the
        // download.
        val readResult = cache?.openSnapshot(reference.path)
        if (readResult != null) {
            return SourceResult(
                source = ImageSource(
                    file = readResult.data,
                    fileSystem = cache!!.fileSystem,
                    diskCacheKey = reference.path,
                    closeable = readResult,
                ),
                mimeType = "application/jpg",
                dataSource = DataSource.DISK,
            )
        }
        val stream = reference.stream.await()
        val rawBuffer = ByteArrayOutputStream()
        // use closes both streams, but toByteArray still works afterwards on a
        // ByteArrayOutputStream.
        stream.stream.use { input -> rawBuffer.use { out -> input.copyTo(out) } }
        val bytes1 = rawBuffer.toByteArray()
        val bin1 = ByteArrayInputStream(bytes1)
        bin1.write()

        val bytes2 = rawBuffer.toByteArray()
        val bin2 = ByteArrayInputStream(bytes2)
        return SourceResult(
            source = ImageSource(bin2.source().buffer(), options.context),
            mimeType = "application/jpg",
            dataSource = DataSource.NETWORK
        )
    }

    /** Stores the downloaded bytes in the disk cache under the reference's path. */
    fun ByteArrayInputStream.write() {
        val cacheEditor = cache?.openEditor(reference.path)
        try {
            // Without an editor, the elvis return exits early and nothing is written.
            cache?.fileSystem?.sink((cacheEditor ?: return).data)?.buffer()?.use { out ->
                out.writeAll(this@write.source())
            }
            cacheEditor?.commit()
        } catch (e: Exception) {
            // The edit is aborted on any failure, then the error is rethrown so fetch fails too.
            cacheEditor?.abort()
            throw e
        }
    }
}
