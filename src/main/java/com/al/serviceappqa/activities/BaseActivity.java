/*
 * Activity that shows the shared base layout when created and keeps no state of its own.
 */
package com.al.serviceappqa.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.al.lcvserv.R;

public class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getResources();
    }
}
