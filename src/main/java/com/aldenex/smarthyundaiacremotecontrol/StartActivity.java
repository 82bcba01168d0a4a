/*
 * Inflates activity_start and, on the start key's click, starts RemoteActivity with an explicit
 * intent and then finishes, so only the remote stays on the back stack.
 */
package com.aldenex.smarthyundaiacremotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This is the launcher screen. Its one key opens the remote, and the remote's back handling opens
 * a new StartActivity when the user leaves it.
 */
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's start_btn reaches onViewClicked by reflection, so that method must stay
        // public with one View parameter.
        setContentView(R.layout.activity_start);
    }

    /**
     * The start key is wired here through android:onClick, as the remote's keys are.
     */
    public void onViewClicked( View view) {
        startActivity(new Intent(getApplicationContext(),RemoteActivity.class));
        // The remote comes back here through a new StartActivity, so this one is not kept.
        finish();
    }
}
