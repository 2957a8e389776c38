/*
 * Fills the shared picture and group lists kept in GroupCatalog with catalog entries.
 * registerDefaultPictures hands a fixed table of pictures to GroupCatalog.setCachedPictures. It
 * then walks the current group list and appends generated .jpg pages for each group whose id is 41
 * to 79, 101 or 102. loadGroupsFromJson reads a JSON list of groups leniently, rejects leftover
 * input, and adds each parsed group whose id is not in GroupCatalog.seenIds, followed by each
 * unseen built-in group, generating one picture per page and recording the id. Both methods stop
 * with an exception when a GroupCatalog list they add to was never set, and neither uses the
 * abstract instance methods at the end.
 */
package catalog;

import android.graphics.Typeface;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import app.catalog.GroupCatalog;
import app.catalog.GroupListToken;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds no fields of its own, and both static methods read and change only GroupCatalog state, so
 * they can be called without any subclass instance. Calling loadGroupsFromJson more than once adds
 * nothing new for ids already in seenIds, because every group it adds records its id there.
 */
public abstract class CatalogLoader {
    /**
     * Hands the fixed table below to setCachedPictures and then adds generated pages for matching
     * groups already in the catalog's group list. It reads that group list but never adds to it,
     * so groups must be present before the call for their pages to appear. A group list that was
     * never set ends the method with an exception after the table has been stored.
     */
    public static void registerDefaultPictures() {
        // Each table id is the group number times 10000 plus the page, e.g. group 33, page 7 gives
        // 330007, and the path holds that page as p007.jpg. Every generated page in this class
        // uses a factor of 1000 instead. The entries keep the order written, which is not sorted
        // by page, and mutableListOf gives a list that later add calls can grow.
        List<Picture> pictures = CollectionsKt.mutableListOf(new Picture[] {
            new Picture(330007, "flowers/flower05/p007.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330006, "flowers/flower05/p006.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330004, "flowers/flower05/p004.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330005, "flowers/flower05/p005.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330001, "flowers/flower05/p001.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330002, "flowers/flower05/p002.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330003, "flowers/flower05/p003.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(330008, "flowers/flower05/p008.jpg", 0, 0, 33, 0, null, 108, null),
            new Picture(270007, "flowers/flower04/p007.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270006, "flowers/flower04/p006.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270004, "flowers/flower04/p004.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270005, "flowers/flower04/p005.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270001, "flowers/flower04/p001.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270002, "flowers/flower04/p002.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270003, "flowers/flower04/p003.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(270008, "flowers/flower04/p008.jpg", 0, 0, 27, 0, null, 108, null),
            new Picture(20007, "flowers/rose/p007.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20006, "flowers/rose/p006.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20004, "flowers/rose/p004.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20005, "flowers/rose/p005.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20001, "flowers/rose/p001.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20002, "flowers/rose/p002.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20003, "flowers/rose/p003.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(20008, "flowers/rose/p008.jpg", 0, 0, 2, 0, null, 108, null),
            new Picture(30007, "flowers/sakura/p007.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(30006, "flowers/sakura/p006.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(30004, "flowers/sakura/p004.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(30005, "flowers/sakura/p005.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(30001, "flowers/sakura/p001.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(30002, "flowers/sakura/p002.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(30003, "flowers/sakura/p003.jpg", 0, 0, 3, 0, null, 108, null),
            new Picture(40007, "flowers/orchid/p007.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40006, "flowers/orchid/p006.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40004, "flowers/orchid/p004.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40005, "flowers/orchid/p005.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40001, "flowers/orchid/p001.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40002, "flowers/orchid/p002.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40003, "flowers/orchid/p003.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40008, "flowers/orchid/p008.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(40009, "flowers/orchid/p009.jpg", 0, 0, 4, 0, null, 108, null),
            new Picture(50007, "pattern/mandala/p007.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50012, "pattern/mandala/p012.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50006, "pattern/mandala/p006.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50010, "pattern/mandala/p010.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50004, "pattern/mandala/p004.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50005, "pattern/mandala/p005.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50011, "pattern/mandala/p011.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50001, "pattern/mandala/p001.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50002, "pattern/mandala/p002.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50003, "pattern/mandala/p003.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50008, "pattern/mandala/p008.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(50009, "pattern/mandala/p009.jpg", 0, 0, 5, 0, null, 108, null),
            new Picture(60007, "pattern/flower/p007.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60006, "pattern/flower/p006.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60004, "pattern/flower/p004.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60005, "pattern/flower/p005.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60001, "pattern/flower/p001.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60002, "pattern/flower/p002.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60003, "pattern/flower/p003.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60008, "pattern/flower/p008.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(60009, "pattern/flower/p009.jpg", 0, 0, 6, 0, null, 108, null),
            new Picture(340007, "pattern/pattern05/p007.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340006, "pattern/pattern05/p006.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340004, "pattern/pattern05/p004.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340005, "pattern/pattern05/p005.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340001, "pattern/pattern05/p001.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340002, "pattern/pattern05/p002.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340003, "pattern/pattern05/p003.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340008, "pattern/pattern05/p008.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(340009, "pattern/pattern05/p009.jpg", 0, 0, 34, 0, null, 108, null),
            new Picture(70007, "pattern/animal/p007.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70006, "pattern/animal/p006.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70004, "pattern/animal/p004.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70005, "pattern/animal/p005.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70001, "pattern/animal/p001.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70002, "pattern/animal/p002.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70003, "pattern/animal/p003.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(70008, "pattern/animal/p008.jpg", 0, 0, 7, 0, null, 108, null),
            new Picture(80007, "pattern/kids/p007.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80006, "pattern/kids/p006.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80010, "pattern/kids/p010.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80004, "pattern/kids/p004.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80005, "pattern/kids/p005.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80001, "pattern/kids/p001.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80002, "pattern/kids/p002.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80003, "pattern/kids/p003.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80008, "pattern/kids/p008.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(80009, "pattern/kids/p009.jpg", 0, 0, 8, 0, null, 108, null),
            new Picture(350007, "vector/lady/p007.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350006, "vector/lady/p006.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350004, "vector/lady/p004.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350005, "vector/lady/p005.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350001, "vector/lady/p001.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350002, "vector/lady/p002.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350003, "vector/lady/p003.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350008, "vector/lady/p008.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(350009, "vector/lady/p009.jpg", 0, 0, 35, 0, null, 108, null),
            new Picture(90007, "vector/lowploy/p007.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90013, "vector/lowploy/p013.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90012, "vector/lowploy/p012.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90006, "vector/lowploy/p006.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90010, "vector/lowploy/p010.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90004, "vector/lowploy/p004.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90005, "vector/lowploy/p005.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90011, "vector/lowploy/p011.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90015, "vector/lowploy/p015.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90001, "vector/lowploy/p001.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90014, "vector/lowploy/p014.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90002, "vector/lowploy/p002.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90003, "vector/lowploy/p003.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90008, "vector/lowploy/p008.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(90009, "vector/lowploy/p009.jpg", 0, 0, 9, 0, null, 108, null),
            new Picture(110007, "vector/wide_ratio/p007.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110006, "vector/wide_ratio/p006.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110004, "vector/wide_ratio/p004.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110005, "vector/wide_ratio/p005.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110001, "vector/wide_ratio/p001.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110002, "vector/wide_ratio/p002.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110003, "vector/wide_ratio/p003.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110008, "vector/wide_ratio/p008.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(110009, "vector/wide_ratio/p009.jpg", 0, 0, 11, 0, null, 108, null),
            new Picture(120007, "vector/landscape/p007.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120006, "vector/landscape/p006.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120010, "vector/landscape/p010.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120004, "vector/landscape/p004.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120005, "vector/landscape/p005.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120001, "vector/landscape/p001.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120002, "vector/landscape/p002.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120003, "vector/landscape/p003.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120008, "vector/landscape/p008.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(120009, "vector/landscape/p009.jpg", 0, 0, 12, 0, null, 108, null),
            new Picture(280007, "vector/vector04/p007.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280006, "vector/vector04/p006.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280004, "vector/vector04/p004.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280005, "vector/vector04/p005.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280001, "vector/vector04/p001.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280002, "vector/vector04/p002.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280003, "vector/vector04/p003.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(280008, "vector/vector04/p008.jpg", 0, 0, 28, 0, null, 108, null),
            new Picture(320007, "artist/fashion02/p007.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320006, "artist/fashion02/p006.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320004, "artist/fashion02/p004.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320005, "artist/fashion02/p005.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320001, "artist/fashion02/p001.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320002, "artist/fashion02/p002.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320003, "artist/fashion02/p003.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(320008, "artist/fashion02/p008.jpg", 0, 0, 32, 0, null, 108, null),
            new Picture(290007, "artist/artist04/p007.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290006, "artist/artist04/p006.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290010, "artist/artist04/p010.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290004, "artist/artist04/p004.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290005, "artist/artist04/p005.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290001, "artist/artist04/p001.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290002, "artist/artist04/p002.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290003, "artist/artist04/p003.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290008, "artist/artist04/p008.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(290009, "artist/artist04/p009.jpg", 0, 0, 29, 0, null, 108, null),
            new Picture(130007, "artist/picasso/p007.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130013, "artist/picasso/p013.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130012, "artist/picasso/p012.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130006, "artist/picasso/p006.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130010, "artist/picasso/p010.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130004, "artist/picasso/p004.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130005, "artist/picasso/p005.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130011, "artist/picasso/p011.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130001, "artist/picasso/p001.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130002, "artist/picasso/p002.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130003, "artist/picasso/p003.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130008, "artist/picasso/p008.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(130009, "artist/picasso/p009.jpg", 0, 0, 13, 0, null, 108, null),
            new Picture(140007, "artist/van_gogh/p007.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140006, "artist/van_gogh/p006.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140004, "artist/van_gogh/p004.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140005, "artist/van_gogh/p005.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140001, "artist/van_gogh/p001.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140002, "artist/van_gogh/p002.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140003, "artist/van_gogh/p003.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(140008, "artist/van_gogh/p008.jpg", 0, 0, 14, 0, null, 108, null),
            new Picture(310007, "artist/fashion/p007.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310012, "artist/fashion/p012.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310006, "artist/fashion/p006.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310010, "artist/fashion/p010.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310004, "artist/fashion/p004.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310005, "artist/fashion/p005.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310011, "artist/fashion/p011.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310001, "artist/fashion/p001.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310002, "artist/fashion/p002.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310003, "artist/fashion/p003.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310008, "artist/fashion/p008.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(310009, "artist/fashion/p009.jpg", 0, 0, 31, 0, null, 108, null),
            new Picture(160007, "artist/famous/p007.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160006, "artist/famous/p006.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160010, "artist/famous/p010.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160004, "artist/famous/p004.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160005, "artist/famous/p005.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160011, "artist/famous/p011.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160001, "artist/famous/p001.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160002, "artist/famous/p002.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160003, "artist/famous/p003.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160008, "artist/famous/p008.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(160009, "artist/famous/p009.jpg", 0, 0, 16, 0, null, 108, null),
            new Picture(170007, "photo/butterfly/p007.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170013, "photo/butterfly/p013.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170012, "photo/butterfly/p012.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170006, "photo/butterfly/p006.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170010, "photo/butterfly/p010.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170004, "photo/butterfly/p004.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170005, "photo/butterfly/p005.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170011, "photo/butterfly/p011.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170015, "photo/butterfly/p015.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170001, "photo/butterfly/p001.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170014, "photo/butterfly/p014.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170002, "photo/butterfly/p002.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170016, "photo/butterfly/p016.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170003, "photo/butterfly/p003.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170008, "photo/butterfly/p008.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(170009, "photo/butterfly/p009.jpg", 0, 0, 17, 0, null, 108, null),
            new Picture(180007, "photo/bird/p007.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180006, "photo/bird/p006.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180004, "photo/bird/p004.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180005, "photo/bird/p005.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180001, "photo/bird/p001.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180002, "photo/bird/p002.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180003, "photo/bird/p003.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180008, "photo/bird/p008.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(180009, "photo/bird/p009.jpg", 0, 0, 18, 0, null, 108, null),
            new Picture(190007, "photo/animal/p007.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190013, "photo/animal/p013.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190012, "photo/animal/p012.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190006, "photo/animal/p006.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190010, "photo/animal/p010.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190004, "photo/animal/p004.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190005, "photo/animal/p005.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190011, "photo/animal/p011.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190015, "photo/animal/p015.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190001, "photo/animal/p001.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190014, "photo/animal/p014.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190002, "photo/animal/p002.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190016, "photo/animal/p016.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190017, "photo/animal/p017.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190003, "photo/animal/p003.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190019, "photo/animal/p019.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190018, "photo/animal/p018.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190020, "photo/animal/p020.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190008, "photo/animal/p008.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(190009, "photo/animal/p009.jpg", 0, 0, 19, 0, null, 108, null),
            new Picture(200007, "photo/landscape/p007.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200012, "photo/landscape/p012.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200006, "photo/landscape/p006.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200010, "photo/landscape/p010.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200004, "photo/landscape/p004.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200005, "photo/landscape/p005.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200011, "photo/landscape/p011.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200001, "photo/landscape/p001.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200002, "photo/landscape/p002.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200003, "photo/landscape/p003.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200008, "photo/landscape/p008.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(200009, "photo/landscape/p009.jpg", 0, 0, 20, 0, null, 108, null),
            new Picture(210007, "photo/sea/p007.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210006, "photo/sea/p006.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210004, "photo/sea/p004.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210005, "photo/sea/p005.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210001, "photo/sea/p001.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210002, "photo/sea/p002.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210003, "photo/sea/p003.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210008, "photo/sea/p008.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(210009, "photo/sea/p009.jpg", 0, 0, 21, 0, null, 108, null),
            new Picture(220007, "building/usa/p007.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220006, "building/usa/p006.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220004, "building/usa/p004.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220005, "building/usa/p005.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220001, "building/usa/p001.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220002, "building/usa/p002.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220003, "building/usa/p003.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220008, "building/usa/p008.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(220009, "building/usa/p009.jpg", 0, 0, 22, 0, null, 108, null),
            new Picture(230007, "building/russia/p007.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230013, "building/russia/p013.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230012, "building/russia/p012.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230006, "building/russia/p006.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230010, "building/russia/p010.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230004, "building/russia/p004.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230005, "building/russia/p005.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230011, "building/russia/p011.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230001, "building/russia/p001.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230002, "building/russia/p002.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230003, "building/russia/p003.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230008, "building/russia/p008.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(230009, "building/russia/p009.jpg", 0, 0, 23, 0, null, 108, null),
            new Picture(240007, "building/france/p007.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240006, "building/france/p006.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240004, "building/france/p004.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240005, "building/france/p005.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240001, "building/france/p001.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240002, "building/france/p002.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240003, "building/france/p003.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240008, "building/france/p008.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(240009, "building/france/p009.jpg", 0, 0, 24, 0, null, 108, null),
            new Picture(260007, "building/italy/p007.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260013, "building/italy/p013.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260012, "building/italy/p012.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260006, "building/italy/p006.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260010, "building/italy/p010.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260004, "building/italy/p004.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260005, "building/italy/p005.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260011, "building/italy/p011.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260001, "building/italy/p001.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260002, "building/italy/p002.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260003, "building/italy/p003.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260008, "building/italy/p008.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(260009, "building/italy/p009.jpg", 0, 0, 26, 0, null, 108, null),
            new Picture(300007, "building/building05/p007.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300006, "building/building05/p006.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300004, "building/building05/p004.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300005, "building/building05/p005.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300001, "building/building05/p001.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300002, "building/building05/p002.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300003, "building/building05/p003.jpg", 0, 0, 30, 0, null, 108, null),
            new Picture(300008, "building/building05/p008.jpg", 0, 0, 30, 0, null, 108, null)
        });
        // The loop below appends to whatever getCachedPictures() returns, so the table has to be
        // stored before it runs.
        GroupCatalog.setCachedPictures(pictures);
        // The groups read here decide which extra pages are generated; this method never consults
        // seenIds, so pages are added for each matching group in the list exactly as it stands at
        // the time of the call.
        List<Group> groupList = GroupCatalog.getGroups();
        // If the group list was never set, throwUninitializedPropertyAccessException gets the name
        // "groups". Should it return, throw null raises a NullPointerException, and no generated
        // page is added.
        if (groupList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groups");
            throw null;
        }
        // Each group is handled on its own; a group whose id falls outside the ranges tested below
        // gets no generated pages from this method and is left unchanged.
        for (Group group : groupList) {
            // The id both selects the group through the range test below and becomes the high part
            // of every generated picture id.
            int groupId = group.getId();
            // The size is the page count: pages are always numbered 1 to size, whatever page
            // numbers the cover's own file name uses.
            int groupSize = group.getSize();
            // The pages sit in the cover's folder, as in loadGroupsFromJson: picPrefix() keeps only
            // the first path segment ("flowers/" for flowers/rose2/p001.jpg).
            String prefix = StringsKt.substringBeforeLast(group.getCover(), "/", group.getCover());
            // Only ids 41 to 79 inclusive, plus 101 and 102, are expanded. For example, group 45
            // with size 3 and a cover in folder a/b gets a/b/p001.jpg, a/b/p002.jpg and
            // a/b/p003.jpg with ids 45001, 45002 and 45003. The extension here is always .jpg,
            // whatever the cover's own extension is.
            if ((41 <= groupId && groupId < 80) || groupId == 101 || groupId == 102) {
                // Pages run from 1 up to the group size inclusive; a size of zero or less skips
                // the loop and adds nothing for that group.
                for (int page = 1; page < groupSize + 1; page++) {
                    // The file name is the prefix, then "/p", then the page passed through padStart
                    // with width 3, then ".jpg". The fixed table writes its file names with three
                    // digits the same way, e.g. p007.jpg.
                    String name = prefix + "/p" + StringsKt.padStart(String.valueOf(page), 3, '0') + ".jpg";
                    // The id is the group times 1000 plus the page, so a group's pages stay inside
                    // its own block of 1000 ids only while its size is below 1000.
                    Picture pic = new Picture(groupId * 1000 + page, name, 0, 0, groupId, 0, null);
                    // The list is fetched again for every page. A null list stops the loop through
                    // the same throwUninitializedPropertyAccessException-then-NullPointerException
                    // path.
                    List<Picture> cached = GroupCatalog.getCachedPictures();
                    if (cached == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pictures");
                        throw null;
                    }
                    // Pages are appended at the end of the list getCachedPictures returns, in
                    // group order and then page order; nothing checks for an existing picture with
                    // the same id.
                    cached.add(pic);
                }
            }
        }
    }

    /**
     * Parses json as a list of groups and adds to the catalog every group whose id is not yet in
     * GroupCatalog.seenIds: first the parsed ones in document order, then the fourteen built-ins
     * below. For each added group, its pages go into cachedPictures first, then the group goes
     * into groups and its id is recorded. A parsed group with a built-in id therefore takes that
     * built-in's place. Malformed, truncated or over-long input raises JsonSyntaxException before
     * any catalog state changes, and an empty or null document adds only the built-ins.
     */
    public static void loadGroupsFromJson(String json) {
        String jsonStr = json;
        // GroupListToken supplies the target type; the casts further down treat the result as a
        // List whose elements are Group, so that token must describe such a list.
        TypeToken listToken = new GroupListToken();
        Gson gson = new Gson();
        // TypeToken.get builds a token from the raw Type so that gson.getAdapter can look up the
        // adapter for exactly that type.
        TypeToken typeToken = TypeToken.get(listToken.getType());
        // Reading through a JsonReader rather than from the string directly lets the code peek
        // before parsing and check for leftover tokens after the value is read.
        JsonReader reader = new JsonReader(new StringReader(jsonStr));
        // Lenient mode accepts input that strict JSON rejects, such as comments and single-quoted
        // or unquoted names and strings; it applies only while the first value is read.
        reader.setLenient(true);
        // This stays true until the first peek() call returns. An EOFException while it is still
        // true means the document held no token at all; one raised after it means the value was
        // cut short.
        boolean isEmpty = true;
        // jsonArray is assigned on every path that does not throw: either the parsed value or null
        // for an empty document.
        Object jsonArray;
        try {
            // Forces the reader to locate the first token; on empty or whitespace-only input this
            // throws EOFException while isEmpty is still true.
            reader.peek();
            isEmpty = false;
            // Reads exactly one top-level value; a literal JSON null yields a null result, which
            // the group loop later treats as no parsed groups.
            jsonArray = gson.getAdapter(typeToken).read(reader);
        } catch (EOFException e) {
            // An empty document yields null
            if (!isEmpty) {
                // A document that starts but ends early is wrapped in JsonSyntaxException rather
                // than treated as empty.
                throw new JsonSyntaxException(e);
            }
            // Leaving jsonArray null skips the trailing-content check below and makes the
            // parsed-group loop see an empty list, so only built-ins are added.
            jsonArray = null;
        } catch (IllegalStateException e) {
            // Gson reports a token of the wrong kind, e.g. an object where the list type expects
            // an array, as IllegalStateException; it is rewrapped so callers deal with one
            // exception type.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // Other reader failures, including MalformedJsonException for text that even lenient
            // mode cannot read, also become JsonSyntaxException with the original as cause.
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            // The AssertionError is thrown again with a message that names the Gson version and
            // keeps the original error as its cause.
            throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
        } finally {
            // Strict mode is restored on every path, normal or exceptional, so the trailing check
            // below runs without lenient parsing.
            reader.setLenient(false);
        }
        try {
            // After a non-null value, anything other than the end of the document is rejected,
            // e.g. an array followed by a second array or stray text. With a null result, whether
            // from empty input or a JSON null, no trailing check is made.
            if (jsonArray != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            // Trailing text that the strict reader cannot accept surfaces here as
            // MalformedJsonException and is rewrapped in the same way as the other failures.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        }
        // parsed holds either null or the value read above; nothing in the catalog has been
        // touched yet, so every failure up to here leaves GroupCatalog unchanged.
        Object parsed = jsonArray;
        // Fourteen fixed groups with ids 111 to 125, 120 absent. They are added after the parsed
        // ones and only for ids that neither this document nor an earlier call has already put in
        // seenIds, so each appears at most once across repeated calls.
        List builtinGroups = CollectionsKt.listOf(new Group[] {
            new Group(111, 8, "gs://pics/animal/p03.jpg", false, 2400, 12, false, "Animal", null, null, 0, false, 3912, null),
            new Group(112, 8, "gs://pics/bird/p03.jpg", false, 1600, 8, false, "Bird", null, null, 0, false, 3912, null),
            new Group(113, 8, "gs://pics/cat/p01.jpg", false, 1600, 8, false, "Cat", null, null, 0, false, 3912, null),
            new Group(114, 8, "gs://pics/chinese_style/p01.jpg", false, 2000, 10, false, "Chinese Style", null, null, 0, false, 3912, null),
            new Group(115, 8, "gs://pics/colorful/p01.jpg", false, 1600, 8, false, "Colorful", null, null, 0, false, 3912, null),
            new Group(116, 8, "gs://pics/flower/p01.jpg", false, 2000, 10, false, "Flower", null, null, 0, false, 3912, null),
            new Group(117, 8, "gs://pics/girl/p01.jpg", false, 2400, 12, false, "Girl", null, null, 0, false, 3912, null),
            new Group(118, 8, "gs://pics/ocean/p01.jpg", false, 2000, 10, false, "Ocean", null, null, 0, false, 3912, null),
            new Group(119, 8, "gs://pics/painting/p01.jpg", false, 2000, 10, false, "Painting", null, null, 0, false, 3912, null),
            new Group(121, 8, "gs://pics/watercolor/p01.jpg", false, 1600, 8, false, "Watercolor", null, null, 0, false, 3912, null),
            new Group(122, 8, "https://images.example/animal/butterfly2/p002.webp", false, 4200, 21, false, "Butterfly", null, null, 0, false, 3912, null),
            new Group(123, 8, "https://images.example/people/fairy/p001.webp", false, 4000, 20, false, "Fairy", null, null, 0, false, 3912, null),
            new Group(124, 8, "https://images.example/flowers/flower05/p001.webp", false, 2800, 14, false, "Flower Ⅴ", null, null, 0, false, 3912, null),
            new Group(125, 8, "https://images.example/festival/christmas02/p002.webp", false, 4400, 22, false, "Christmas", null, null, 0, false, 3912, null)
        });
        // A null parse result is replaced by an empty list, so the loop body never runs and the
        // built-ins below are still processed.
        Iterator parsedIterator = parsed == null ? CollectionsKt.emptyList().iterator() : ((List) parsed).iterator();
        while (parsedIterator.hasNext()) {
            Group group = (Group) parsedIterator.next();
            int id = group.getId();
            // Elements are handled in document order and each added id is recorded, so when the
            // JSON lists one id twice only the first group is kept and the later one is ignored
            // entirely.
            if (!GroupCatalog.seenIds.contains(id)) {
                // The size sets the page count; zero or less adds no pictures, but the group is
                // still added and its id still recorded.
                int size = group.getSize();
                // folder is everything before the last '/', or the whole cover when it has none;
                // e.g. a cover ending animal/p03.jpg gives a folder ending in animal.
                String folder = StringsKt.substringBeforeLast(group.getCover(), "/", group.getCover());
                // extension is the text after the last '.'; for a cover without a dot, lastIndexOf
                // gives -1 and the whole cover becomes the extension. For a cover ending p03.jpg
                // it is jpg, and the pages keep it, whereas registerDefaultPictures always writes
                // .jpg.
                String extension = ((String) group.getCover()).substring(((String) group.getCover()).lastIndexOf('.') + 1);
                // With a folder ending in bird and extension jpg, page 12 of group 112 becomes a
                // path ending bird/p012.jpg with id 112012.
                for (int page = 1; page < size + 1; page++) {
                    String pageStr = String.valueOf(page);
                    // Ids are the group times 1000 plus the page, e.g. group 90, page 12 gives
                    // 90012. Here the page always goes through padStart with width 3, unlike the
                    // built-in loop, which takes the width from the cover's file name.
                    Picture pic = new Picture(id * 1000 + page, folder + "/p" + StringsKt.padStart(pageStr, 3, '0') + "." + extension, 0, 0, id, 0, null);
                    // This reads the field rather than the getter. If the list was never set,
                    // throwUninitializedPropertyAccessException runs and throw null raises a
                    // NullPointerException before any page of this group is added.
                    List<Picture> cached = GroupCatalog.cachedPictures;
                    if (cached == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pictures");
                        throw null;
                    }
                    // Pages go to the end of cachedPictures in page order; nothing here checks for
                    // an existing picture with the same id.
                    cached.add(pic);
                }
                // The group is added only after all its pages. If groups was never set, the pages
                // just added stay in cachedPictures while the method stops with an exception, and
                // the id is not recorded.
                List<Group> groupList = GroupCatalog.groups;
                if (groupList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groups");
                    throw null;
                }
                groupList.add(group);
                // Recording the id only after both lists are updated means a later occurrence of
                // the same id is skipped, whether it comes from this document, from the built-ins
                // or from a later call.
                GroupCatalog.seenIds.add(id);
            }
        }
        // Built-ins run after the parsed groups, so any id the JSON supplied is already in seenIds
        // and the built-in with that id is dropped.
        Iterator builtinIterator = ((List) builtinGroups).iterator();
        while (builtinIterator.hasNext()) {
            Group builtinGroup = (Group) builtinIterator.next();
            int id = builtinGroup.getId();
            if (!GroupCatalog.seenIds.contains(id)) {
                int size = builtinGroup.getSize();
                // Folder and extension are taken from the cover exactly as for parsed groups:
                // before the last '/' and after the last '.'.
                String folder = StringsKt.substringBeforeLast(builtinGroup.getCover(), "/", builtinGroup.getCover());
                String extension = ((String) builtinGroup.getCover()).substring(((String) builtinGroup.getCover()).lastIndexOf('.') + 1);
                String cover = (String) builtinGroup.getCover();
                // File name of the cover without extension; its digit count sets the page padding
                String prefix = cover.substring(((String) builtinGroup.getCover()).lastIndexOf('/') + 1, ((String) builtinGroup.getCover()).lastIndexOf('.'));
                // For a cover ending animal/p03.jpg the width is 2, so page 5 of group 111 ends
                // animal/p05.jpg with id 111005. A cover named p002.webp gives width 3, so page 21
                // of group 122 ends p021.webp with id 122021. padStart never truncates, so a page
                // with more digits than the width, such as 100 with width 2, is written in full.
                for (int page = 1; page < size + 1; page++) {
                    String pageStr = String.valueOf(page);
                    // For a cover name of p03 the width passed to padStart is 2; for p002 it is 3. The
                    // subtraction assumes a single letter before the digits, as in every built-in
                    // cover.
                    Picture pic = new Picture(id * 1000 + page, folder + "/p" + StringsKt.padStart(pageStr, prefix.length() - 1, '0') + "." + extension, 0, 0, id, 0, null);
                    // Built-in pages share the same cachedPictures list and land after every page
                    // added for the parsed groups in this call.
                    List<Picture> cached = GroupCatalog.cachedPictures;
                    if (cached == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pictures");
                        throw null;
                    }
                    cached.add(pic);
                }
                // As with parsed groups, the group follows its pages and its id is recorded last,
                // so an exception here leaves that group's pages in cachedPictures without the
                // group.
                List<Group> groupList = GroupCatalog.groups;
                if (groupList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groups");
                    throw null;
                }
                groupList.add(builtinGroup);
                GroupCatalog.seenIds.add(id);
            }
        }
    }

    /**
     * None of the abstract methods from here to the end is called by the static methods above, so
     * loading the catalog never needs a subclass; each subclass gives them its own behaviour.
     */
    public abstract boolean isValueClass(Class type);

    public abstract Constructor findDeclaredConstructor(Class type);

    public abstract Method findAccessorMethod(Class type, Field field);

    public abstract String[] getFieldNames(Class type);

    /**
     * compareEntries, compareNodes and compareValues share one signature of owner, expected value
     * and update, each returning a boolean; what they act on is left to the subclass.
     */
    public abstract boolean compareEntries(Object owner, Object expected, Object update);

    public abstract boolean compareNodes(Object owner, Object expected, Object update);

    public abstract boolean compareValues(Object owner, Object expected, Object update);

    public abstract void setFlags(int value);

    public abstract void applyTypeface(Typeface typeface, boolean flag);

    public abstract void swapNodes(Object node, Object next);

    public abstract void setOwnerThread(Object node, Thread thread);
}
