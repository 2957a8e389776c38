/*
 * Supplies the home screen with bean state, progress and sign-in writes, and the list of picture
 * categories. gameState turns the cloud-state repository's bean stream into LiveData, while
 * updateProgress and saveSignData write through that same repository on coroutines in
 * viewModelScope, so they are cancelled with the view model. loadCategories builds two date-driven
 * categories from the first-open day kept in the cross_stitch preferences, then appends fixed
 * categories whose pictures come from GroupRepository. countPictures suspends on the work
 * repository and counts recent works for a picture path.
 */
package com.alrotia.crossstitch.ui.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CloudStateRepository
import app.catalog.GroupCatalog
import app.catalog.GroupRepository
import app.catalog.WorkRepository
import category.Category
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.model.CloudState
import com.alrotia.crossstitch.model.Picture
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max

/**
 * groupRepository is a plain constructor parameter, not a property, so nothing in the class keeps
 * or reads it.
 */
class HomeViewModel(
    private val repository: GroupRepository,
    @JvmField val gameStateRepository: CloudStateRepository,
    groupRepository: GroupCatalog,
    private val knittingRepository: WorkRepository
) : ViewModel() {
    @JvmField
    val gameState = gameStateRepository.observeBeans().asLiveData()

    suspend fun countPictures(id: String): Int {

        val works = knittingRepository.findRecentWorksByPicPath(id)
        // An empty result gives 0.
        return works.size
    }

    fun updateProgress(workMode: Int, done: Int, total: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // This is an upsert by workMode: the lookup and the insert are separate repository
            // calls, so the mode decides which row is written.
            var work = gameStateRepository.findCloudStateByMode(workMode)
            if (work == null) {
                work = CloudState(workMode,done.toInt(),total.toInt())
                gameStateRepository.insertCloudState(work)
            } else {
                gameStateRepository.updateCloudState(workMode,done.toInt(), total.toInt())
            }
        }
    }

    /**
     * Daily sign-in: stores the round's first day (kept as it is when start is negative) and the
     * last signed day, and adds the day's beans (reward_check_in) when there are any.
     */
    fun saveSignData(start: Int, day: Int, reward: Int) {
        // The caller returns before anything is stored, because the writes run later on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            if (start >= 0) {
                gameStateRepository.localStore.saveValue(start, "start_sign_date_v2")
            }
            gameStateRepository.localStore.saveValue(day, "sign_date_v2")
            if (reward > 0) {
                gameStateRepository.addBeans(reward, 8)
            }
        }
    }

    fun loadCategories(): ArrayList<Category?> {
        // Slots 0 and 1 are filled below and spread into the result first, so Editor Choice and
        // Daily Free always lead the list.
        val categories = arrayOfNulls<Category>(2)
        // Editor Choice: three pictures per day, cycling through 22 groups
        var pos = KnittingApp.instance.getSharedPreferences("cross_stitch",Context.MODE_PRIVATE).getInt("first_open_date",0)
        // A stored 0 means no first-open day is known, so today counts as the first day and diff
        // below becomes 1.
        if (pos==0) {
            pos = (System.currentTimeMillis() / 86400000).toInt()
        }
        // Both values are days since the epoch. For example, a first open on day 19000 and today
        // on day 19005 give diff 6.
        val diff  = abs((System.currentTimeMillis() / 86400000).toInt()-pos)+1
        val editorPictures = java.util.ArrayList<Picture>()
        val groupId = diff % 22
        // diff is at least 1, so groupId runs from 0 to 21 and indexStart from 0 to 63. With diff
        // 6, groupId is 6 and indexStart is 18; with diff 22, groupId is 0 and indexStart is 0.
        val indexStart=(if (groupId <= 0) 0 else groupId)*3
        for (i in indexStart..indexStart+2) {
            // Picture ids are offset by 100000 and file names are 1-based and padded to two
            // digits. Index 18 gives id 100018 and editor/editor19.jpg, and the highest index, 65,
            // gives editor66.jpg.
            editorPictures.add(Picture(100000 + i,"editor/editor" + (i+1).toString().padStart(2, '0') + ".jpg"))
        }
        categories[0] = Category(-1, "Editor Choice", pictures = editorPictures)
        // Daily Free: nine pictures, one from each block of 31
        var firstOpenDate = KnittingApp.instance.getSharedPreferences("cross_stitch",Context.MODE_PRIVATE).getInt("first_open_date",0)
        // Unlike the Editor Choice day, this has no abs and no fallback for a stored 0. Then daysSinceFirstOpen
        // counts days since the epoch.
        val daysSinceFirstOpen  = ((System.currentTimeMillis() / 86400000).toInt()-firstOpenDate)
        val daily = java.util.ArrayList<Picture>()
        for (index in 0..8) {
            // pos has the same value on every pass. With daysSinceFirstOpen 40, pos is 9 and the
            // nine indices are 9, 40, 71 and so on up to 257, so the set changes each day and
            // repeats every 31 days.
            val pos = daysSinceFirstOpen % 31
            // The index is pos plus index*31, at most 30+8*31 = 278, so repository.pictures must
            // hold at least 279 entries. Kotlin's % keeps the sign, so a negative daysSinceFirstOpen gives a
            // negative pos, and max clamps that index to 0.
            daily.add(repository.pictures[max(pos+index*31,0)])  }

        categories[1] = Category(-2, "Daily Free", pictures = daily)

        val result = arrayListOf(*categories)
        // The fixed categories follow in id order 1, 2, 4, 3, 5, 6, then 0. Each one gets its
        // pictures from findByCategory with its own id, except Latest Album, which uses
        // findRecent.
        result.addAll(
            arrayListOf(
                Category(1, "Flowers", "\u82b1\u5349", "\u82b1\u5349",
                    "Including rose,tulips,carnation,sakura...",
                    "\u5305\u62ec\u73ab\u7470\u3001\u90c1\u91d1\u9999\u3001\u5eb7\u4e43\u99a8\u3001\u6a31\u82b1...",
                    "\u5305\u62ec\u73ab\u7470\u3001\u9b31\u91d1\u9999\u3001\u5eb7\u4e43\u99a8\u3001\u6afb\u82b1...",
                    repository.findByCategory(1)),
                Category(2, "Animals", "\u52a8\u7269", "\u52d5\u7269",
                    "Including wild animals,pets,birds,sea life,insects...",
                    "\u5305\u62ec\u91ce\u751f\u52a8\u7269\u3001\u5ba0\u7269\u3001\u9e1f\u7c7b\u3001\u6d77\u6d0b\u751f\u7269\u3001\u6606\u866b...",
                    "\u5305\u62ec\u91ce\u751f\u52d5\u7269\u3001\u5bf5\u7269\u3001\u9ce5\u985e\u3001\u6d77\u6d0b\u751f\u7269\u3001\u6606\u87f2...",
                    repository.findByCategory(2)),
                Category(4, "Landscape", "\u666f\u89c2", "\u666f\u89c0",
                    "Including buildings and natural landscape...",
                    "\u5305\u62ec\u5efa\u7b51\u548c\u81ea\u7136\u666f\u89c2...",
                    "\u5305\u62ec\u5efa\u7bc9\u548c\u81ea\u7136\u666f\u89c0...",
                    repository.findByCategory(4)),
                Category(3, "Artist", "\u827a\u672f", "\u85dd\u8853",
                    "Including mandala,poster,famous,illustration...",
                    "\u5305\u62ec\u66fc\u9640\u7f57\u3001\u6d77\u62a5\u3001\u540d\u753b\u3001\u63d2\u753b...",
                    "\u5305\u62ec\u66fc\u9640\u7f85\u3001\u6d77\u5831\u3001\u540d\u756b\u3001\u63d2\u756b...",
                    repository.findByCategory(3)),
                Category(5, "Character& Culture", "\u4eba\u7269&\u6587\u5316", "\u4eba\u7269&\u6587\u5316",
                    "Including food, festivals, fashion culture...",
                    "\u5305\u62ec\u7f8e\u98df\u3001\u8282\u65e5\u3001\u65f6\u5c1a\u6587\u5316...",
                    "\u5305\u62ec\u7f8e\u98df\u3001\u7bc0\u65e5\u3001\u6642\u5c1a\u6587\u5316...",
                    repository.findByCategory(5)),
                Category(6, "Scene", "\u573a\u666f", "\u5834\u666f",
                    "Including fantasy,space,game,life scenes...",
                    "\u5305\u62ec\u5e7b\u60f3\u3001\u7a7a\u95f4\u3001\u6e38\u620f\u3001\u751f\u6d3b\u573a\u666f...",
                    "\u5305\u62ec\u5e7b\u60f3\u3001\u7a7a\u9593\u3001\u904a\u6232\u3001\u751f\u6d3b\u5834\u666f...",
                    repository.findByCategory(6)),
                Category(0, "Latest Album", "\u6700\u65b0\u4e13\u8f91", "\u6700\u65b0\u5c08\u8f2f",
                    "Weekly updates...", "\u6bcf\u5468\u66f4\u65b0...", "\u6bcf\u9031\u66f4\u65b0...",
                    repository.findRecent())
            )
        )
        // The list always holds nine categories. This runs on the calling thread, and so do the
        // repository lookups.
        return result
    }

}
