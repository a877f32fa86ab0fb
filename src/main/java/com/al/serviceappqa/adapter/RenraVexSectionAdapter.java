/*
 * Shows a list of sections, each with a header text and a nested ListView of that section's items.
 * For every row it builds a new CustomerVoiceSubListAdapter from the section's sub-list, the
 * shared voice options, the section's customer voice and its header. The nested list is then
 * passed to DateUtils.setListViewHeight.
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

public class RenraVexSectionAdapter extends ArrayAdapter<RenraVexCreateNewModel> {

    private Context context;
    private ArrayList<RenraVexCreateNewModel> models;
    /**
     * One options list is passed to every section's sub-list adapter, so all sections share it.
     */
    private ArrayList<String> voiceOptions=new ArrayList<>();

    private static class SectionViewHolder {
        TextView headerText;
        ListView subList;
    }


    /**
     * The models list is also handed to ArrayAdapter, which supplies the row count.
     */
    public RenraVexSectionAdapter(Context context, ArrayList<RenraVexCreateNewModel> models, ArrayList<String> voices) {
        super(context, R.layout.add_new_customer_voice_child, models);
        this.context = context;
        this.voiceOptions=voices;
        this.models = models;
    }


    public View getView(final int position,  View convertView,ViewGroup parent) {

        SectionViewHolder sectionViewHolder;

        // The section model is read before view reuse is handled, since both the header and the
        // sub-list adapter need it.
        final RenraVexCreateNewModel model = models.get(position);


        if (convertView == null) {

            sectionViewHolder = new SectionViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.add_new_customer_voice_child, parent, false);

            sectionViewHolder.headerText = convertView.findViewById(R.id.textView);
            sectionViewHolder.subList = convertView.findViewById(R.id.listView);

            convertView.setTag(sectionViewHolder);
        } else {


            sectionViewHolder = (SectionViewHolder) convertView.getTag();
        }

        sectionViewHolder.headerText.setText(model.getHeader());

        // A fresh sub-adapter is created on each call, so a recycled row never keeps the items of
        // the section it showed before.
        CustomerVoiceSubListAdapter subListAdapter = new CustomerVoiceSubListAdapter(context, model.getSubListArrayList(), voiceOptions, model.getCustomerVoice(), model.getHeader());
        sectionViewHolder.subList.setAdapter(subListAdapter);

        // Runs after setAdapter, so it works with this section's new adapter rather than the one
        // from the recycled row.
        DateUtils.setListViewHeight(sectionViewHolder.subList);

        return convertView;
    }
}
