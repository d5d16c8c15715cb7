/*
 * Checks that Clear on recording status sets both flags back to false and every path and file
 * name, the previous ones included, back to empty.
 */
package com.velleren.app.DataObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RecordingStatusDataTest {

    @Test
    public void clearPutsEveryFieldBackIncludingPrevious() {
        RecordingStatusData data = new RecordingStatusData();
        data.Recording = true;
        data.UploadByEvent = true;
        data.RecordFolderPath = data.VideoFileName = data.GpsFileName = data.SensorFileName = "x";
        data.ObdFileName = data.DataFileName = data.CurrentFileName = "x";
        data.PreviousRecordFolderPath = data.PreviousFileName = "x";

        data.Clear();

        assertFalse(data.Recording);
        assertFalse(data.UploadByEvent);
        String all = data.RecordFolderPath + data.VideoFileName + data.GpsFileName + data.SensorFileName
                + data.ObdFileName + data.DataFileName + data.CurrentFileName
                + data.PreviousRecordFolderPath + data.PreviousFileName;
        // Concatenation turns a null into the text null, so only nine empty strings can yield the
        // empty string.
        assertEquals("", all);
    }
}
