/*
 * Keeps a static, in-memory catalog of picture groups and answers simple queries over it, and
 * writes user pictures to storage through a Room DAO. The static initializer builds the group list
 * once, when the class is first loaded, and then hands control to CatalogLoader. findByCategory
 * and findRecent each scan that shared list and return a new ArrayList, but the Group objects
 * inside are shared with the catalog. The cached picture list and the id set are static, so every
 * instance and every caller sees the same state. refresh is the only instance method and the only
 * one that touches the DAO.
 */
package app.catalog;

import androidx.room.CoroutinesRoom;
import com.alrotia.crossstitch.model.Group;
import app.db.PictureDao;
import com.alrotia.crossstitch.model.UserPicture;
import catalog.CatalogLoader;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query works on static state. Creating several instances only multiplies the DAO
 * references; the catalog itself is not duplicated.
 */
public final class GroupCatalog {
    /**
     * Null until setCachedPictures is first called. getCachedPictures returns null before then.
     */
    public static List cachedPictures;
    /**
     * The reference is final, but the list built by mutableListOf is mutable. Any change made
     * through getGroups therefore changes what findByCategory and findRecent return afterwards.
     */
    public static final List groups;
    /**
     * The static initializer creates this set before it builds groups or calls CatalogLoader. It
     * is therefore non-null by the time those calls run.
     */
    public static final HashSet seenIds;
    /**
     * refresh reaches directly into this DAO's database and pictureInsertAdapter2 fields instead
     * of calling a DAO method.
     */
    public final PictureDao source;

    /**
     * The DAO is not checked. A null source only fails later, when refresh dereferences
     * dao.database.
     */
    public GroupCatalog(PictureDao source) {
        this.source = source;
    }

    public static final List getCachedPictures() {
        return cachedPictures;
    }

    /**
     * Stores the list passed in, not a copy of it. Later changes the caller makes to that list
     * show through getCachedPictures.
     */
    public static final void setCachedPictures(List list) {
        cachedPictures = list;
    }

