/*
 * Exercises the Job Status screen as a signed-in user: the list tab shown from the menu, its
 * status checkbox, the seven floating filter buttons and the customer search, then the search
 * tab's customer and quote-number searches. listPage() shows the screen and waits for eight
 * orders. filterBy() expands the floating menu before tapping a filter button, because it asserts
 * that the button is shown before it clicks.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.JobStatus;
import com.al.serviceappqa.utils.RequestTypes;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class JobStatusFragmentTest extends SignedInTest {

    /**
     * Assumes the fragment's view has been created; before that getView() is null.
     */
    private static ListView list(JobStatusSearchFragment fragment) {
        return fragment.getView().findViewById(android.R.id.list);
    }

    // opens the filter menu with its own button, then taps the filter button
    private static void filterBy(FloatingActionMenu menu, int fab) {
        // Runs posted and delayed UI tasks so the menu has settled before its children are
        // scanned.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // The menu's own toggle is the FloatingActionButton child with no id; the filter
            // buttons carry ids, so only the toggle is clicked.
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) {
                child.performClick();
            }
        }
        // Runs the expand animation's delayed tasks so the filter buttons become shown.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(menu.findViewById(fab).isShown());
        menu.findViewById(fab).performClick();
    }

    // the Job Status screen's list tab, shown from the menu, with the stand-in's eight orders
    private JobStatusSearchFragment listPage() throws Exception {
        start();
        activity.showScreenType(RequestTypes.ScreenType.JOB_STATUS, "Job Status", 0);
        ShadowLooper.idleMainLooper();
        JobStatusSearchFragment listPage = (JobStatusSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("JobStatusSearchFragment");
        // getAdapter() is not null-checked, so the adapter must already be set when this is first
        // polled.
        await(() -> list(listPage).getAdapter().getCount() == 8);
        return listPage;
    }

    @Test
    public void listTabFindsAPickedCustomer() throws Exception {
        JobStatusSearchFragment listPage = listPage();
        // Two of the eight orders belong to the picked customer.
        searchPickedCustomer(listPage.getView(), R.id.act_custmName, "Anand Logistics(C1002)");
        await(() -> list(listPage).getAdapter().getCount() == 2);
        assertEquals("Anand Logistics", ((JobStatus) list(listPage).getAdapter().getItem(0)).getName1());
    }

    @Test
    public void loadFilterAndSearchJobStatuses() throws Exception {
        JobStatusSearchFragment listPage = listPage();
        View root = listPage.getView();
        assertEquals("Pending for Delivery (2)", ((FloatingActionButton) root.findViewById(R.id.fab_pending_delivery)).getLabelText());

        // The checkbox leaves one row, DBM5002, the same order that fab_work finds later.
        root.findViewById(R.id.checkbox_WorkNotComp).performClick();
        assertEquals("DBM5002", ((JobStatus) list(listPage).getAdapter().getItem(0)).getDbmno());
        assertEquals(1, list(listPage).getAdapter().getCount());
        // each of the seven filter buttons, with the rows of its status
        int[] fabs = {R.id.fab_mech, R.id.fab_parts, R.id.fab_work, R.id.fab_pending_billing, R.id.fab_pending_delivery,
                R.id.fab_pending_final_check, R.id.fab_name_not_decided};
        // The arrays line up by index: filter i leaves counts[i] rows with orders[i] first, e.g.
        // fab_pending_delivery gives 2 rows starting with DBM5001; the counts sum to 8, the whole
        // list, so each filter replaces the one before it.
        String[] orders = {"DBM5003", "DBM5005", "DBM5002", "DBM5004", "DBM5001", "DBM5006", "DBM5007"};
        int[] counts = {1, 1, 1, 1, 2, 1, 1};
        for (int i = 0; i < fabs.length; i++) {
            filterBy(root.findViewById(R.id.menu_yellow), fabs[i]);
            assertEquals(counts[i], list(listPage).getAdapter().getCount());
            assertEquals(orders[i], ((JobStatus) list(listPage).getAdapter().getItem(0)).getDbmno());
        }

        // the search tab, first shown after the list loaded
        View page = tab(1, JobStatusFragment.class).getView();
        ListView results = page.findViewById(android.R.id.list);
        searchPickedCustomer(page, R.id.act_custmName, "Anand Logistics(C1002)");
        awaitMatches(page, "2");
        assertEquals("Anand Logistics", ((JobStatus) results.getAdapter().getItem(1)).getName1());

        // Reopening the overlay and searching by quote number Q20004 switches the header to Quote
        // No.
        page.findViewById(R.id.btn_search).performClick();
        ((TextView) page.findViewById(R.id.act_status)).setText("Q20004");
        page.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        await(() -> "1".equals(((TextView) page.findViewById(R.id.tv_matchingResults_value)).getText().toString()));
        assertEquals("DBM5004", ((JobStatus) results.getAdapter().getItem(0)).getDbmno());
        assertEquals("Quote No", ((TextView) page.findViewById(R.id.tv_custName)).getText().toString());
    }
}
