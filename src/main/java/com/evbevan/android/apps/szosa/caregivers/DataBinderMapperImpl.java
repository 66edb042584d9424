/*
 * Maps layout resource ids and view tags to data-binding classes for two layouts. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant. The root view's tag must
 * then match the expected string, or an exception is thrown, before the matching binding is built.
 * getLayoutId does the reverse lookup from tag to layout id, and collectDependencies returns the
 * mappers of two libraries.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evbevan.android.apps.szosa.caregivers.databinding.LoginActivityBindingImpl;
import com.evbevan.android.apps.szosa.caregivers.databinding.NewMessageFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to the local constants below. An id not in the table yields 0 from
   * SparseIntArray.get, which the methods treat as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  /**
   * The local constants start at 1 so that 0 can mean not found.
   */
  private static final int LAYOUT_LOGINACTIVITY = 1;

  private static final int LAYOUT_NEWMESSAGEFRAGMENT = 2;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evbevan.android.apps.szosa.caregivers.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evbevan.android.apps.szosa.caregivers.R.layout.new_message_fragment, LAYOUT_NEWMESSAGEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an unrelated layout id maps to 0, skips this block and returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITY: {
          // The tag string is matched exactly; any other tag for this layout throws below.
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWMESSAGEFRAGMENT: {
          if ("layout/new_message_fragment_0".equals(tag)) {
            return new NewMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_message_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a tagged view of a known layout falls through to null on
      // this multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag returns 0, the same not-found value the forward lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.ilhasoft.support.validation.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/login_activity_0", com.evbevan.android.apps.szosa.caregivers.R.layout.login_activity);
      sKeys.put("layout/new_message_fragment_0", com.evbevan.android.apps.szosa.caregivers.R.layout.new_message_fragment);
    }
  }
}
