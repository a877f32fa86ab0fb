/*
 * Robolectric tests of EstimateActivity against the server. After the totals load, the screen
 * writes a one-page PDF, and the tests then use the print, email and save buttons and check the
 * requests the server records. Other tests check that a folder in the PDF's place brings an error
 * toast, and that after the idle logout the email button opens no dialog.
 */
package com.al.serviceappqa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.utils.AppUtils;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Runs with Robolectric's native graphics rather than its legacy stubbed drawing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EstimateActivityTest extends AppTest {

    /**
     * The selected-customer statics are set after MainActivity is built and before
     * EstimateActivity starts, so they are in place when the estimate screen loads; the intent
     * carries only the flag and a driver number.
     */
    private static EstimateActivity start() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.selectedCustomerCode = "C10001";
        MainActivity.selectedVehicleRegNo = "TN01AB1234";
        MainActivity.selectedDbmNo = "DBM4001";
        MainActivity.selectedCustomerName = "Sri Lakshmi Transports";
        MainActivity.selectedAddress = "12 Anna Salai, Chennai";
        MainActivity.selectedReportingDate = "20240610";
        MainActivity.selectedReportingTime = "09:30 AM";
        MainActivity.selectedServiceContactNo = "9840098400";
        MainActivity.selectedServiceContactName = "Arun";
        MainActivity.selectedEstimateQuoteNo = "Q10001";
        Intent intent = new Intent().putExtra("flag", "EST").putExtra("drivNumEst", "98400");
        return Robolectric.buildActivity(EstimateActivity.class, intent).setup().get();
    }

    @Test
    public void previewIsWrittenAsPdfPrintedMailedAndSaved() throws Exception {
        EstimateActivity activity = start();
        // Waits until the total shows the server's figure, and labour then shows its tax in
        // brackets.
        await(() -> "2891.00".equals(((TextView) activity.findViewById(R.id.total_amount)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_LubeList).getVisibility());
        assertEquals("1200.00(Tax- 216.00)", ((TextView) activity.findViewById(R.id.total_labour)).getText().toString());

        // Polled until the file is not empty, then opened with iText to count its pages.
        File pdf = new File(activity.getExternalFilesDir(null), "estimate.pdf");
        await(() -> pdf.length() > 0);
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();

        activity.findViewById(R.id.bt_print).performClick();
        Intent print = shadowOf(activity).getNextStartedActivity();
        // The print tap hands the PDF to a printing app by intent instead of printing within the
        // app.
        assertEquals("org.androidprinting.intent.action.PRINT", print.getAction());
        assertEquals("application/pdf", print.getType());

        activity.findViewById(R.id.email).performClick();
        // The email dialog checks its fields in order: a five-digit service number is refused,
        // then a missing driver number, and only the third tap sends; each refused tap leaves the
        // dialog open with a toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_email)).setText("fleet@example.com");
        ((EditText) dialog.findViewById(R.id.edt_phnum)).setText("98400");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Enter valid service person phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_phnum)).setText("9840098400");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Enter valid driver phone  number ", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_drivernum)).setText("9840011111");
        dialog.findViewById(R.id.btn_ok).performClick();
        await(() -> "Estimate sent to fleet@example.com".equals(ShadowToast.getTextOfLatestToast()));
        // The mail request as the server received it, whose IText must carry the total shown on
        // screen.
        JsonObject mail = server.received("ZEmailsentSet").get(0);
        assertEquals("E", mail.get("IFlag").getAsString());
        assertEquals("fleet@example.com", mail.get("IEmail").getAsString());
        assertEquals("9840011111", mail.get("IDrvph").getAsString());
        assertTrue(mail.get("IText").getAsString().contains("2891.00"));

        // Save creates the quote of the estimate's order
        activity.findViewById(R.id.bt_save).performClick();
        await(() -> shownAlert() != null);
        assertEquals("Job Quote Q10001 created successfully", shadowOf(shownAlert()).getMessage().toString());
        // The save request nests its fields under d, and Vbeln takes the DBM number set in start.
        assertEquals("DBM4001", server.received("TVbakSet").get(0).getAsJsonObject("d").get("Vbeln").getAsString());
    }

    @Test
    public void aPdfThatCannotBeWrittenIsReported() throws Exception {
        // the estimate file's place is taken by a folder, so the file cannot be opened
        new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "estimate.pdf").mkdirs();
        start();
        await(() -> "Unable to save the estimate PDF".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void afterTheIdleLogoutTheEmailTapOpensNothing() throws Exception {
        EstimateActivity activity = start();
        // the customer lookup after the totals shows its own loading dialog
        await(() -> "2891.00".equals(((TextView) activity.findViewById(R.id.total_amount)).getText().toString()) && AppUtils.progressDialog == null);
        // Creating LogoutService and advancing the main looper by 61 seconds brings the idle
        // logout; after that the email tap must open no dialog, or only one already dismissed.
        Robolectric.buildService(LogoutService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        activity.findViewById(R.id.email).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
