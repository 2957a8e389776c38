/*
 * Turns an inflated view plus its global layout resource id into a generated binding object. A
 * static table first maps each supported R.layout id to a local number from 1 to 22. Then b
 * requires the root view to carry a tag, checks that the tag equals the expected "layout/<name>_0"
 * string for that number, and builds the matching binding class. The a method hands back one
 * further mapper from the androidx base adapters library, while c handles layouts with several
 * root views but never builds a binding.
 */
package com.alrotia.crossstitch;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import b1.c_2;
import b1.n_2;

import java.util.ArrayList;
import java.util.List;

import databinding.EditorChoicePicItemBindingImpl;
import databinding.EditorChoicePicListItemBindingImpl;
import databinding.FragmentHomeBindingImpl;
import databinding.FragmentLocalPicsBindingImpl;
import databinding.FragmentMyworkBindingImpl;
import databinding.FreePicItemBindingImpl;
import databinding.FreePicListItemBindingImpl;
import databinding.GameMode2ItemBindingImpl;
import databinding.GameModeItemBindingImpl;
import databinding.GroupItemBindingImpl;
import databinding.GroupListItemBindingImpl;
import databinding.HomeCategoryItem2BindingImpl;
import databinding.HomeCategoryItemBindingImpl;
import databinding.HomePicListItemBindingImpl;
import databinding.ItemBindingImpl;
import databinding.MyPicItemBindingImpl;
import databinding.ProductItemBindingImpl;
import databinding.PictureLayoutBindingImpl;
import databinding.PromoItemBindingImpl;
import databinding.RecentWorkItemBindingImpl;
import databinding.CategoryItemBindingImpl;
import databinding.WorkItemBindingImpl;

public class DataBinderMapperImpl extends c_2 {

  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a key it does not
   * hold. A value of 0 therefore means an unsupported layout, and both b and c test for a value
   * above 0 before doing anything.
   */
  private static final int LAYOUT_BEANSTOREGIFT = 1;

  private static final int LAYOUT_BEANSTOREITEM = 2;

  private static final int LAYOUT_BEANSTORESUB = 3;

  private static final int LAYOUT_CATEGORYITEM = 4;

  private static final int LAYOUT_EDITORCHOICEPICITEM = 5;

  private static final int LAYOUT_EDITORCHOICEPICLISTITEM = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTLOCALPICS = 8;

  private static final int LAYOUT_FRAGMENTMYWORK = 9;

  private static final int LAYOUT_FREEPICLISTITEM = 10;

  private static final int LAYOUT_GAMEMODE2ITEM = 11;

  private static final int LAYOUT_GAMEMODEITEM = 12;

  private static final int LAYOUT_GROUPITEM = 13;

  private static final int LAYOUT_GROUPLISTITEM = 14;

  private static final int LAYOUT_HOMECATEGORYITEM = 15;

  private static final int LAYOUT_HOMECATEGORYITEM2 = 16;

  private static final int LAYOUT_HOMEFREEPICITEM = 17;

  private static final int LAYOUT_HOMEPICLISTITEM = 18;

  private static final int LAYOUT_LAYOUTIMAGEVIEW = 19;

  private static final int LAYOUT_MYPICITEM = 20;

  private static final int LAYOUT_PICTURELAYOUT = 21;

  private static final int LAYOUT_RECENTWORKITEM = 22;

