/*
 * Binds SubList rows (name, count, job number, rate and a checkbox) and turns a tap on a row's
 * checkbox into edits of the estimate state held in static fields of RenraVexEstimateFragment. On
 * a tap it finds that fragment, flags matching tVbapSet entries of jobQuotes by item number and
 * matching quoteCreateList sub-items by name, and adds or subtracts each matched sub-item's own
 * tax to the labour, parts or lube tax and total in quoteItems.get(0). It then calls updateTotals
 * on the fragment. The adapter's context must be a MainActivity for this path to run.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.RenraVexEstimateFragment;
import com.al.serviceappqa.models.SubList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Custom SubList adapter for sub items
 */

class SubListAdapter extends ArrayAdapter<SubList> {
    /**
     * Set on each checkbox tap to the fragment found by tag, then used for the closing
     * updateTotals call.
     */
    private RenraVexEstimateFragment fragment;
    /**
     * Cast to MainActivity on every tap, so the adapter must be built with a MainActivity context
     * or the cast throws ClassCastException.
     */
    private Context context;

    /**
     * Constructor
     * @param context : Context
     * @param products : List of items
     */
    public SubListAdapter(Context context, ArrayList<SubList> products) {
        super(context, R.layout.estimate_updatejq_row_item, products);
        this.context  = context;
    }

