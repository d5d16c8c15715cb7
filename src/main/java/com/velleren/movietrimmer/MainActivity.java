/*
 * Startup screen: publishes the context, activity and resources through Shared, inflates the main
 * layout, then starts the storage check service.
 */
package com.velleren.movietrimmer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velleren.app.Shared;
import com.velleren.services.StorageStatusService;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared must be set before the layout creates the DoubleSeekBar.
        Shared.gContext = getApplicationContext();
        Shared.gActivity = this;
        Shared.gResources = getResources();
        setContentView(R.layout.activity_main);
        // Each onCreate, including one for a recreated activity, starts the service again and
        // refreshes the storage figures.
        startService(new Intent(this, StorageStatusService.class));
    }
}
