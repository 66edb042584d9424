package br.com.ilhasoft.support.validation.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of values in a view's keyed tag, and finds the views that hold such a list.
 */
public class ViewTagHelper {

    /**
     * The list stored under tagId, or null when the view has none.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getListValue(int tagId, View view) {
        Object tag = view.getTag(tagId);
        return tag instanceof List ? (List<T>) tag : null;
    }

    public static <T> void appendValue(int tagId, View view, T value) {
        List<T> values = getListValue(tagId, view);
        if (values == null) {
            values = new ArrayList<>();
            view.setTag(tagId, values);
        }
        values.add(value);
    }

    /**
     * The root and its descendants, in layout order, whose list under tagId is not empty.
     */
    public static List<View> getViewsByTag(int tagId, View root) {
        List<View> views = new ArrayList<>();
        collectViewsByTag(tagId, root, views);
        return views;
    }

    private static void collectViewsByTag(int tagId, View view, List<View> views) {
        List<Object> values = getListValue(tagId, view);
        if (values != null && !values.isEmpty()) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewsByTag(tagId, group.getChildAt(i), views);
            }
        }
    }
}