    /**
     * Caches the row's views in the row tag so a recycled row skips findViewById.
     */
    private static class SubListHolder {
        TextView description;
        TextView count;
        TextView jobNumber;
        CheckBox checkBox;
        public TextView rate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final SubList item = getItem(position);
        // Final so the click listener below can read this row's checkbox.
        final SubListHolder holder; // view lookup cache stored in tag

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            holder = new SubListHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.estimate_updatejq_row_item, parent, false);
            holder.description =  convertView.findViewById(R.id.tv_drEngineOil);
            holder.count =  convertView.findViewById(R.id.tv_count);
            holder.jobNumber =  convertView.findViewById(R.id.tv_warranty_type);
            holder.checkBox =  convertView.findViewById(R.id.checkbox);
            holder.rate = convertView.findViewById(R.id.tv_rate);
            convertView.setTag(holder);
        } else {
            holder = (SubListHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind so a recycled row shows none of its earlier item's
        // data; appending "" turns the count into text for setText.
        holder.description.setText(item.getName());
        holder.count.setText(item.getCount()+"");
        holder.jobNumber.setText(item.getJobNumber());
        // setChecked does not fire the OnClickListener, so restoring the saved state here changes
        // no totals; only a user tap does.
        holder.checkBox.setChecked(item.isChecked());
        holder.rate.setText(item.getRate());
        // A new listener replaces the old one on each bind and captures this position's item and
        // holder, so a recycled row acts on its current item.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) context;
                Fragment topFragment = activity.getSupportFragmentManager().findFragmentByTag
                        (RenraVexEstimateFragment.class.getSimpleName());
                // Works only while a RenraVexEstimateFragment is registered under its simple class
                // name. Otherwise only the box toggles.
                if (topFragment != null && topFragment instanceof RenraVexEstimateFragment) {
                    fragment = (RenraVexEstimateFragment) topFragment;
                    // The checkbox has already toggled when onClick runs, so isChecked() gives the
                    // new state: checked means add, unchecked means subtract.
                    if (holder.checkBox.isChecked()) {
                        // tVbapSet is skipped when null or empty; each entry whose labval equals
                        // the item number, ignoring case, gets isChecked set to the string "true".
                        if( RenraVexEstimateFragment.jobQuotes.gettVbapSet() != null &&
                                RenraVexEstimateFragment.jobQuotes.gettVbapSet().size() > 0) {
                            for (int j = 0; j <  RenraVexEstimateFragment.jobQuotes.gettVbapSet().size(); j++)
                            {
                                if (RenraVexEstimateFragment.jobQuotes.gettVbapSet().get(j).getLabval().
                                        equalsIgnoreCase(item.getNumber())) {
                                    RenraVexEstimateFragment.jobQuotes.gettVbapSet().get(j).setIsChecked("true");
                                }
                            }
                        }
                        // Scans every sub-item of every quote group. quoteCreateList must be
                        // non-null and quoteItems must hold at least one element, since
                        // quoteItems.get(0) holds the running totals. Every sub-item whose name
                        // equals this item's name, ignoring case, matches, so equal names in
                        // several groups are all counted.
                        for (int i = 0; i <  RenraVexEstimateFragment.quoteCreateList.size(); i++) {
                            for (int j = 0; j < RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().size(); j++) {
                                if (RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).getName().equalsIgnoreCase(item.getName())) {
                                    // Labour: indLabTax is added to labortax, and that new tax sum
                                    // is added to labortotal cut to two decimals. With labortax
                                    // "10", indLabTax "5" and labortotal "100.456", the tax
                                    // becomes 15 and the total 15 + 100.45 = 115.45. An empty
                                    // labortotal becomes the tax sum, 15. Each string must parse
                                    // as a BigDecimal or the constructor throws
                                    // NumberFormatException.
                                    if (RenraVexEstimateFragment.quoteCreateList.get(i).getHeader().equalsIgnoreCase("Labour")) {
                                        BigDecimal summ = new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLabortax()).
                                                add(new BigDecimal(RenraVexEstimateFragment.quoteCreateList.get(i).
                                                        getSubListArrayList().get(j).getIndLabTax()));
                                        RenraVexEstimateFragment.quoteItems.get(0).setLabortax(summ+"");
                                        if (!TextUtils.isEmpty(RenraVexEstimateFragment.quoteItems.get(0).getLabortotal()))
                                        {
                                            BigDecimal labortotal = summ.add(new BigDecimal(RenraVexEstimateFragment.
                                                       quoteItems.get(0).getLabortotal()).setScale(2, RoundingMode.DOWN));
                                            RenraVexEstimateFragment.quoteItems.get(0).setLabortotal(labortotal+"");
                                        }
                                        else
                                        {
                                            RenraVexEstimateFragment.quoteItems.get(0).setLabortotal(summ+"");
                                        }
                                        // A sub-item is marked checked only under a Labour, Parts
                                        // or Lube header, compared ignoring case; any other header
                                        // leaves both its flag and the totals unchanged.
                                        RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).setIsChecked(true);
                                    }
                                    // Parts follows the Labour steps with parttax, indPartsTax and
                                    // parttotal.
                                    if (RenraVexEstimateFragment.quoteCreateList.get(i).getHeader().equalsIgnoreCase("Parts")) {
                                        BigDecimal summ = new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getParttax()).
                                                add(new BigDecimal(RenraVexEstimateFragment.quoteCreateList.get(i).
                                                        getSubListArrayList().get(j).getIndPartsTax()));
                                        RenraVexEstimateFragment.quoteItems.get(0).setParttax(summ+"");
                                        if (!TextUtils.isEmpty(RenraVexEstimateFragment.quoteItems.get(0).getParttotal())) {
                                            BigDecimal partTotal = summ.add(new BigDecimal(RenraVexEstimateFragment.
                                                    quoteItems.get(0).getParttotal()).setScale(2, RoundingMode.DOWN));
                                            RenraVexEstimateFragment.quoteItems.get(0).setParttotal(partTotal+"");
                                        }
                                        else
                                        {
                                            RenraVexEstimateFragment.quoteItems.get(0).setParttotal(summ+"");
                                        }
                                        RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).setIsChecked(true);
                                    }
                                    // Lube follows the same steps with lubetax, indLubeTax and
                                    // lubetotal, writing the new total in a single expression.
                                    if (RenraVexEstimateFragment.quoteCreateList.get(i).getHeader().equalsIgnoreCase("Lube")) {
                                        BigDecimal summ = new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLubetax()).
                                                add(new BigDecimal(RenraVexEstimateFragment.quoteCreateList.get(i).
                                                        getSubListArrayList().get(j).getIndLubeTax()));
                                        RenraVexEstimateFragment.quoteItems.get(0).setLubetax(summ+"");
                                        if (!TextUtils.isEmpty(RenraVexEstimateFragment.quoteItems.get(0).getLubetotal())) {
                                            RenraVexEstimateFragment.quoteItems.get(0).setLubetotal(summ.add(new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLubetotal()).
                                            setScale(2, RoundingMode.DOWN)) + "");
                                        }
                                        else
                                        {
                                            RenraVexEstimateFragment.quoteItems.get(0).setLubetotal(summ+"");
                                        }
                                        RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).setIsChecked(true);
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Unchecking mirrors the checked branch: matching tVbapSet entries get the
                        // string "false", and matched sub-items have their tax subtracted.
                        if( RenraVexEstimateFragment.jobQuotes.gettVbapSet() != null &&
                                RenraVexEstimateFragment.jobQuotes.gettVbapSet().size() > 0) {
                            for (int j = 0; j <  RenraVexEstimateFragment.jobQuotes.gettVbapSet().size(); j++)
                            {
                                if (RenraVexEstimateFragment.jobQuotes.gettVbapSet().get(j).getLabval().
                                        equalsIgnoreCase(item.getNumber())) {
                                    RenraVexEstimateFragment.jobQuotes.gettVbapSet().get(j).setIsChecked("false");
                                }
                            }
                        }
                        for (int i = 0; i <  RenraVexEstimateFragment.quoteCreateList.size(); i++) {
                            for (int j = 0; j < RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().size(); j++) {
                                if (RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).getName().equalsIgnoreCase(item.getName())) {
                                    if (RenraVexEstimateFragment.quoteCreateList.get(i).getHeader().equalsIgnoreCase("Labour")) {
                                        // The tax total drops by the item's tax. Labortax 15 minus
                                        // indLabTax 5 gives 10, and labortotal "120" drops by that
                                        // 10 to 110. An empty labortotal is left unchanged.
                                        BigDecimal summ = new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLabortax()).
                                                subtract(new BigDecimal(RenraVexEstimateFragment.quoteCreateList.get(i).
                                                        getSubListArrayList().get(j).getIndLabTax()));
                                        RenraVexEstimateFragment.quoteItems.get(0).setLabortax(summ+"");
                                        if (!TextUtils.isEmpty(RenraVexEstimateFragment.quoteItems.get(0).getLabortotal())) {
                                            RenraVexEstimateFragment.quoteItems.get(0).setLabortotal(new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLabortotal()).subtract(summ) + "");
                                        }
                                        RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).setIsChecked(false);
                                    }
                                    // Parts uses the same subtraction as Labour with parttax,
                                    // indPartsTax and parttotal; unlike the adding path, the total
                                    // is not cut to two decimals here.
                                    if (RenraVexEstimateFragment.quoteCreateList.get(i).getHeader().equalsIgnoreCase("Parts")) {
                                        BigDecimal summ = new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getParttax()).
                                                subtract(new BigDecimal(RenraVexEstimateFragment.quoteCreateList.get(i).
                                                        getSubListArrayList().get(j).getIndPartsTax()));
                                        RenraVexEstimateFragment.quoteItems.get(0).setParttax(summ+"");
                                        if (!TextUtils.isEmpty(RenraVexEstimateFragment.quoteItems.get(0).getParttotal())) {
                                            RenraVexEstimateFragment.quoteItems.get(0).setParttotal(new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getParttotal()).subtract(summ) + "");
                                        }
                                        RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).setIsChecked(false);
                                    }
                                    // Lube does the same with lubetax, indLubeTax and lubetotal.
                                    if (RenraVexEstimateFragment.quoteCreateList.get(i).getHeader().equalsIgnoreCase("Lube")) {
                                        BigDecimal summ = new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLubetax()).
                                                subtract(new BigDecimal(RenraVexEstimateFragment.quoteCreateList.get(i).
                                                        getSubListArrayList().get(j).getIndLubeTax()));
                                        RenraVexEstimateFragment.quoteItems.get(0).setLubetax(summ+"");
                                        if (!TextUtils.isEmpty(RenraVexEstimateFragment.quoteItems.get(0).getLubetotal())) {
                                            RenraVexEstimateFragment.quoteItems.get(0).setLubetotal(new BigDecimal(RenraVexEstimateFragment.quoteItems.get(0).getLubetotal()).subtract(summ) + "");
                                        }
                                        RenraVexEstimateFragment.quoteCreateList.get(i).getSubListArrayList().get(j).setIsChecked(false);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after either branch, but only when the fragment was found, so the
                    // fragment can redraw its totals from the updated quoteCreateList.
                    fragment.updateTotals(RenraVexEstimateFragment.quoteCreateList);
                }
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }
}
