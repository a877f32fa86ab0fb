package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.JobCardEstimateACtivity;
import com.al.serviceappqa.models.JobStatus;
import com.google.gson.JsonObject;

import org.junit.Test;

public class JobStatusRowTest extends SignedInTest {

    @Test
    public void rowOpensTheJobCardEstimateAndGatePassExitDeliversTheVehicle() throws Exception {
        start();
        JobStatusSearchFragment fragment = open(new JobStatusSearchFragment());
        fragment.startJobStatusSearch("", "", "", "", "", "", "", "", "", "", "", "false");
        ListView list = fragment.getView().findViewById(android.R.id.list);
        await(() -> list.getAdapter().getCount() == 7);
        View row = list.getAdapter().getView(0, null, list);

        row.findViewById(R.id.job_card_estimate).performClick();
        Intent estimate = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobCardEstimateACtivity.class.getName(), estimate.getComponent().getClassName());
        assertEquals("DBM5001", estimate.getStringExtra("jobcd"));
        assertEquals("KA01AB1234", estimate.getStringExtra("vehreg"));

        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_gate_pass_exit).getVisibility());
        row.findViewById(R.id.btn_gate_pass_exit).performClick();
        await(() -> shownAlert() != null);
        assertEquals("Gate pass exit done for order DBM5001", shadowOf(shownAlert()).getMessage().toString());
        JsonObject sent = server.received("ZgatepassSet").get(0);
        assertEquals("ADVISOR1", sent.get("ISrpid").getAsString());
        assertEquals("DBM5001", sent.get("Dbmno").getAsString());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getCount() == 6);

        fragment.startJobStatusSearch("", "", "", "", "", "", "", "", "KA01AB1234", "", "", "true");
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Delivered", ((JobStatus) list.getAdapter().getItem(0)).getOrderstsdesc());
    }
}
