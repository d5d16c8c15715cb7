/*
 * Feeds fake volume statistics to the storage service, runs its start command, and checks the
 * figures written to the shared status and the listener call.
 */
package com.velleren.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.velleren.app.DataObject.StorageStatusData;
import com.velleren.app.Shared;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageStatusServiceTest {

    @After
    public void tearDown() {
        // Shared is static, so a listener left here would receive reports in later tests.
        Shared.gStorageStatusEvent = null;
    }

    private StorageStatusService start(int blocks, int availableBlocks) {
        // Registers total, free and available block counts for the directory the service reads;
        // free and available are the same here.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, availableBlocks, availableBlocks);
        return Robolectric.buildService(StorageStatusService.class).create().startCommand(0, 1).get();
    }

    @Test
    public void startedServiceFillsStatusAndCallsEvent() {
        final List<StorageStatusData> reported = new ArrayList<>();
        Shared.gStorageStatusEvent = reported::add;

        StorageStatusService service = start(1000, 250);

        StorageStatusData status = Shared.gAppStatus.StorageStatus;
        assertSame(service, Shared.gStorageStatusService);
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, status.TotalSpace);
        assertEquals(250L * ShadowStatFs.BLOCK_SIZE, status.Available);
        // 250 * 100 / 1000 gives 25, which is not under 10, so the volume is not low.
        assertEquals(25, status.Percent);
        assertFalse(status.Low);
        assertEquals(1, reported.size());
        // The listener receives the shared status object itself.
        assertSame(status, reported.get(0));
    }

    @Test
    public void nearlyFullVolumeIsLow() {
        start(1000, 95);

        // 95 * 100 / 1000 is 9.5, truncated to 9, which is under 10.
        assertEquals(9, Shared.gAppStatus.StorageStatus.Percent);
        assertTrue(Shared.gAppStatus.StorageStatus.Low);
    }
}
