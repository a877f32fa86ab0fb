/*
 * Shows the sub-items of one section of a customer voice row, each with a tick box and a job
 * spinner. A tick or job pick updates the sub-item and also every quote line it matches: a line
 * matches when its voice equals this adapter's voice and its labour value or material number
 * (depending on the section header) equals the item's number. The quote whose lines are searched
 * is found again on every event, taken from the update screen when that screen is visible, else
 * from the creation screen.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.RenraVexCreationFragment;
import com.al.serviceappqa.fragments.RenraVexFragment;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.SubList;
import com.al.serviceappqa.models.TVbapSet;

import java.util.ArrayList;

/**
 * The items of one section of a customer voice row: a tick puts the item's payload line in the quote
 * of the screen on show, the job picked for it goes to the line's Jobs.
 */
public class CustomerVoiceSubListAdapter extends ArrayAdapter<SubList> {
    private final ArrayList<String> jobOptions;
    private final String customerVoice;
    private final String header;

    public CustomerVoiceSubListAdapter(Context context, ArrayList<SubList> items, ArrayList<String> jobOptions, String customerVoice, String header) {
        super(context, R.layout.customer_voice_sub_item, items);
        // A null option list becomes empty, so the spinner shows no choices and the selection
        // handler never runs.
        this.jobOptions = jobOptions == null ? new ArrayList<String>() : jobOptions;
        this.customerVoice = customerVoice;
        this.header = header;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; every view below is rebound, so no state is carried over from the
        // previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.customer_voice_sub_item, parent, false);
        }
        final SubList item = getItem(position);
        final CheckBox checkBox = convertView.findViewById(R.id.sub_item_check);
        ((TextView) convertView.findViewById(R.id.sub_item_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.sub_item_count)).setText(item.getCount() + (item.getUnit() == null ? "" : " " + item.getUnit()));
        ((TextView) convertView.findViewById(R.id.sub_item_rate)).setText(item.getRate());
        Spinner jobSpinner = convertView.findViewById(R.id.sub_item_job);
        jobSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, jobOptions));
        // Set before the click listener is replaced; a click listener does not fire on setChecked,
        // so binding changes no quote line.
        checkBox.setChecked(item.isChecked());
        checkBox.setOnClickListener(v -> {
            item.setIsChecked(checkBox.isChecked());
            for (TVbapSet line : lines(item)) {
                // Lines store the tick as the text "true" or "false", not as a boolean.
                line.setIsChecked(checkBox.isChecked() ? "true" : "false");
            }
        });
        // A Spinner reports its initial selection after setAdapter, so the first option is
        // normally written to the item and its lines when the row is bound.
        jobSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                // The job code is the text before the first colon, trimmed: "0010 : Oil change"
                // gives "0010"; an option with no colon is used whole.
                String job = jobOptions.get(index).split(":")[0].trim();
                item.setJobNumber(job);
                for (TVbapSet line : lines(item)) {
                    line.setJobs(job);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        return convertView;
    }

    // the quote request of the screen on show: the update screen's, else the prepared quote's
    private JobQuotesSave request() {
        // The context must be a MainActivity, and the update screen is found under its simple
        // class name, as showScreen tags it.
        Fragment update = ((MainActivity) getContext()).getSupportFragmentManager().findFragmentByTag(RenraVexFragment.class.getSimpleName());
        return update != null && update.isVisible() ? RenraVexFragment.renraVexSave : RenraVexCreationFragment.renraVexSave;
    }

    // the payload lines of this item: same voice, and its number as labour value or material
    private ArrayList<TVbapSet> lines(SubList item) {
        ArrayList<TVbapSet> lines = new ArrayList<>();
        for (TVbapSet line : request().gettVbapSet()) {
            // A header equal to "Labour", in any case, matches on the labour value; any other
            // header matches on the material number.
            String number = "Labour".equalsIgnoreCase(header) ? line.getLabval() : line.getMatnr18();
            // Voices compare trimmed and case-insensitively, with a null adapter voice treated as
            // empty; lines with no voice or no number never match.
            if (line.getZzccv() != null && line.getZzccv().trim().equalsIgnoreCase(customerVoice == null ? "" : customerVoice.trim())
                    && number != null && number.equalsIgnoreCase(item.getNumber())) {
                lines.add(line);
            }
        }
        return lines;
    }
}
