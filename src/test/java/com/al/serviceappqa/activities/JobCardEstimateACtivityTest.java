/*
 * Robolectric tests of JobCardEstimateACtivity opened with the extras a job status row passes. The
 * job's items and totals load from the server. The email tap mails the estimate when the customer
 * has an address and then sends an SMS to the mobile number from the intent. Without an address it
 * shows a toast and sends the SMS alone, and without a mobile number it sends no SMS. An
 * unwritable PDF is reported, and after the idle logout nothing is sent.
 */
package com.al.serviceappqa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobCardEstimateACtivityTest extends AppTest {

    // the job card as its job status row opens it, once its items and its customer's master data are in
    private JobCardEstimateACtivity open(String jobCard, String customer, String regNo, String mobile, String total) throws Exception {
        // Sign-in and MainActivity come first, and the activity is returned only once its total
        // matches and no progress dialog is left, so later taps act on a settled screen.
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("srpid", "ADVISOR1").putExtra("jobcd", jobCard).putExtra("customercode", customer)
                .putExtra("vehreg", regNo).putExtra("mobno", mobile).putExtra("customerName", "Fleet owner")
                .putExtra("address", "Bengaluru").putExtra("reptm", "10:30 AM").putExtra("repdt", "20240612");
        JobCardEstimateACtivity activity = Robolectric.buildActivity(JobCardEstimateACtivity.class, intent).setup().get();
        // Both checks are needed, because the total can appear while a later lookup's loading
        // dialog is still up.
        await(() -> total.equals(((TextView) activity.findViewById(R.id.total_amount)).getText().toString()) && AppUtils.progressDialog == null);
        return activity;
    }

    @Test
    public void jobCardItemsShownAndSmsSentWithoutEmail() throws Exception {
        JobCardEstimateACtivity activity = open("DBM5002", "C1002", "KA05MN7788", "9900011122", "12000.00");
        assertEquals("5000.00", ((TextView) activity.findViewById(R.id.total_labour)).getText().toString());

        activity.findViewById(R.id.email).performClick();
        // The toast comes at once on the tap, while the SMS toast waits for the server's reply, so
        // only the second is awaited.
        assertEquals("No registered mail id!!", ShadowToast.getTextOfLatestToast());
        await(() -> "SMS sent to 9900011122".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = server.received("sms").get(0);
        assertEquals("9900011122", sms.get("to").getAsString());
        assertTrue(sms.get("text").getAsString().contains("12000.00"));
    }

    @Test
    public void jobCardIsMailedToTheCustomersAddress() throws Exception {
        JobCardEstimateACtivity activity = open("DBM5001", "C1001", "KA01AB1234", "9845012345", "1475.00");
        activity.findViewById(R.id.email).performClick();
        await(() -> !server.received("ZEmailsentSet").isEmpty());
        JsonObject mail = server.received("ZEmailsentSet").get(0);
        // No address is in the intent, so this one comes from customer C1001's master data on the
        // server.
        assertEquals("accounts@sureshtransport.in", mail.get("IEmail").getAsString());
        assertEquals("DBM5001", mail.get("IVbeln").getAsString());
        assertEquals("O", mail.get("IFlag").getAsString());
        // then the SMS goes to this job card's own customer
        await(() -> !server.received("sms").isEmpty());
        JsonObject sms = server.received("sms").get(0);
        assertEquals("9845012345", sms.get("to").getAsString());
        // The SMS is built from the intent extras: customer name, registration, reporting date and
        // time, then the total.
        assertTrue(sms.get("text").getAsString().startsWith("Dear Mr/Ms Fleet owner\nYour vehicle KA01AB1234 "));
        assertTrue(sms.get("text").getAsString().contains("20240612 10:30 AM The Estimate for your vehicle is 1475.00"));
    }

    @Test
    public void aPdfThatCannotBeWrittenIsReported() throws Exception {
        // the estimate file's place is taken by a folder, so the file cannot be opened
        new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "estimate.pdf").mkdirs();
        open("DBM5001", "C1001", "KA01AB1234", "9845012345", "1475.00");
        await(() -> "Unable to save the estimate PDF".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAMobileNumberNoSmsIsSent() throws Exception {
        // A null mobno extra; the customer without an address still gets the toast on the tap.
        JobCardEstimateACtivity activity = open("DBM5002", "C1002", "KA05MN7788", null, "12000.00");
        activity.findViewById(R.id.email).performClick();
        assertEquals("No registered mail id!!", ShadowToast.getTextOfLatestToast());
        // a customer with an e-mail address: the mail goes and no SMS follows
        JobCardEstimateACtivity mailed = open("DBM5001", "C1001", "KA01AB1234", null, "1475.00");
        mailed.findViewById(R.id.email).performClick();
        await(() -> "Estimate sent to accounts@sureshtransport.in".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("sms").isEmpty());
    }

    @Test
    public void afterTheIdleLogoutTheEmailTapSendsNothing() throws Exception {
        JobCardEstimateACtivity activity = open("DBM5001", "C1001", "KA01AB1234", "9845012345", "1475.00");
        // Same idle logout as in the estimate test; one looper idle after the tap lets any posted
        // send run before both endpoints are checked for requests.
        Robolectric.buildService(LogoutService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        activity.findViewById(R.id.email).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.received("ZEmailsentSet").isEmpty());
        assertTrue(server.received("sms").isEmpty());
    }
}
