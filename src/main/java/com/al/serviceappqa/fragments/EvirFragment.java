/*
 * Shows a vehicle inspection checklist in an expandable list and sends the marked checklist back
 * on save. Each category from MainActivity becomes a group whose children are the LVTYPE_SET
 * instructions with the same Zvhic, and each child gets its own colour options. Loading is a chain
 * driven through onResponse: onHiddenChanged requests LVTYPE_SET, that result requests
 * EVIR_GETSET, and that result marks saved options and installs the adapter. The flowType in
 * MainActivity picks, at every step, which inward vehicle group supplies the Awtyp, Vbeln, engine
 * number and model.
 */
package com.al.serviceappqa.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.EvirAdapter;
import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.EVIRgetSetModel;
import com.al.serviceappqa.models.EvirParentChildModel;
import com.al.serviceappqa.models.LVtypeModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes.RequestType;

import java.util.ArrayList;

/**
 * Receives every ServiceCallTask result through onResponse, keyed by RequestType, so the
 * fragment's lists are only filled on those callbacks.
 */
public class EvirFragment extends Fragment implements ResultCallback {


    // Variables declaration
    private ExpandableListView expandListView;
    private Button saveButton;
    private EvirAdapter evirAdapter;
    /**
     * Backs the adapter and is the payload of EVIR_SAVE, with one entry per category. It is
     * replaced by a new empty list each time the fragment is shown.
     */
    private ArrayList<EvirParentChildModel> parentChildList = new ArrayList<>();
    /**
     * Master colour options taken from MainActivity on LVTYPE_SET. They are copied into each
     * child, never handed out directly.
     */
    private ArrayList<ColorSetModel> colorSetList = new ArrayList<>();
    /**
     * Null until the fragment is first shown, when it is taken from MainActivity.
     */
    private ArrayList<CategoryModel> categoryList;
    private ArrayList<LVtypeModel> lvTypeList;
    private ArrayList<EVIRgetSetModel> evirGetSetList = new ArrayList<>();
    /**
     * Index of the open group, or -1 when none has been opened yet. It lets the expand listener
     * keep at most one group open.
     */
    private int expandedGroupIndex = -1;