  /**
   * Keys are R.layout ids and values are the local numbers above. It is filled once when the class
   * loads, and its initial capacity of 22 matches the number of puts in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The order of these puts does not matter; only the pairing of each layout resource with its
    // constant does, and the switch in b relies on that pairing to pick the binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bean_store_gift, LAYOUT_BEANSTOREGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bean_store_item, LAYOUT_BEANSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bean_store_sub, LAYOUT_BEANSTORESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_choice_pic_item, LAYOUT_EDITORCHOICEPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_choice_piclist_item, LAYOUT_EDITORCHOICEPICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_pics, LAYOUT_FRAGMENTLOCALPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mywork, LAYOUT_FRAGMENTMYWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_piclist_item, LAYOUT_FREEPICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_mode2_item, LAYOUT_GAMEMODE2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_mode_item, LAYOUT_GAMEMODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item, LAYOUT_GROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grouplist_item, LAYOUT_GROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_category_item, LAYOUT_HOMECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_category_item2, LAYOUT_HOMECATEGORYITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_freepic_item, LAYOUT_HOMEFREEPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_piclist_item, LAYOUT_HOMEPICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_imageview, LAYOUT_LAYOUTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mypic_item, LAYOUT_MYPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_layout, LAYOUT_PICTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_work_item, LAYOUT_RECENTWORKITEM);
  }

  @Override
  public final List<c_2> a() {
    // Returns a fresh single-item list on every call, holding a new
    // androidx.databinding.library.baseAdapters.DataBinderMapperImpl; the capacity of 1 matches
    // that one add.
    ArrayList<c_2> result = new ArrayList<c_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A layout id missing from the table returns null, and a supported id with an untagged root
   * throws RuntimeException. A tag that differs from the expected string throws
   * IllegalArgumentException naming the layout and the tag received. For example, the id of
   * R.layout.fragment_home looks up 7, the tag must be "layout/fragment_home_0", and a
   * FragmentHomeBindingImpl is returned.
   */
  @Override
  public final n_2 b(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null-tag test runs before the switch, so it applies to every supported layout alike;
      // only the exact-match test differs per case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not always follow the layout names: bean_store_gift builds
      // ProductItemBindingImpl, bean_store_item builds ItemBindingImpl, bean_store_sub builds
      // PromoItemBindingImpl, home_freepic_item builds FreePicItemBindingImpl and layout_imageview
      // builds WorkItemBindingImpl. Changing a pairing here changes which class wraps that layout.
      switch(localizedLayoutId) {
        case  LAYOUT_BEANSTOREGIFT: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // match and falls through to the IllegalArgumentException instead of causing a
          // ClassCastException.
          if("layout/bean_store_gift_0".equals(tag)) {
            return new ProductItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for bean_store_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_BEANSTOREITEM: {
          if("layout/bean_store_item_0".equals(tag)) {
            return new ItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for bean_store_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BEANSTORESUB: {
          if("layout/bean_store_sub_0".equals(tag)) {
            return new PromoItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for bean_store_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEM: {
          if("layout/category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORCHOICEPICITEM: {
          if("layout/editor_choice_pic_item_0".equals(tag)) {
            return new EditorChoicePicItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for editor_choice_pic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORCHOICEPICLISTITEM: {
          if("layout/editor_choice_piclist_item_0".equals(tag)) {
            return new EditorChoicePicListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for editor_choice_piclist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALPICS: {
          if("layout/fragment_local_pics_0".equals(tag)) {
            return new FragmentLocalPicsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_pics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYWORK: {
          if("layout/fragment_mywork_0".equals(tag)) {
            // Binds the mapped child views, then marks everything dirty and requests a rebind.
            Object[] bindings = n_2.g(view, 4, FragmentMyworkBindingImpl.viewsWithIds);
            // Most other cases pass only the view to a constructor, but this one builds
            // FragmentMyworkBindingImpl from its child views and finishes setup here. The casts
            // take the children by index (0 as LinearLayoutCompat, 1 as RecyclerView, 2 as
            // LinearLayout, 3 as TextView), so the array must hold at least four entries in that
            // order.
            FragmentMyworkBindingImpl binding = new FragmentMyworkBindingImpl(view, (TextView) bindings[3],
                (LinearLayoutCompat) bindings[0], (RecyclerView) bindings[1], (LinearLayout) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Stores the binding on the root view under the R.id.dataBinding key, so
            // view.getTag(R.id.dataBinding) returns it later. This keyed tag is separate from the
            // plain tag checked at the top of the method.
            view.setTag(R.id.dataBinding, binding);
            // Writes of a long are not guaranteed atomic in Java, so this update is made while
            // holding the binding's own lock. Readers that also lock the binding see the value
            // whole and up to date.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.j();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_mywork is invalid. Received: " + tag);
        }
        case  LAYOUT_FREEPICLISTITEM: {
          if("layout/free_piclist_item_0".equals(tag)) {
            return new FreePicListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for free_piclist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEMODE2ITEM: {
          if("layout/game_mode2_item_0".equals(tag)) {
            return new GameMode2ItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for game_mode2_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEMODEITEM: {
          if("layout/game_mode_item_0".equals(tag)) {
            return new GameModeItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for game_mode_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEM: {
          if("layout/group_item_0".equals(tag)) {
            return new GroupItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPLISTITEM: {
          if("layout/grouplist_item_0".equals(tag)) {
            return new GroupListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for grouplist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECATEGORYITEM: {
          if("layout/home_category_item_0".equals(tag)) {
            return new HomeCategoryItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for home_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECATEGORYITEM2: {
          if("layout/home_category_item2_0".equals(tag)) {
            return new HomeCategoryItem2BindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for home_category_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFREEPICITEM: {
          if("layout/home_freepic_item_0".equals(tag)) {
            return new FreePicItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for home_freepic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPICLISTITEM: {
          if("layout/home_piclist_item_0".equals(tag)) {
            return new HomePicListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for home_piclist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEVIEW: {
          if("layout/layout_imageview_0".equals(tag)) {
            return new WorkItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPICITEM: {
          if("layout/mypic_item_0".equals(tag)) {
            return new MyPicItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for mypic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PICTURELAYOUT: {
          if("layout/picture_layout_0".equals(tag)) {
            return new PictureLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for picture_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTWORKITEM: {
          if("layout/recent_work_item_0".equals(tag)) {
            return new RecentWorkItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for recent_work_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every supported case either
    // returns or throws.
    return null;
  }

  /**
   * Validates like b but builds nothing. An empty array returns null, and a supported layout whose
   * first view has no tag throws RuntimeException. Every other input, supported or not, returns
   * null, and only views[0] is ever inspected.
   */
  @Override
  public final n_2 c(View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
