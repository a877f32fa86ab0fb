/*
 * Drives the job-status list inside a signed-in MainActivity. searched() runs an all-empty search
 * and waits for eight rows, and both tests then act on single rows built through the list's
 * adapter. The first test checks that a row's estimate button starts JobCardEstimateACtivity with
 * the order and registration as extras. It also checks that the row's gate pass exit posts a
 * ZgatepassSet request, shows the reply in an alert and removes the row, after which a
 * registration search reports the order as Delivered. The second test checks that a refused exit
 * leaves its row while a later successful exit removes only its own row.
 */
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

    // the job-status list, searched and showing the stand-in's eight orders
    private JobStatusSearchFragment searched() throws Exception {
        start();
        JobStatusSearchFragment fragment = open(new JobStatusSearchFragment());
        // Twelve string arguments: eleven empty filters and a trailing "false". The first test's
        // later search puts a registration in the ninth slot and passes "true", and that search
        // returns the order this list has just dropped.
        fragment.startJobStatusSearch("", "", "", "", "", "", "", "", "", "", "", "false");
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Waiting for the count of 8, not just for an adapter, makes sure the reply has been
        // applied before any row is read.
        await(() -> list.getAdapter().getCount() == 8);
        return fragment;
    }

    @Test
    public void rowOpensTheJobCardEstimateAndGatePassExitDeliversTheVehicle() throws Exception {
        JobStatusSearchFragment fragment = searched();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // getView with a null convertView inflates a new row bound to item 0, order DBM5001, and
        // the clicks below go to that row's own listeners.
        View row = list.getAdapter().getView(0, null, list);

        row.findViewById(R.id.job_card_estimate).performClick();
        Intent estimate = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobCardEstimateACtivity.class.getName(), estimate.getComponent().getClassName());
        assertEquals("DBM5001", estimate.getStringExtra("jobcd"));
        assertEquals("KA01AB1234", estimate.getStringExtra("vehreg"));

        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_gate_pass_exit).getVisibility());
        row.findViewById(R.id.btn_gate_pass_exit).performClick();
        // The alert appears only once the exit's reply is back, so it is awaited rather than read
        // at once.
        await(() -> shownAlert() != null);
        assertEquals("Gate pass exit done for order DBM5001", shadowOf(shownAlert()).getMessage().toString());
        // The first request recorded under ZgatepassSet carries the signed-in advisor id and the
        // row's order number.
        JsonObject sent = server.received("ZgatepassSet").get(0);
        assertEquals("ADVISOR1", sent.get("ISrpid").getAsString());
        assertEquals("DBM5001", sent.get("Dbmno").getAsString());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the alert is confirmed, the list goes from 8 rows to 7.
        await(() -> list.getAdapter().getCount() == 7);

        fragment.startJobStatusSearch("", "", "", "", "", "", "", "", "KA01AB1234", "", "", "true");
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Delivered", ((JobStatus) list.getAdapter().getItem(0)).getOrderstsdesc());
    }

    // taps the gate pass exit of the order's row and waits for the reply's alert
    private static String exit(ListView list, String order) {
        // Every row is scanned with no break, so each row holding the order gets one tap. An order
        // with no row taps nothing, and the method then waits for whatever alert shows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (order.equals(((JobStatus) list.getAdapter().getItem(i)).getDbmno())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.btn_gate_pass_exit).performClick();
            }
        }
        await(() -> shownAlert() != null);
        return shadowOf(shownAlert()).getMessage().toString();
    }

    @Test
    public void aRefusedExitLeavesItsRowWhenAnotherExitSucceeds() throws Exception {
        JobStatusSearchFragment fragment = searched();
        ListView list = fragment.getView().findViewById(android.R.id.list);

        assertEquals("Order DBM5008 has a balance of 1250.00 to pay", exit(list, "DBM5008"));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Gate pass exit done for order DBM5001", exit(list, "DBM5001"));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refused order's row stays and ends up last. Of the original eight rows, only DBM5001
        // is gone, and DBM5008 sits at index 6.
        await(() -> list.getAdapter().getCount() < 8);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("DBM5008", ((JobStatus) list.getAdapter().getItem(6)).getDbmno());
    }
}