    /**
     * initialization of view
     *
     * @param view
     */
    private void bindViews(View view) {
        expandListView = view.findViewById(R.id.category_listview);
        saveButton = view.findViewById(R.id.bt_save);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // attachToRoot is false because the fragment container adds the returned view itself.
        View viewRoot = layoutInflater.inflate(R.layout.evir_layout, viewGroup, false);
        bindViews(viewRoot);

        expandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Opening a group closes the one opened before it, so at most one category is
                // expanded at a time.
                if (expandedGroupIndex != -1 && groupPosition != expandedGroupIndex) {
                    expandListView.collapseGroup(expandedGroupIndex);
                }
                expandedGroupIndex = groupPosition;
                evirAdapter.notifyDataSetChanged();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vehicle details come from the selected inward group in the "UPDATE_RENRAVEX"
                // flow and from the inwarded vehicle group otherwise. The same choice is made when
                // loading, so a save uses the vehicle that was shown; without one nothing was
                // loaded and nothing is sent.
                if (((MainActivity) getActivity()).flowType.equalsIgnoreCase("UPDATE_RENRAVEX")) {
                    if (((MainActivity) getActivity()).getSelectedInwardGroup() == null) {
                        return;
                    }
                    // The arguments reach ServiceCallTask in this order: list, Vbeln, engine
                    // number, model. THREAD_POOL_EXECUTOR lets the call run alongside other
                    // AsyncTasks instead of waiting on the default serial executor.
                    new ServiceCallTask(RequestType.EVIR_SAVE, EvirFragment.this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parentChildList, ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getEngineNo(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getModel());
                } else if (((MainActivity) getActivity()).getInwardedVehicleGroup() != null) {
                    new ServiceCallTask(RequestType.EVIR_SAVE, EvirFragment.this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parentChildList, ((MainActivity) getActivity()).getInwardedVehicleGroup().getInwardedVechicleChild().getVbeln(), ((MainActivity) getActivity()).getInwardedVehicleGroup().getInwardedVechicleChild().getEngineNo(), ((MainActivity) getActivity()).getInwardedVehicleGroup().getInwardedVechicleChild().getModel());
                }
            }
        });

        return viewRoot;
    }

    @Override
    public void onResponse(Object result, RequestType requestType) {
        // Each request type carries a different result type, so every case casts result to the
        // list type it expects.
        switch (requestType) {
            case LVTYPE_SET:
                lvTypeList = (ArrayList<LVtypeModel>) result;
                colorSetList = ((MainActivity) getActivity()).getColorSetList();
                // A first category whose type is "E" counts as a failed result, and then no groups
                // are built at all.
                if (categoryList != null && categoryList.size() > 0) {
                    if (!categoryList.get(0).getType().equalsIgnoreCase("E")) {
                        if (categoryList != null && categoryList.size() > 0) {
                            for (int i = 0; i < categoryList.size(); i++) {
                                ArrayList<LVtypeModel> childList = new ArrayList<>();
                                EvirParentChildModel evirParentChildModel = new EvirParentChildModel();
                                evirParentChildModel.setCategoryModel(categoryList.get(i));
                                if (lvTypeList != null && lvTypeList.size() > 0) {
                                    // If the instruction list is empty or starts with an "E"
                                    // entry, the group is still added, but no child list is set on
                                    // it. Example: categories A and B with instructions of Zvhic
                                    // A, A and B give A two children and B one.
                                    if (!lvTypeList.get(0).getType().equalsIgnoreCase("E")) {
                                        for (int j = 0; j < lvTypeList.size(); j++) {
                                            // Zvhic is compared without regard to case.
                                            if (categoryList.get(i).getZvhic().equalsIgnoreCase(lvTypeList.get(j).getZvhic())) {
                                                childList.add(lvTypeList.get(j));
                                            }
                                        }
                                        evirParentChildModel.setChildLvTypeList(childList);
                                    }
                                }
                                // Entries are only ever appended here. The list is emptied only in
                                // onHiddenChanged, so every LVTYPE_SET result adds to what is already held.
                                parentChildList.add(evirParentChildModel);
                            }
                        }
                    }
                }


                // Set color array list to get different color set codes against each instruction
                for (int i = 0; i < parentChildList.size(); i++) {
                    if (parentChildList.get(i).getChildLvTypeList() != null && parentChildList.get(i).getChildLvTypeList().size() > 0) {
                        for (int j = 0; j < parentChildList.get(i).getChildLvTypeList().size(); j++) {
                            // A child gets a copy of every colour entry whose Zvhic and Insid both
                            // match it, case-insensitively. Example: a child with V1/10 and colour
                            // entries V1/10/R, V1/10/G and V2/10/R gets two options, R and G.
                            for (int k = 0; k < colorSetList.size(); k++) {

                                if (parentChildList.get(i).getChildLvTypeList().get(j).getZvhic().equalsIgnoreCase(colorSetList.get(k).getZvhic())) {
                                    if (parentChildList.get(i).getChildLvTypeList().get(j).getInsid().equalsIgnoreCase(colorSetList.get(k).getInsid())) {

                                        // a copy per child, so that a pick marks this child's option only
                                        ColorSetModel colorSetModel = new ColorSetModel();
                                        colorSetModel.setZvhic(colorSetList.get(k).getZvhic());
                                        colorSetModel.setInsid(colorSetList.get(k).getInsid());
                                        colorSetModel.setComid(colorSetList.get(k).getComid());
                                        colorSetModel.setComts(colorSetList.get(k).getComts());
                                        colorSetModel.setColorCode(colorSetList.get(k).getColorCode());
                                        colorSetModel.setSelected(false);

                                        parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().add(colorSetModel);

                                    }
                                }

                            }
                        }
                    }
                }

                // EVIR_GETSET is requested only after this result is handled, so the saved marks
                // always land on children that already carry their colour options. If the group is
                // null, nothing is requested and the empty adapter from onHiddenChanged stays on screen.
                if (((MainActivity) getActivity()).flowType.equalsIgnoreCase("UPDATE_RENRAVEX")) {
                    if (((MainActivity) getActivity()).getSelectedInwardGroup() != null) {
                        new ServiceCallTask(RequestType.EVIR_GETSET, EvirFragment.this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln());
                    }
                } else {
                    if (((MainActivity) getActivity()).getInwardedVehicleGroup() != null) {
                        new ServiceCallTask(RequestType.EVIR_GETSET, EvirFragment.this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).getInwardedVehicleGroup().getInwardedVechicleChild().getVbeln());
                    }
                }
                break;
            case EVIR_GETSET:
                // Saved marks for the vehicle. They are applied only to groups and options built
                // by the LVTYPE_SET step.
                evirGetSetList = (ArrayList<EVIRgetSetModel>) result;
                if (evirGetSetList != null && evirGetSetList.size() > 0) {
                    // An "E" first entry, or an empty list, skips all marking, but the adapter
                    // below is still built.
                    if (!evirGetSetList.get(0).getType().equalsIgnoreCase("E")) {
                        if (parentChildList != null && parentChildList.size() > 0) {
                            for (int i = 0; i < parentChildList.size(); i++) {
                                for (int k = 0; k < evirGetSetList.size(); k++) {
                                    // A saved row first matches a group by Zvhic. It then matches
                                    // a child by Instx, compared with case, and an option by
                                    // Comts, compared without case.
                                    if (parentChildList.get(i).getCategoryModel().getZvhic().equalsIgnoreCase(evirGetSetList.get(k).getZvhic())) {
                                        if (parentChildList.get(i).getChildLvTypeList() != null && parentChildList.get(i).getChildLvTypeList().size() > 0) {
                                            for (int j = 0; j < parentChildList.get(i).getChildLvTypeList().size(); j++) {
                                                if (parentChildList.get(i).getChildLvTypeList().get(j).getInstx().equals(evirGetSetList.get(k).getInstx())) {
                                                    for (int l = 0; l < parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().size(); l++) {
                                                        if (evirGetSetList.get(k).getComts().equalsIgnoreCase(parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().get(l).getComts())) {
                                                            // An option's colour code picks which saved flag
                                                            // must be "X": R uses Stred, G uses Stgre, Y uses
                                                            // Styew, and any other code is never selected.
                                                            // Example: a G option with Stgre "X" and Stred "" is
                                                            // selected.
                                                            if (parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().get(l).getColorCode().equalsIgnoreCase("R") ? evirGetSetList.get(k).getStred().equalsIgnoreCase("X") :
                                                                    parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().get(l).getColorCode().equalsIgnoreCase("G") ? evirGetSetList.get(k).getStgre().equalsIgnoreCase("X") :
                                                                            parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().get(l).getColorCode().equalsIgnoreCase("Y") && evirGetSetList.get(k).getStyew().equalsIgnoreCase("X")) {

                                                                // Selection is only ever set to true here; options
                                                                // start false when copied, so unmatched options stay
                                                                // unselected.
                                                                parentChildList.get(i).getChildLvTypeList().get(j).getColorSetModelArrayList().get(l).setSelected(true);
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A new adapter is built only after marking is done, so the first rows drawn
                // already show the saved picks. It replaces the empty adapter set in
                // onHiddenChanged.
                evirAdapter = new EvirAdapter(getActivity(), parentChildList);
                expandListView.setAdapter(evirAdapter);
                // The shared static progress dialog is closed only at the end of the load chain,
                // and only if it is actually showing.
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();

                }
                break;
            case EVIR_SAVE:
                // The save result is not read; the only effect is closing the progress dialog if
                // it is open.
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                break;
        }


    }

    @Override
    public void onError(String message, int messageType) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // When hidden, the data and adapter are kept as they are.
            return;
        }
        // Fresh lists and an empty adapter mean a newly shown vehicle never mixes with the
        // previous vehicle's groups, and the list shows nothing until EVIR_GETSET arrives.
        parentChildList = new ArrayList<>();
        colorSetList = new ArrayList<>();
        evirGetSetList = new ArrayList<>();
        lvTypeList = new ArrayList<>();
        categoryList = new ArrayList<>();
        evirAdapter = new EvirAdapter(getActivity(), parentChildList);
        expandListView.setAdapter(evirAdapter);
        ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
        ((MainActivity) getActivity()).searchIcon.setVisibility(View.GONE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        categoryList = ((MainActivity) getActivity()).getCategoryList();
        // The vehicle's Awtyp selects the instruction set. If the chosen group is null, no request
        // is made and the list stays empty.
        if (((MainActivity) getActivity()).flowType.equalsIgnoreCase("UPDATE_RENRAVEX")) {
            if (((MainActivity) getActivity()).getSelectedInwardGroup() != null) {
                new ServiceCallTask(RequestType.LVTYPE_SET, EvirFragment.this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getAwtyp());
            }
        } else {
            if (((MainActivity) getActivity()).getInwardedVehicleGroup() != null) {
                new ServiceCallTask(RequestType.LVTYPE_SET, EvirFragment.this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).getInwardedVehicleGroup().getInwardedVechicleChild().getAwtyp());
            }
        }

    }
}
