package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EstimateSearchFragmentTest extends AppTest {

    @Test
    public void overlaySearchByVehicleShowsTheEstimate() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EstimateSearchFragment fragment = new EstimateSearchFragment();
        open(activity, fragment);
        View root = fragment.getView();
        View overlay = root.findViewById(R.id.openBooking_overlayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        root.findViewById(R.id.ll_transparent_background).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        root.findViewById(R.id.btn_search).performClick();
        ((TextView) root.findViewById(R.id.act_vehicle_num)).setText("TN01AB1234");
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        ExpandableListView list = root.findViewById(R.id.lvExp);
        await(() -> "1".equals(((TextView) root.findViewById(R.id.tv_matchingResults_value)).getText().toString()));
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Vehicle Regn No", ((TextView) root.findViewById(R.id.tv_custName)).getText().toString());
        assertEquals("C10001", MainActivity.selectedPartsLov);
        assertEquals("Q10001", MainActivity.selectedQuoteNumber);
    }
}
