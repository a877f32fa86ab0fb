package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.JobStatus;
import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;

public class JobStatusFragmentTest extends SignedInTest {

    private static ListView list(JobStatusSearchFragment fragment) {
        return fragment.getView().findViewById(android.R.id.list);
    }

    @Test
    public void loadFilterAndSearchJobStatuses() throws Exception {
        start();
        JobStatusFragment searchPage = open(new JobStatusFragment());
        JobStatusSearchFragment listPage = open(new JobStatusSearchFragment());
        listPage.startJobStatusSearch("", "", "", "", "", "", "", "", "", "", "", "false");
        await(() -> list(listPage).getAdapter().getCount() == 4);
        View root = listPage.getView();
        assertEquals("Pending for Delivery (1)", ((FloatingActionButton) root.findViewById(R.id.fab_pending_delivery)).getLabelText());

        root.findViewById(R.id.checkbox_WorkNotComp).performClick();
        assertEquals("DBM5002", ((JobStatus) list(listPage).getAdapter().getItem(0)).getDbmno());
        assertEquals(1, list(listPage).getAdapter().getCount());
        root.findViewById(R.id.fab_mech).performClick();
        assertEquals("DBM5003", ((JobStatus) list(listPage).getAdapter().getItem(0)).getDbmno());

        open(searchPage);
        View page = searchPage.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.overlayLayout).getVisibility());
        ((TextView) page.findViewById(R.id.act_vehicle_num)).setText("KA05MN7788");
        page.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        ListView results = page.findViewById(android.R.id.list);
        await(() -> results.getAdapter().getCount() == 1);
        assertEquals("Anand Logistics", ((JobStatus) results.getAdapter().getItem(0)).getName1());
        assertEquals("Vehicle Regn No", ((TextView) page.findViewById(R.id.tv_custName)).getText().toString());
    }
}
