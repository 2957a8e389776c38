/*
 * Holds the state of one cross-stitch work screen: LiveData the screen observes, plain fields it
 * reads and writes, and the saving of the work through WorkRepository. Stored counters from the
 * cloud state's local store and the beans stream arrive as LiveData converted from flows.
 * updateProgress seeds the fill and progress counts and scatters random cells for lucky points and
 * level rewards. onStitchProgress then applies each change, raising reminders, topping up lucky
 * cells and flagging completion. The save methods find the stored work by workId, or by workKey
 * when no id is known, carry over its id and flags, and write it back; background jobs run on the
 * IO dispatcher in viewModelScope.
 */
package com.alrotia.crossstitch.ui.game

import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.catalog.CloudStateRepository
import app.catalog.WorkRepository
import loader.MappedFlow
import kotlinx.coroutines.flow.Flow
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.model.Work
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

class KnittingViewModel(
    @JvmField val gameState: CloudStateRepository,
    @JvmField val repository: WorkRepository,
) : ViewModel() {

    /**
     * asLiveData collects the beans flow only while this LiveData has active observers, and stops
     * after a timeout once none remain.
     */
    @JvmField val gameStateFlow =
        gameState.observeBeans().asLiveData()

    init {
        // The clears stream is converted but not stored.
        MappedFlow(@Suppress("UNCHECKED_CAST") (gameState.localStore.observeValue("clears") as Flow<Int?>), 3).asLiveData()
    }

    /**
     * The stored value is cast unchecked to Flow<Int?> before MappedFlow wraps it; paintingsFlow
     * below follows the same pattern with its own key.
     */
    @JvmField val locksFlow =
        MappedFlow(@Suppress("UNCHECKED_CAST") (gameState.localStore.observeValue("locks") as Flow<Int?>), 9)
            .asLiveData()

    @JvmField val paintingsFlow =
        MappedFlow(@Suppress("UNCHECKED_CAST") (gameState.localStore.observeValue("paintings") as Flow<Int?>), 10)
            .asLiveData()

    @JvmField val appFlow =
        KnittingApp.adsReadyFlow
            .asLiveData()

    @JvmField val isRunning = MutableLiveData(false)
    @JvmField val isReady = MutableLiveData(false)
    @JvmField val isPendingSave = MutableLiveData(false)
    @JvmField val isSaved = MutableLiveData(false)
    @JvmField val isSaving = MutableLiveData(false)
    @JvmField val progressLevel = MutableLiveData(0)
    /**
     * Both start at -1; updateProgress replaces them with real totals.
     */
    @JvmField val lastProgress = MutableLiveData(-1)
    @JvmField var progressCount = -1
    @JvmField val zoomLevel = MutableLiveData(0.12f)
    @JvmField val pendingWork = MutableLiveData<Work?>(null)
    @JvmField val loadedWork = MutableLiveData<Work?>(null)
    @JvmField val savedWork = MutableLiveData<Work?>(null)
    /**
     * The selected color index starts at 0 and indexes the three 128-entry arrays, so any selected
     * index must stay below 128.
     */
    @JvmField val stitchState =
        MutableLiveData(
            sb.ColorIdxState(
                0,
                BooleanArray(128),
                BooleanArray(128),
                BooleanArray(128),
                0
            )
        )
    @JvmField val reminderSeconds = MutableLiveData(0)
    @JvmField val isFinished = MutableLiveData(false)
    @JvmField val cardCount = MutableLiveData(0)
    @JvmField val picturePath = MutableLiveData<Pair<Int, Int>?>(null)
    @JvmField val previewPath = MutableLiveData<String?>(null)
    @JvmField val sharePath = MutableLiveData<Point?>(null)
    @JvmField val luckyPoints = MutableLiveData(0)
    @JvmField val isSharedLive = MutableLiveData(false)
    @JvmField val paintingCount = MutableLiveData(0)
    @JvmField val isModified = MutableLiveData(false)
    @JvmField val isEditableLive = MutableLiveData(false)
    // Game-screen state the activity and its observers use (ActivityCallback cases 0, 5, 6, 8, 15, 20-22).
    @JvmField val bitmapData = MutableLiveData<Point?>(null)
    @JvmField val undoState = MutableLiveData(false)
    @JvmField val redoState = MutableLiveData(false)
    @JvmField val paintState = MutableLiveData(false)
    @JvmField val pendingHint = MutableLiveData(false)
    @JvmField val cardState = MutableLiveData<Point?>(null)
    @JvmField val rewardState = MutableLiveData<Point?>(null)
    @JvmField val tipState = MutableLiveData<Point?>(null)
    @JvmField var isReplaying = false
    /** The orientation the player chose (ActivityInfo value), -1 before any choice. */
    @JvmField var screenOrientation = -1
    @JvmField var isReadonly = false
    @JvmField var isWorkFinished = false
    /** 3x3 painting is on while painted stitches are left (the count's observer shows it on), until the player turns it off. */
    @JvmField var painting3x3Off = false
    @JvmField var extraSpin = false
    @JvmField var controlsLocked = false
    @JvmField var lastSavedStep = 0
    /** Auto move: a bean counter that ends while it is on asks the canvas to move on. */
    @JvmField var active = false
    @JvmField val moveEvent = MutableLiveData(false)

    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var tileSize = 32
    @JvmField var filledCount = 0
    @JvmField var workKey: String? = null
    @JvmField var workId: Int? = null
    @JvmField var isLoading = false
    @JvmField var hasStarted = false
    @JvmField var createdTime = System.currentTimeMillis()
    @JvmField var lastTouchTime = 0L
    @JvmField var collectedCards = 0
    @JvmField var hasSavedWork = false
    @JvmField var initLuckyPoints = 0
    @JvmField var drawLuckyPoints = 0
    @JvmField var colorCount = 0
    @JvmField var sessionStartTime = 0L
    @JvmField var isShared = false
    @JvmField var isDirty = false
    @JvmField var isEditable = false
    @JvmField var existingWork: Work? = null
    /**
     * The canvas's cells and mistakes while a turn recreates the screen (KnittingActivity.onDestroy);
     * WorkLoadTask hands them to the new canvas once.
     */
    @JvmField var keptEdits: BooleanArray? = null
    @JvmField var keptErrors: ByteArray? = null

    /**
     * One counter per index 0..127; onStitchProgress subtracts from columnUsage at the index it is
     * given.
     */
    @JvmField var rowUsage = IntArray(128)
    @JvmField var columnUsage = IntArray(128)
    /**
     * Random cells for lucky points not yet drawn. Being a HashSet, a duplicate draw collapses, so
     * the set can end up smaller than requested.
     */
    @JvmField val reservedPoints = HashSet<Point>()
    @JvmField var lastCheckpointProgress = -1
    /** Lucky cells whose first wheel spin is done: the sector it landed on. */
    @JvmField val pendingPoints = HashMap<Point, Int>()
    /**
     * Maps a cell to its index in getLevelSizes(); updateProgress fills it only for levels whose
     * bit is not yet set in collectedCards.
     */
    @JvmField val pointIndexMap = HashMap<Point, Int>()
    @JvmField var lastPaintedIndex = -1
    @JvmField var lastMilestone = -1
    @JvmField var lastMarkerIndex = -1

    /**
     * The cast throws if stitchState holds null.
     */
    fun getStitchIndex(): Int =
        (stitchState.value as sb.ColorIdxState).selectedColorIdx

    fun getArea(): Int = width * height

    /**
     * Picks bit flags by canvas area, with limits of 14400 and 25600 cells. For example, 100x100 =
     * 10000 gives six sizes, 150x150 = 22500 gives nine, and 200x200 = 40000 gives twelve.
     */
    fun getLevelSizes(): IntArray {
        val area = getArea()
        return when {
            area <= 50 * 24 * 12 -> intArrayOf(1, 2, 4, 8, 16, 32)
            area <= 80 * 20 * 16 -> intArrayOf(1, 2, 4, 8, 16, 32, 64, 128, 256)
            else -> intArrayOf(1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048)
        }
    }

    /**
     * The job is tied to viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun launchSync() {
        viewModelScope.launch(Dispatchers.IO) {
            sb.ProgressPoll60Job(this@KnittingViewModel)()
        }
    }

    fun updateProgress(filledDelta: Int, protectedDelta: Int) {
        // Despite the parameter names, both values are stored as totals rather than added.
        filledCount = filledDelta
        progressCount = protectedDelta + filledDelta
        lastCheckpointProgress = progressCount
        lastProgress.value = progressCount
        progressLevel.value = filledCount
        // The step is a sixteenth of the area, but at least 1000. For example, area 40000 gives a
        // step of 2500, and protectedDelta 30000 gives lastMilestone (40000 - 30000) / 2500 = 4.
        // Area 10000 uses the step of 1000.
        val step = maxOf(getArea() / 16, 1000)
        lastMilestone = (getArea() - protectedDelta) / step
        // Nothing is left to fill, so the work counts as finished, and one random cell is reserved
        // for each lucky point still undrawn.
        if (filledCount == 0 && lastProgress.value == 0) {
            isFinished.value = true
            val available = initLuckyPoints - drawLuckyPoints
            if (available > 0) {
                repeat(available) {
                    reservedPoints.add(Point(Random.nextInt(width), Random.nextInt(height)))
                }
            }
        }
        val levels = getLevelSizes()
        // Picks a free cell for every level, but records it only when that level's bit is clear in
        // collectedCards. For example, collectedCards = 3 skips sizes 1 and 2 and maps the rest.
        repeat(levels.size) { index ->
            val point = pickFreePoint()
            val levelFlag = levels[index]
            if (collectedCards and levelFlag == 0) {
                pointIndexMap[point] = index
            }
        }
    }

    /**
     * Draws again recursively until the cell is in neither set. width and height must be positive,
     * because Random.nextInt(0) throws.
     */
    private fun pickFreePoint(): Point {
        val point = Point(Random.nextInt(width), Random.nextInt(height))
        if (reservedPoints.contains(point) || pointIndexMap.containsKey(point)) {
            return pickFreePoint()
        }
        return point
    }

    fun markStitchDone() {
        val stitch = stitchState.value as sb.ColorIdxState
        // A negative index leaves everything unchanged.
        if (stitch.selectedColorIdx >= 0) {
            // The clone gives the save job its own array. The state object itself is posted again
            // so observers are notified.
            val updated = stitch.protectColorIdxs.clone()
            stitch.protectColorIdxs = updated
            updated[stitch.selectedColorIdx] = true
            stitchState.value = stitch
            viewModelScope.launch(Dispatchers.IO) {
                sb.SaveLockDataJob(this@KnittingViewModel, updated)()
            }
        }
    }

    fun setPaintingCount(count: Int) {
        // setValue requires the main thread, so this must be called from there. The save job
        // starts after the new count is in place.
        paintingCount.value = count
        viewModelScope.launch(Dispatchers.IO) {
            sb.SavePaintingsCountJob(this@KnittingViewModel)()
        }
    }

    /** Paint-a-thread earned by a rewarded video: the count, with no beans spent. */
    fun rewardPainting(count: Int) {
        setPaintingCount(count)
    }

    /** Protect-a-thread earned by a rewarded video: the selected thread is protected for free. */
    fun rewardThreadProtection() {
        markStitchDone()
    }

    /** The lucky wheel's prize. */
    suspend fun addBeans(beans: Int) {
        gameState.addBeans(beans, 13)
    }

    /** After a lucky-wheel pair is settled: the extra spin is used up. */
    fun reset() {
        extraSpin = false
    }

    suspend fun saveAndResolveId(work: Work) {
        repository.saveWork(work, null, false)
        // workKey must be set, or this throws. Reading the work back yields the id that the save
        // assigned.
        val saved = repository.findWorkByPicPath(workKey!!)
        workId = saved?.wid
        isLoading = false
    }

    suspend fun saveWorkState(protect: BooleanArray, stitch: ByteArray, lock: BooleanArray, paint: BooleanArray) {
        // Without a workKey nothing is saved.
        val key = workKey ?: return
        val updated = Work(
            picPath = key,
            modifyTime = System.currentTimeMillis(),
            createTime = System.currentTimeMillis(),
            width = width,
            height = height,
            colorCount = tileSize,
            pattern = colorCount,
            initLuckyPoints = 0,
            drawLuckyPoints = 0,
            collectCards = 0,
            paintings = 0,
            shared = false,
            sharedVideo = false,
            finished = false,
            knittingPath = null
        )
        // existingWork caches the stored row between saves. While isLoading is set, no lookup is
        // made and the work is saved as new.
        var work: Work? = existingWork
        if (work == null) {
            if (isLoading) {
                work = null
            } else if (workId == null || workId == -1) {
                work = repository.findWorkByPicPath(key)
            } else {
                work = repository.dao.findWork(workId!!)
            }
            existingWork = work
        }
        // The fresh Work starts with flags false and no knittingPath, so the stored values win and
        // the stored id is reused.
        work?.let {
            workId = it.wid
            updated.wid = it.wid
            if (!updated.shared) updated.shared = it.shared
            if (!updated.sharedVideo) updated.sharedVideo = it.sharedVideo
            if (!updated.finished) updated.finished = it.finished
            if (updated.knittingPath == null) updated.knittingPath = it.knittingPath

        }
        // Counters and cell arrays always come from the current session, whatever was stored.
        updated.initLuckyPoints = initLuckyPoints
        updated.drawLuckyPoints = drawLuckyPoints
        updated.collectCards = collectedCards
        updated.paintings = paintingCount.value ?: 0
        updated.booleanArrayData = protect
        updated.byteArrayErrorData = stitch
        updated.booleanArrayLockData = lock
        updated.booleanArrayPaintData = paint

        repository.saveWork(updated, work, false)
        // A first save has no id yet; reading back by key fills in workId for later saves.
        if (work == null) {
            val saved = repository.findWorkByPicPath(key)
            workId = saved?.wid
        }
        isLoading = false
    }

    suspend fun saveWorkDetails(updated: Work) {
        // Looks up by id when one is known, otherwise by the work's picPath.
        val existing =
            if (workId == null || workId == -1) repository.findWorkByPicPath(updated.picPath)
            else repository.dao.findWork(workId!!)
        existing?.let {
            updated.wid = it.wid
            if (!updated.shared) updated.shared = it.shared
            if (!updated.sharedVideo) updated.sharedVideo = it.sharedVideo
            if (!updated.finished) updated.finished = it.finished
            if (updated.knittingPath == null) updated.knittingPath = it.knittingPath
        }
        updated.initLuckyPoints = initLuckyPoints
        updated.drawLuckyPoints = drawLuckyPoints
        updated.collectCards = collectedCards
        updated.paintings = paintingCount.value ?: 0
        repository.saveWork(updated, existing, true)
        // Clearing the cache makes the next saveWorkState read the stored work again.
        existingWork = null
    }

    suspend fun touchWork() {
        // Only an already known, non-negative id is touched. An unknown work is left unsaved.
        val id = workId ?: return
        if (id < 0) return
        val work = repository.dao.findWork(id) ?: return
        work.collectCards = collectedCards
        work.modifyTime = System.currentTimeMillis()
        repository.saveWork(work, work, false)
    }

    suspend fun saveLuckyPoints() {
        val key = workKey ?: return
        val currentId = workId
        // Only a work that already exists gets the lucky-point counters; when none is found,
        // nothing is written.
        val work =
            if (currentId == null || currentId == -1) repository.findWorkByPicPath(key)
            else repository.dao.findWork(currentId)
        work?.let {
            it.initLuckyPoints = initLuckyPoints
            it.drawLuckyPoints = drawLuckyPoints
            it.modifyTime = System.currentTimeMillis()
            repository.saveWork(it, it, false)
        }
    }

    /** Marks the stored work finished once every cell is filled (saveWorkTask, finish path). */
    suspend fun markWorkFinished() {
        // The flag is set even when no workKey exists and nothing is stored.
        isWorkFinished = true
        val key = workKey ?: return
        val currentId = workId
        val work =
            if (currentId == null || currentId == -1) repository.findWorkByPicPath(key)
            else repository.dao.findWork(currentId)
        work?.let {
            it.finished = true
            it.modifyTime = System.currentTimeMillis()
            repository.saveWork(it, it, true)
            existingWork = null
        }
    }

    fun onStitchProgress(filled: Int, protected: Int, update: Int) {
        // A negative update skips the column counter; otherwise it must be below 128.
        if (update >= 0) {
            columnUsage[update] -= protected
        }
        filledCount += filled
        progressCount += protected
        val newProgress = progressCount
        // lastProgress is only posted when the protected count actually changes.
        if (protected != 0) {
            lastProgress.value = newProgress
        }
        // The milestone grows as progressCount falls. With area 40000 (step 2500), progressCount
        // 35000 gives milestone 2. If that is above lastMilestone and progress is over 100, it is
        // recorded, and milestone 1 or any even milestone sets a 60-second reminder.
        val step = maxOf(getArea() / 16, 1000)
        val milestone = (getArea() - progressCount) / step
        if (milestone > lastMilestone && progressCount > 100) {
            lastMilestone = milestone
            if (milestone == 1 || milestone % 2 == 0) {
                reminderSeconds.value = 60
            }
        }
        // After every drop of more than 100 since the last checkpoint, at most one lucky cell is
        // added, up to the undrawn count, and the checkpoint moves.
        val diff = lastCheckpointProgress - progressCount
        if (diff > 100) {
            val available = initLuckyPoints - drawLuckyPoints
            if (reservedPoints.size < available) {
                reservedPoints.add(Point(Random.nextInt(width), Random.nextInt(height)))
            }
            lastCheckpointProgress = progressCount
        }
        // Under 100 left to go, all remaining undrawn lucky points get cells at once, so none are
        // left unplaced near the end.
        if (reservedPoints.size < initLuckyPoints - drawLuckyPoints && progressCount < 100) {
            val remaining = initLuckyPoints - drawLuckyPoints - reservedPoints.size
            repeat(remaining) {
                reservedPoints.add(Point(Random.nextInt(width), Random.nextInt(height)))
            }
        }

        // Completion marks every one of the 128 color indexes finished and posts the state object
        // again.
        if (filledCount == 0 && progressCount == 0) {
            isFinished.value = true
            val finished = BooleanArray(128).apply { fill(true) }
            val current = stitchState.value as sb.ColorIdxState
            current.finishColorIdxs = finished
            stitchState.value = current
        }
    }
}
