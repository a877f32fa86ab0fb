/*
 * Fills the navigation list rows, each with an icon and a title taken from a NavPojo. Row views
 * are recycled through a holder stored in each view's tag.
 */
package com.al.serviceappqa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.NavPojo;

import java.util.ArrayList;

public class NavItemAdapter extends ArrayAdapter<NavPojo> {

    private Context context;
    private ArrayList<NavPojo> navItems = new ArrayList<>();


    /**
     * The same list is given to ArrayAdapter, which supplies the row count, and kept here for
     * getView to read by position.
     */
    public NavItemAdapter(Context context, ArrayList<NavPojo> navItems) {
        super(context, R.layout.serve_nav_item_layout, navItems);


        this.context = context;

        this.navItems = navItems;
    }

    /**
     * Builds or reuses a nav row, then sets its icon and title for the given position.
     */
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        ExpandableRowHolder expandableRowHolder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, which is why the InflateParams warning is suppressed.
            convertView = inflater.inflate(R.layout.serve_nav_item_layout, null);

            expandableRowHolder = new ExpandableRowHolder();
            expandableRowHolder.indicatorImage = convertView.findViewById(R.id.image);
            expandableRowHolder.titleText = convertView.findViewById(R.id.item);

            // Store the holder with the view.
            convertView.setTag(expandableRowHolder);
        } else {
            // We've just avoided calling findViewById() on resource everytime
            // Just use the viewHolder
            expandableRowHolder = (ExpandableRowHolder) convertView.getTag();
        }
        // getDrawableId is used directly as a drawable resource id for the icon.
        expandableRowHolder.indicatorImage.setImageResource(navItems.get(position).getDrawableId());
        expandableRowHolder.titleText.setText(navItems.get(position).getItem());

        return convertView;
    }

}
