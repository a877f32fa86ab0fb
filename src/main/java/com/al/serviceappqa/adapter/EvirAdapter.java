/*
 * Shows EVIR data in an ExpandableListView. Each EvirParentChildModel is a group headed by its
 * CategoryModel's Txt01 text, and its LVtypeModel list supplies the child rows. Each child row
 * shows the instruction text and rebuilds one RadioButton per ColorSetModel, tinted by colorOf
 * from the option's colour code. A click marks only the clicked option as selected within that LV
 * type and redraws the list. The model objects hold the choice, and the buttons are always rebuilt
 * from them.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.EvirParentChildModel;
import com.al.serviceappqa.models.LVtypeModel;

import java.util.ArrayList;

// EVIR list: a category per group, its LV types as children; one colour option is picked per LV type.
public class EvirAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Held by reference. Clicks write their selected flags into these same model objects, so
     * whoever owns the list reads the choices back from it.
     */
    private final ArrayList<EvirParentChildModel> parentChildList;

    public EvirAdapter(Context context, ArrayList<EvirParentChildModel> parentChildList) {
        this.context = context;
        this.parentChildList = parentChildList;
    }

    @Override
    public int getGroupCount() {
        return parentChildList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so a category without LV types shows as an
        // empty group instead of throwing.
        ArrayList<LVtypeModel> children = parentChildList.get(groupPosition).getChildLvTypeList();
        return children == null ? 0 : children.size();
    }

    @Override
    public EvirParentChildModel getGroup(int groupPosition) {
        return parentChildList.get(groupPosition);
    }

    @Override
    public LVtypeModel getChild(int groupPosition, int childPosition) {
        // Relies on childPosition staying below getChildrenCount. That is why a null list never
        // reaches this call through the list view.
        return parentChildList.get(groupPosition).getChildLvTypeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.evir_category_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_category)).setText(getGroup(groupPosition).getCategoryModel().getTxt01());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.evir_lvtype_row, parent, false);
        }
        final LVtypeModel lvType = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_instruction)).setText(lvType.getInstx());
        LinearLayout options = convertView.findViewById(R.id.ll_options);
        // A recycled row still holds the previous LV type's buttons, so they are cleared before
        // this row's options are added.
        options.removeAllViews();
        for (final ColorSetModel option : lvType.getColorSetModelArrayList()) {
            // The buttons go into a LinearLayout, not a RadioGroup, so Android does not uncheck
            // the sibling buttons. The click handler keeps a single selection through the models
            // instead.
            RadioButton button = new RadioButton(context);
            button.setText(option.getComts());
            button.setTextColor(colorOf(option.getColorCode()));
            // The checked state is read from the model on every bind, which is what keeps a choice
            // across scrolling and row recycling.
            button.setChecked(option.isSelected());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares by reference, so only the clicked ColorSetModel object becomes
                    // selected and every other option of this LV type is cleared, even one with
                    // equal content. notifyDataSetChanged then rebinds every row from the models.
                    for (ColorSetModel other : lvType.getColorSetModelArrayList()) {
                        other.setSelected(other == option);
                    }
                    notifyDataSetChanged();
                }
            });
            options.addView(button);
        }
        return convertView;
    }

    /**
     * Matches one-letter codes ignoring case: R or r gives red, G gives rgb(0,128,0) and Y gives
     * rgb(200,160,0). Null, empty or any other code falls back to black, because equalsIgnoreCase
     * is called on the literal and returns false for null.
     */
    private static int colorOf(String code) {
        if ("R".equalsIgnoreCase(code)) {
            return Color.RED;
        } else if ("G".equalsIgnoreCase(code)) {
            return Color.rgb(0, 128, 0);
        } else if ("Y".equalsIgnoreCase(code)) {
            return Color.rgb(200, 160, 0);
        }
        return Color.BLACK;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
