/*
 * Fills AutoCompleteTextView suggestion lists. setSuggestions installs a fresh ArrayAdapter over a
 * copy of a string list. setCustomerSuggestions first merges result rows into the caller's list as
 * "name(code)" entries, read through two RowText functions, and then calls setSuggestions.
 */
package com.al.serviceappqa.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteHelper {

    /** Reads one text of a result row. */
    public interface RowText<T> {
        String of(T row);
    }

    // Sets the view's suggestions to a copy of the list; null or empty clears them.
    public static void setSuggestions(Context context, AutoCompleteTextView view, ArrayList<String> suggestions) {
        // Because of the copy, the adapter no longer follows the caller's list, and later
        // additions to that list need another call.
        ArrayList<String> items = suggestions == null ? new ArrayList<String>() : new ArrayList<>(suggestions);
        view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, items));
    }

    // Adds each row's customer as "name(code)" to the list once, then sets the list as the view's suggestions.
    public static <T> void setCustomerSuggestions(Context context, AutoCompleteTextView view, ArrayList<String> suggestions, List<T> rows,
                                                  RowText<T> name, RowText<T> code) {
        // Unlike setSuggestions, this needs non-null rows and suggestions. The caller's list is
        // changed in place and keeps growing across calls, while contains() keeps out repeats: two
        // rows with the same name and code add one entry. A null name or code shows as "null" in
        // the entry.
        for (T row : rows) {
            String item = name.of(row) + "(" + code.of(row) + ")";
            if (!suggestions.contains(item)) {
                suggestions.add(item);
            }
        }
        setSuggestions(context, view, suggestions);
    }
}
