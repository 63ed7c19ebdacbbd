/*
 * Maps this module's six data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local number from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root view's tag before building the binding. getLayoutId goes the other way,
 * from tag text to resource id. Layouts outside the module give null or 0, and collectDependencies
 * adds the base-adapters mapper so its bindings are found too.
 */
package com.evvevia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevia.databinding.ActivityForumDetailsBindingImpl;
import com.evvevia.databinding.ActivityForumMineBindingImpl;
import com.evvevia.databinding.ActivityForumPublishBindingImpl;
import com.evvevia.databinding.FragmentForumBindingImpl;
import com.evvevia.databinding.ItemForumCommentListBindingImpl;
import com.evvevia.databinding.ItemForumListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the com.evvevia module (the chat framework): its six forum layouts, numbered 1 to 6
 * in alphabetical order. The module has no binding variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and the > 0
   * checks below read 0 as a layout that isn't this module's.
   */
  private static final int LAYOUT_ACTIVITYFORUMDETAILS = 1;

  private static final int LAYOUT_ACTIVITYFORUMMINE = 2;

  private static final int LAYOUT_ACTIVITYFORUMPUBLISH = 3;

  private static final int LAYOUT_FRAGMENTFORUM = 4;

  private static final int LAYOUT_ITEMFORUMCOMMENTLIST = 5;

  private static final int LAYOUT_ITEMFORUMLIST = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevia.R.layout.activity_forum_details, LAYOUT_ACTIVITYFORUMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevia.R.layout.activity_forum_mine, LAYOUT_ACTIVITYFORUMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevia.R.layout.activity_forum_publish, LAYOUT_ACTIVITYFORUMPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevia.R.layout.fragment_forum, LAYOUT_FRAGMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevia.R.layout.item_forum_comment_list, LAYOUT_ITEMFORUMCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevia.R.layout.item_forum_list, LAYOUT_ITEMFORUMLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 when layoutId is not one of the six, for example a layout from another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag fails at once rather than falling through to return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORUMDETAILS: {
          // The tag must match this layout exactly. Any other tag, such as
          // layout/item_forum_list_0 on activity_forum_details, throws instead of building the
          // wrong binding.
          if ("layout/activity_forum_details_0".equals(tag)) {
            return new ActivityForumDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMMINE: {
          if ("layout/activity_forum_mine_0".equals(tag)) {
            return new ActivityForumMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMPUBLISH: {
          if ("layout/activity_forum_publish_0".equals(tag)) {
            return new ActivityForumPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUM: {
          if ("layout/fragment_forum_0".equals(tag)) {
            return new FragmentForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORUMCOMMENTLIST: {
          if ("layout/item_forum_comment_list_0".equals(tag)) {
            return new ItemForumCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forum_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORUMLIST: {
          if ("layout/item_forum_list_0".equals(tag)) {
            return new ItemForumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forum_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup, since every case of the switch either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built here. A known layout with a
      // tag still yields null; only a missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is known; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data-binding base-adapters mapper so bindings from that library are found as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static holder class loads its table on first use only.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps tag text to resource id, the reverse of the tag checks in getDataBinder, using the same
     * six tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_forum_details_0", com.evvevia.R.layout.activity_forum_details);
      sKeys.put("layout/activity_forum_mine_0", com.evvevia.R.layout.activity_forum_mine);
      sKeys.put("layout/activity_forum_publish_0", com.evvevia.R.layout.activity_forum_publish);
      sKeys.put("layout/fragment_forum_0", com.evvevia.R.layout.fragment_forum);
      sKeys.put("layout/item_forum_comment_list_0", com.evvevia.R.layout.item_forum_comment_list);
      sKeys.put("layout/item_forum_list_0", com.evvevia.R.layout.item_forum_list);
    }
  }
}
