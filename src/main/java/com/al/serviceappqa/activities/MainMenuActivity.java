/*
 * Menu screen whose five image buttons each open the main screen for one service area. A click
 * maps the button id to a screen type, a title and a starting tab index, and stores the type in
 * serviceType. All three are then passed as intent extras to MainActivity.
 */
package com.al.serviceappqa.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;

public class MainMenuActivity extends Activity implements View.OnClickListener {
    /**
     * Holds the last chosen screen type between clicks, so an id that matches no case reuses it.
     */
    private RequestTypes.ScreenType serviceType;

    private void bindButtons() {
        ImageButton btnVI = findViewById(R.id.btnVI);
        ImageButton btnjobQuote = findViewById(R.id.btnjobQuote);
        ImageButton btnHistory = findViewById(R.id.btnVehHistory);
        ImageButton btnjobstatus = findViewById(R.id.btnjobstatus);
        ImageButton btnestimate = findViewById(R.id.btnestimate);

        btnVI.setOnClickListener(this);
        btnjobQuote.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        btnjobstatus.setOnClickListener(this);
        btnestimate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These defaults apply when the id matches no case: an empty title, tab 0, and the
        // previous serviceType, which is null before the first match.
        String menu = "";
        int selectedTabIndex = 0;
        switch (v.getId()) {
            case R.id.btnVI:
                serviceType = RequestTypes.ScreenType.VEHICLE_INWARD;
                menu = "Vehicle Inward";
                selectedTabIndex = 1;
                break;

            case R.id.btnjobQuote:
                menu = "Job Quote";
                serviceType = RequestTypes.ScreenType.JOB_QUOTE;
                selectedTabIndex = 1;
                break;

            // The vehicle history button opens the job quote screen as well; it differs from the
            // job quote button only by starting on tab 2 instead of tab 1.
            case R.id.btnVehHistory:
                serviceType = RequestTypes.ScreenType.JOB_QUOTE;
                menu = "Job Quote";
                selectedTabIndex = 2;
                break;

            // Job status keeps the default tab index of 0.
            case R.id.btnjobstatus:
                serviceType = RequestTypes.ScreenType.JOB_STATUS;
                menu = "Job Status";
                break;

            case R.id.btnestimate:
                serviceType = RequestTypes.ScreenType.ESTIMATE;
                menu = "Estimate";
                selectedTabIndex = 2;
                break;
        }

        openActivity(serviceType, menu, selectedTabIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.prepareScreen(this);
        setContentView(R.layout.activity_main_menu);
        // Must follow setContentView, because findViewById cannot find the buttons before the
        // layout exists.
        bindButtons();
    }


    private void openActivity(RequestTypes.ScreenType serviceType, String menu, int selectedTabIndex) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(RequestTypes.SCREEN_TYPE_KEY, serviceType);
        intent.putExtra(RequestTypes.TITLE_KEY, menu);
        intent.putExtra(RequestTypes.TAB_INDEX_KEY, selectedTabIndex);
        startActivity(intent);
    }
}
