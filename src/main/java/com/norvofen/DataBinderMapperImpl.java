/*
 * Data-binding lookup tables for the single bound layout, find_route_fragment_b. getDataBinder
 * maps a layout resource id to a local constant, checks the root view's tag and builds the binding
 * class; getLayoutId and convertBrIdToString go the other way, from tag to layout id and from BR
 * id to property name. Library mappers are chained in through collectDependencies.
 */
package com.norvofen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvofen.databinding.FindRouteFragmentBBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
    private static final int LAYOUT_FINDROUTEFRAGMENTB = 1;
    /**
     * SparseIntArray.get returns 0 for an unknown key, which is why local constants start at 1 and
     * callers test for greater than zero.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static 
    {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_route_fragment_b, LAYOUT_FINDROUTEFRAGMENTB);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Data binding writes this tag on the layout's root view; a bound layout without it
            // cannot be matched to a binding class.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FINDROUTEFRAGMENTB: {
                    // The tag must match exactly; any other tag for this layout is an error rather
                    // than a null result.
                    if ("layout/find_route_fragment_b_0".equals(tag)) {
                        return new FindRouteFragmentBBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for find_route_fragment_b is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper does not own the layout, leaving it to other mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for an unknown tag, the same value used for a missing layout id.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Yields null for an id not in the table.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The library's base adapters mapper is listed as a dependency alongside this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Indexes match the BR constants, 0 through 8, so an id can be turned back into its property
     * name.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(9);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "busStopFromName");
            sKeys.put(2, "busStopToName");
            sKeys.put(3, "clearButtonVisible");
            sKeys.put(4, "date");
            sKeys.put(5, "loading");
            sKeys.put(6, "searchButtonEnabled");
            sKeys.put(7, "time");
            sKeys.put(8, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/find_route_fragment_b_0", R.layout.find_route_fragment_b);
        }
    }
}
