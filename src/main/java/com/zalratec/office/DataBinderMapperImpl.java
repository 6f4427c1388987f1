/*
 * Resolves Android data-binding requests for five layouts into their binding classes. A layout
 * resource id is first mapped to a small local index through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks that the root view's tag is the one expected for that layout before
 * constructing the binding. getLayoutId does the reverse lookup from tag to layout id through
 * InnerLayoutIdLookup, and convertBrIdToString maps binding variable ids to names through
 * InnerBrLookup.
 */
package com.zalratec.office;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalratec.office.databinding.DialogFileSave2BindingImpl;
import com.zalratec.office.databinding.DialogInfoFooter2BindingImpl;
import com.zalratec.office.databinding.DialogInfoHeader2BindingImpl;
import com.zalratec.office.databinding.ShimerLayoutRecyclerNativeBindingImpl;
import com.zalratec.office.databinding.ViewerHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_DIALOGFILESAVE2 = 1;

  private static final int LAYOUT_DIALOGINFOFOOTER2 = 2;

  private static final int LAYOUT_DIALOGINFOHEADER2 = 3;

  private static final int LAYOUT_SHIMERLAYOUTRECYCLERNATIVE = 4;

  private static final int LAYOUT_VIEWERHEADER = 5;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_save_2, LAYOUT_DIALOGFILESAVE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_footer_2, LAYOUT_DIALOGINFOFOOTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_header_2, LAYOUT_DIALOGINFOHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimer_layout_recycler_native, LAYOUT_SHIMERLAYOUTRECYCLERNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_header, LAYOUT_VIEWERHEADER);
  }

  /**
   * Lists the androidx data binding base-adapters mapper as one further mapper to consult besides
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For R.layout.viewer_header the lookup gives 5, and the view's tag must equal
   * "layout/viewer_header_0" or an IllegalArgumentException is thrown. A null tag fails earlier
   * with a RuntimeException. A layout id outside the table gives 0 and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFILESAVE2: {
          if ("layout/dialog_file_save_2_0".equals(tag)) {
            return new DialogFileSave2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_save_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFOFOOTER2: {
          if ("layout/dialog_info_footer_2_0".equals(tag)) {
            return new DialogInfoFooter2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_footer_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFOHEADER2: {
          if ("layout/dialog_info_header_2_0".equals(tag)) {
            return new DialogInfoHeader2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_header_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMERLAYOUTRECYCLERNATIVE: {
          if ("layout/shimer_layout_recycler_native_0".equals(tag)) {
            return new ShimerLayoutRecyclerNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimer_layout_recycler_native is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERHEADER: {
          if ("layout/viewer_header_0".equals(tag)) {
            return new ViewerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id; a null or unrecognised tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Throws if the first view of a known layout has no tag; otherwise every path, including empty
   * or null input, ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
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

  /**
   * Id 0 yields "_all"; any other id yields null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys must be the same tag strings that getDataBinder compares against, so a layout added
   * to one table has to match the other.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_file_save_2_0", R.layout.dialog_file_save_2);
      sKeys.put("layout/dialog_info_footer_2_0", R.layout.dialog_info_footer_2);
      sKeys.put("layout/dialog_info_header_2_0", R.layout.dialog_info_header_2);
      sKeys.put("layout/shimer_layout_recycler_native_0", R.layout.shimer_layout_recycler_native);
      sKeys.put("layout/viewer_header_0", R.layout.viewer_header);
    }
  }
}
