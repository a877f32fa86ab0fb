package com.al.serviceappqa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobCardEstimateACtivityTest extends AppTest {

    @Test
    public void jobCardItemsShownAndSmsSentWithoutEmail() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("srpid", "ADVISOR1").putExtra("jobcd", "DBM5001").putExtra("customercode", "C1001")
                .putExtra("vehreg", "KA01AB1234").putExtra("mobno", "9845012345").putExtra("customerName", "Suresh Transport")
                .putExtra("address", "12 MG Road, Bengaluru").putExtra("reptm", "10:30 AM").putExtra("repdt", "20240612");
        JobCardEstimateACtivity activity = Robolectric.buildActivity(JobCardEstimateACtivity.class, intent).setup().get();
        await(() -> "1475.00".equals(((TextView) activity.findViewById(R.id.total_amount)).getText().toString()));
        assertEquals("900.00", ((TextView) activity.findViewById(R.id.total_labour)).getText().toString());

        activity.findViewById(R.id.email).performClick();
        assertEquals("No registered mail id!!", ShadowToast.getTextOfLatestToast());
        await(() -> "SMS sent to 9845012345".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = server.received("sms").get(0);
        assertEquals("9845012345", sms.get("to").getAsString());
        assertTrue(sms.get("text").getAsString().contains("1475.00"));
    }
}
