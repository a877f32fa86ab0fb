/*
 * Lists quote sections, each row showing a header and its own nested ListView of items driven by a
 * SubListAdapter. After the nested adapter is set, DateUtils.setListViewHeight is applied to that
 * inner list.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.RenraVexCreateNewModel;
import com.al.serviceappqa.utils.DateUtils;

import java.util.ArrayList;

/** One row per quote section (Labour, Lube, Parts) with its items as tickable rows. */
public class RenraVexAdapter extends ArrayAdapter<RenraVexCreateNewModel> {

    public RenraVexAdapter(Context context, ArrayList<RenraVexCreateNewModel> sections) {
        super(context, R.layout.estimate_section_row, sections);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.estimate_section_row, parent, false);
        }
        RenraVexCreateNewModel section = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_section_header)).setText(section.getHeader());
        ListView items = convertView.findViewById(R.id.lv_section_items);
        // A new SubListAdapter is built on every bind, because a recycled row may have shown a
        // different section's items.
        items.setAdapter(new SubListAdapter(getContext(), section.getSubListArrayList()));
        // Called after setAdapter, so it works on the items of the section just bound.
        DateUtils.setListViewHeight(items);
        return convertView;
    }
}