    // Stamps the picture with the current time and stores it through the DAO's database.
    public final Object refresh(final UserPicture group, Continuation $completion) {
        // The caller's object is changed before the write starts. The new timestamp stays on it
        // even if the insert later throws.
        group.updatedAt = System.currentTimeMillis();
        // Copied into a final local so the anonymous Callable can capture it.
        final PictureDao dao = this.source;
        Callable<Unit> task = new Callable<Unit>() {
            @Override
            public Unit call() {
                // The insert runs inside an explicit transaction. If insert throws,
                // setTransactionSuccessful is skipped, and endTransaction in the finally block
                // then rolls the write back instead of committing it.
                dao.database.beginTransaction();
                try {
                    dao.pictureInsertAdapter2.insert(group);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
        };
        // The true argument asks Room to run the callable in a transaction context. The
        // continuation lets the call suspend instead of blocking the caller's thread.
        Object result = CoroutinesRoom.execute(dao.database, true, task, $completion);
        // A COROUTINE_SUSPENDED result must go back to the caller unchanged so the suspension
        // reaches it. Any other result from CoroutinesRoom.execute is dropped, and Unit.INSTANCE
        // is returned in its place.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps list order and returns an empty list when nothing matches. Example: among the entries
     * written out in the static initializer, cid 1 matches nine groups, in this order: ids 2, 101,
     * 33, 78, 41, 3, 4, 27 and 74.
     */
    public static ArrayList findByCategory(int cid) {
        ArrayList destination = new ArrayList();
        // The unchecked cast means any element that is not a Group raises a ClassCastException
        // partway through the loop.
        for (Group it : (List<Group>) groups) {
            if (it.getCid() == cid) {
                destination.add(it);
            }
        }
        return destination;
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static final List getGroups() {
        return groups;
    }

    // Groups with an id above 75, in reverse list order.
    public static ArrayList findRecent() {
        ArrayList destination = new ArrayList();
        for (Group it : (List<Group>) groups) {
            // The test is strict, so id 75 itself is left out. Among the initializer's entries,
            // ids 101, 78, 76, 102, 77 and 79 pass, in that list order.
            if (it.getId() > 75) {
                destination.add(it);
            }
        }
        // The filtered list is reversed after filtering, so entries appended later come first. For
        // the initializer's entries, the result is 79, 77, 102, 76, 78, 101.
        Collections.reverse(destination);
        return destination;
    }

    static {
        // Assigned first so the field exists before any later step of this initializer runs.
        seenIds = new HashSet();
        // Written entries appear in exactly this order in the list, and both queries keep or
        // reverse that order. Where a new entry goes in this array therefore decides where it
        // appears in query results.
        groups = CollectionsKt.mutableListOf(new Group[]{new Group(2, 1, "flowers/rose/p005.jpg", true, 1600, 8, false, "Rose", "玫瑰", "玫瑰", 998, false), new Group(101, 1, "flowers/rose2/p001.jpg", true, 2200, 11, false, "Rose Ⅱ", "玫瑰 Ⅱ", "玫瑰 Ⅱ", 998, false), new Group(33, 1, "flowers/flower05/p007.jpg", true, 1600, 8, false, "Flower Ⅴ", "花卉 Ⅴ", "花卉 Ⅴ", 967, false), new Group(78, 1, "gs://knits/flower2/p002.jpg", true, 2000, 10, false, "Flower Ⅱ", "花朵 Ⅱ", "花朵 Ⅱ", 978, false), new Group(41, 1, "gs://knits/pattern6/p003.jpg", true, 2400, 12, false, "Flower", "花朵", "花朵", 978, false), new Group(3, 1, "flowers/sakura/p004.jpg", true, 1400, 7, false, "Sakura", "樱花", "櫻花", 997, false), new Group(4, 1, "flowers/orchid/p001.jpg", true, 1800, 9, false, "Orchid", "兰花", "蘭花", 996, false), new Group(27, 1, "flowers/flower04/p001.jpg", true, 1600, 8, false, "Flower Ⅳ", "花卉 Ⅳ", "花卉 Ⅳ", 973, false), new Group(74, 1, "gs://knits/flower/p005.jpg", true, 2000, 10, false, "Flower", "花朵", "花朵", 978, false), new Group(17, 2, "photo/butterfly/p007.jpg", true, 3200, 16, false, "Butterfly", "蝴蝶", "蝴蝶", 983, false), new Group(18, 2, "photo/bird/p002.jpg", true, 1800, 9, false, "Bird", "飞鸟", "飛鳥", 982, false), new Group(19, 2, "photo/animal/p001.jpg", true, 4000, 20, false, "Animal", "动物", "動物", 981, false), new Group(72, 2, "gs://knits/birds/p005.jpg", true, 2000, 10, false, "Birds", "鸟类", "鳥類", 978, false), new Group(69, 2, "gs://knits/pets/p006.jpg", true, 2000, 10, false, "Pets", "宠物", "寵物", 978, false), new Group(61, 2, "gs://knits/cat/p005.jpg", true, 2000, 10, false, "Cat", "猫咪", "貓咪", 978, false), new Group(62, 2, "gs://knits/dog/p014.jpg", true, 2600, 13, false, "Dog", "狗狗", "狗狗", 978, false), new Group(54, 2, "gs://knits/fox/p001.jpg", true, 2000, 10, false, "Fox", "狐狸", "狐狸", 978, false), new Group(9, 3, "vector/lowploy/p001.jpg", true, 3000, 15, false, "Low Ploy", "Low Ploy", "Low Ploy", 991, false), new Group(67, 3, "gs://knits/poster/poster03.jpg", true, 1600, 8, false, "Poster", "海报", "海報", 978, false), new Group(5, 3, "pattern/mandala/p008.jpg", true, 2400, 12, false, "Mandala", "曼陀罗", "曼陀羅", 995, false), new Group(14, 3, "artist/van_gogh/p001.jpg", true, 1600, 8, false, "Van Gogh", "梵高", "梵高", 986, false), new Group(6, 3, "pattern/flower/p001.jpg", true, 1800, 9, false, "Flower", "花卉", "花卉", 994, false), new Group(7, 3, "pattern/animal/p001.jpg", true, 1600, 8, false, "Animal", "动物", "動物", 993, false), new Group(8, 3, "pattern/kids/p001.jpg", true, 2000, 10, false, "Kids", "童趣", "童趣", 992, false), new Group(13, 3, "artist/picasso/p001.jpg", true, 2600, 13, false, "Picasso", "毕加索", "畢加索", 987, false), new Group(16, 3, "artist/famous/p001.jpg", true, 2200, 11, false, "Famous", "著名画作", "著名畫作", 984, false), new Group(29, 3, "artist/artist04/p001.jpg", true, 2000, 10, false, "Artist Ⅳ", "艺术 Ⅳ", "藝術 Ⅳ", 971, false), new Group(34, 3, "pattern/pattern05/p001.jpg", true, 1800, 9, false, "Pattern Ⅴ", "图案 Ⅴ", "圖案 Ⅴ", 966, false), new Group(76, 3, "gs://knits/animals/p002.jpg", true, 2200, 11, false, "Animal Mask", "动物面具", "動物面具", 978, false), new Group(102, 4, "photo/landscape2/p008.jpg", true, 2000, 10, false, "Landscape Ⅱ", "景观 Ⅱ", "景觀 Ⅱ", 980, false), new Group(20, 4, "photo/landscape/p001.jpg", true, 2400, 12, false, "Landscape", "景观", "景觀", 980, false), new Group(22, 4, "building/usa/p001.jpg", true, 1800, 9, false, "USA", "美国", "美國", 978, false), new Group(23, 4, "building/russia/p001.jpg", true, 2600, 13, false, "Russia", "俄罗斯", "俄羅斯", 977, false), new Group(24, 4, "building/france/p001.jpg", true, 1800, 9, false, "France", "法国", "法國", 976, false), new Group(26, 4, "building/italy/p001.jpg", true, 2600, 13, false, "Italy", "意大利", "意大利", 974, false), new Group(30, 4, "building/building05/p001.jpg", true, 1600, 8, false, "Building Ⅴ", "建筑 Ⅴ", "建築 Ⅴ", 970, false), new Group(21, 4, "photo/sea/p001.jpg", true, 1800, 9, false, "Sea", "海洋", "海洋", 979, false), new Group(58, 4, "gs://knits/underwater/p001.jpg", true, 2200, 11, false, "Underwater", "水底世界", "水底世界", 978, false), new Group(42, 4, "gs://knits/balloon/p001.jpg", true, 2400, 12, false, "Balloon", "热气球", "熱氣球", 978, false), new Group(43, 4, "gs://knits/building6/p003.jpg", true, 2400, 12, false, "Building", "建筑物", "建築物", 978, false), new Group(53, 4, "gs://knits/building2/p001.jpg", true, 1600, 8, false, "Building", "建筑物", "建築物", 978, false), new Group(68, 5, "gs://knits/spring/spring03.jpg", true, 1800, 9, false, "Spring", "春天", "春天", 978, false), new Group(77, 5, "gs://knits/easteregg/easter01.jpg", true, 1800, 9, false, "Easter Egg", "复活节彩蛋", "復活節彩蛋", 978, false), new Group(59, 5, "gs://knits/women/p001.jpg", true, 1600, 8, false, "Women", "女士", "女士", 978, false), new Group(66, 5, "gs://knits/valentineday/p002.jpg", true, 1600, 8, false, "Valentine's Day", "情人节", "情人節", 978, false), new Group(73, 5, "gs://knits/womensday/p010.jpg", true, 2000, 10, false, "Womens Day", "妇女节", "婦女節", 978, false), new Group(55, 5, "gs://knits/icecream2/p001.jpg", true, 1600, 8, false, "Ice cream", "冰淇淋", "霜淇淋", 978, false), new Group(57, 5, "gs://knits/pumpkin/p001.jpg", true, 1800, 9, false, "Pumpkin", "南瓜", "南瓜", 978, false), new Group(65, 5, "gs://knits/candy/p001.jpg", true, 1600, 8, false, "Candy", "糖果", "糖果", 978, false), new Group(75, 5, "gs://knits/crepe/p003.jpg", true, 2200, 11, false, "Crepe", "法式薄饼", "法式薄饼", 978, false), new Group(31, 5, "artist/fashion/p001.jpg", true, 2400, 12, false, "Fashion", "时尚", "時尚", 969, false), new Group(32, 5, "artist/fashion02/p001.jpg", true, 1600, 8, false, "Fashion Ⅱ", "时尚 Ⅱ", "時尚 Ⅱ", 968, false), new Group(35, 5, "vector/lady/p001.jpg", true, 1800, 9, false, "Lady", "女士", "女士", 965, false), new Group(79, 6, "gs://knits/fantasy2/fantasy2_03.jpg", true, 2000, 10, false, "Fantasy Ⅱ", "奇幻 Ⅱ", "奇幻 Ⅱ", 978, false), new Group(63, 6, "gs://knits/fantasy/fantasy_03.jpg", true, 1600, 8, false, "Fantasy", "奇幻", "奇幻", 978, false), new Group(64, 6, "gs://knits/space/p002.jpg", true, 1600, 8, false, "Space", "太空", "太空", 978, false), new Group(71, 6, "gs://knits/universe/p006.jpg", true, 2200, 11, false, "Universe", "宇宙", "宇宙", 978, false), new Group(28, 6, "vector/vector04/p001.jpg", true, 1600, 8, false, "Vector Ⅳ", "矢量图 Ⅳ", "矢量圖 Ⅳ", 972, false), new Group(11, 6, "vector/wide_ratio/p001.jpg", true, 1800, 9, false, "Wide Ratio", "宽比例", "寬比例", 989, false), new Group(12, 6, "vector/landscape/p001.jpg", true, 2000, 10, false, "Landscape", "景观", "景觀", 988, false), new Group(56, 6, "gs://knits/kitchen/p001.jpg", true, 1800, 9, false, "Kitchen", "厨房", "廚房", 978, false)});
        // Runs only after groups has been assigned, so any access it makes to this class's static
        // fields sees the populated list rather than null.
        CatalogLoader.registerDefaultPictures();
        // Runs last in class initialization. The JSON array passes four records, with ids 81 to 84
        // and cids 2, 6, 4 and 3.
        CatalogLoader.loadGroupsFromJson("[{\"id\":81,\"cid\":2,\"size\":8,\"price\":1600,\"name\":\"Butterfly\",\"nameZhCn\":\"蝴蝶\",\"nameZhTw\":\"蝴蝶\",\"cover\":\"gs://knits/butterfly/p001.jpg\",\"orderNo\":978},{\"id\":82,\"cid\":6,\"size\":10,\"price\":2000,\"name\":\"Fantastic\",\"nameZhCn\":\"奇幻\",\"nameZhTw\":\"奇幻\",\"cover\":\"gs://knits/fantastic/p009.jpg\",\"orderNo\":978},{\"id\":83,\"cid\":4,\"size\":8,\"price\":1600,\"name\":\"Underwater\",\"nameZhCn\":\"水底世界\",\"nameZhTw\":\"水底世界\",\"cover\":\"gs://knits/underwater2/p001.jpg\",\"orderNo\":978},{\"id\":84,\"cid\":3,\"size\":8,\"price\":1600,\"name\":\"Flower Pattern\",\"nameZhCn\":\"花朵图案\",\"nameZhTw\":\"花朵圖案\",\"cover\":\"gs://knits/flower_pattern/p008.jpg\",\"orderNo\":978}]");
    }
}
