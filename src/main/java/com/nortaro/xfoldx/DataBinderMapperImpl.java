/*
 * Maps the app's two data-binding layouts to their generated binding classes by matching both the
 * layout resource ID and the root view's tag. Other layouts go to the mapper listed in
 * collectDependencies.
 */
package com.nortaro.xfoldx;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemCheckAltBinding;
import app.databinding.ItemCheckBindingImpl;

/**
 * Data-binding layouts of the app: the file list row (insta_list_item) and the file grid cell
 * (media_grid_item), whose roots carry the tags layout/insta_list_item_0 and
 * layout/media_grid_item_0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view with no tag cannot be matched to any layout, so it fails loudly here instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.insta_list_item && "layout/insta_list_item_0".equals(tag)) {
            return new ItemCheckAltBinding(component, view);
        }
        if (layoutId == R.layout.media_grid_item && "layout/media_grid_item_0".equals(tag)) {
            return new ItemCheckBindingImpl(component, view);
        }
        // Both ID and tag must agree; a layout ID paired with the other layout's tag also ends
        // here with null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This mapper builds no multi-root bindings; this form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/insta_list_item_0".equals(tag)) {
            return R.layout.insta_list_item;
        }
        if ("layout/media_grid_item_0".equals(tag)) {
            return R.layout.media_grid_item;
        }
        // 0 means the tag names none of this mapper's layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base-adapters mapper is listed so that its layouts are resolved as well.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
