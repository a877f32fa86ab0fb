package com.al.serviceappqa.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

public class AutoCompleteHelper {

    // Sets the view's suggestions to a copy of the list; null or empty clears them.
    public static void setSuggestions(Context context, AutoCompleteTextView view, ArrayList<String> suggestions) {
        ArrayList<String> items = suggestions == null ? new ArrayList<String>() : new ArrayList<>(suggestions);
        view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, items));
    }
}
