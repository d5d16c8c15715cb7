/*
 * Service that measures space on the external storage directory, writes it into the shared app
 * status and then notifies an optional listener; each start command repeats the measurement.
 */
package com.velleren.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;

import com.velleren.app.DataObject.StorageStatusData;
import com.velleren.app.Shared;

public class StorageStatusService extends Service {
    public interface StorageStatusEvent {
        void StatusChanged(StorageStatusData status);
    }

    /**
     * Reads the volume that holds Shared.gRootFolder into Shared.gAppStatus.StorageStatus; Low is
     * set when under 10 percent is available.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Shared.gStorageStatusService = this;
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        StorageStatusData status = Shared.gAppStatus.StorageStatus;
        status.TotalSpace = statFs.getTotalBytes();
        status.Available = statFs.getAvailableBytes();
        // Integer arithmetic truncates: 95 of 1000 blocks gives 9, which counts as low. An empty
        // volume gives 0 instead of dividing by zero, so it is low as well.
        status.Percent = status.TotalSpace == 0 ? 0 : status.Available * 100 / status.TotalSpace;
        status.Low = status.Percent < 10;
        if (Shared.gStorageStatusEvent != null) {
            Shared.gStorageStatusEvent.StatusChanged(status);
        }
        // START_NOT_STICKY keeps the system from restarting the service on its own after it is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
