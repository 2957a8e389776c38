package app.storage.download

import com.google.firebase.storage.StorageReference
import gf.d1_2
import j3.g_2
import j3.n_2
import kotlinx.coroutines.tasks.await
import p3.p_2
import xd.c0_2

class StorageStreamFetcher(
    val data: StorageReference,
    val options: p_2,
) : g_2 {

    override suspend fun a(): n_2 {
        // await suspends until the stream opens; a failed task throws here.
        val taskSnapshot = data.stream.await()
        // The result is tagged with the NETWORK source.
        return n_2(
            c0_2.l(d1_2.d(d1_2.n(taskSnapshot.stream)), options.a),
            null,
            g3.g_2.NETWORK
        )
    }
}
