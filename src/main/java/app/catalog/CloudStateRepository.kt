package app.catalog

import androidx.room.RoomDatabase
import app.db.GameStateDao
import app.db.StatsDao
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.dao.KnittingDatabase
import com.alrotia.crossstitch.model.CloudState
import com.alrotia.crossstitch.model.GameState
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import entity.BeanChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The game state: the bean balance and the other counters of the GameState key/value table
 * (beans, clears, imports, last_open_date, login_sync, locks, paintings, ...), the bean ledger
 * (Transaction rows) and the progress of each mode (CloudState rows). While a user is signed in
 * (KnittingApp.signedInUid holds the uid) bean changes are mirrored to users/<uid>/states.
 */
class CloudStateRepository(@JvmField val localStore: GameStateDao) {
    /** Root of the realtime database. */
    @JvmField
    val database: DatabaseReference = FirebaseDatabase.getInstance().reference

    private val db: RoomDatabase get() = localStore.database

    private val statsDao: StatsDao get() = (db as KnittingDatabase).statsDao()

    /** The bean balance, 0 while none is stored; emits again whenever the GameState table changes. */
    @Suppress("UNCHECKED_CAST")
    val stateFlow: Flow<Int> = (localStore.observeValue(BEANS) as Flow<Int?>).map { it ?: 0 }

    fun observeBeans(): Flow<Int> = stateFlow

    /** The stored value of key, or null when there is none. Blocking. */
    fun getStateValue(key: String): Int? = localStore.getGameState(key)?.value

    /** Adds beans to the balance and records the change with its source type. */
    suspend fun addBeans(beans: Int, type: Int) {
        changeBeans(beans, type) { localStore.increaseValue(beans, BEANS) }
    }

    /** Takes beans from the balance and records the change (as -beans) with its source type. */
    suspend fun spendBeans(beans: Int, type: Int) {
        changeBeans(-beans, type) { localStore.decreaseValue(beans, BEANS) }
    }

    private suspend fun changeBeans(delta: Int, type: Int, update: () -> Unit) {
        withContext(Dispatchers.IO) {
            db.runInTransaction(Runnable {
                // The UPDATE changes no row while no balance is stored, so a first change starts
                // from 0.
                if (getStateValue(BEANS) == null) {
                    localStore.saveValue(0, BEANS)
                }
                update()
                val balance = getStateValue(BEANS) ?: 0
                localStore.insertAdapter.insert(BeanChange(0, delta, balance, System.currentTimeMillis(), type))
            })
        }
        val uid = KnittingApp.signedInUid
        if (uid != null) {
            database.child("users").child(uid).child("states").child(BEANS).setValue(ServerValue.increment(delta.toLong()))
        }
    }

    /**
     * Merges the cloud copy users/<uid>/states into the local table, then calls onDone. A value
     * stored in the cloud replaces the local one (a changed balance is recorded as a
     * sync-from-backup change); a local value the cloud lacks is uploaded.
     */
    suspend fun syncFromCloud(uid: String, onDone: () -> Any?) {
        val states = database.child("users").child(uid).child("states")
        val cloud = states.get().await().value as? Map<*, *> ?: emptyMap<Any?, Any?>()
        withContext(Dispatchers.IO) {
            val upload = HashMap<String, Any>()
            db.runInTransaction(Runnable {
                for (state in localStore.allGameStates) {
                    val local = state as GameState
                    val value = local.value
                    if (value != null && cloud[local.key] !is Number) {
                        upload[local.key] = value
                    }
                }
                for ((key, value) in cloud) {
                    if (key !is String || value !is Number) continue
                    val old = getStateValue(key)
                    if (old == value.toInt()) continue
                    localStore.saveValue(value.toInt(), key)
                    if (key == BEANS) {
                        val change = value.toInt() - (old ?: 0)
                        localStore.insertAdapter.insert(BeanChange(0, change, value.toInt(), System.currentTimeMillis(), SYNC_FROM_BACKUP))
                    }
                }
            })
            if (upload.isNotEmpty()) {
                states.updateChildren(upload)
            }
        }
        onDone()
    }

    /** The progress row of mode, or null when there is none. Blocking. */
    fun findCloudStateByMode(mode: Int): CloudState? = statsDao.findByMode(mode)

    fun insertCloudState(state: CloudState) {
        statsDao.insert(state)
    }

    fun updateCloudState(mode: Int, done: Int, total: Int) {
        statsDao.update(mode, done, total)
    }

    companion object {
        const val BEANS = "beans"

        /** Transaction type shown as "sync from backup". */
        const val SYNC_FROM_BACKUP = 11
    }
}
