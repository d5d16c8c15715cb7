/*
 * Holds the state of one recording: its folder, a file name for each data stream, the current
 * file, the previous folder and file, and two flags. Clear returns every field to its initial
 * value.
 */
package com.velleren.app.DataObject;

public class RecordingStatusData {
    public boolean Recording = false;

    public String RecordFolderPath = "";

    public String VideoFileName = "";
    public String GpsFileName = "";
    public String SensorFileName = "";
    public String ObdFileName = "";
    public String DataFileName = "";

    public String CurrentFileName = "";

    public String PreviousRecordFolderPath = "";
    public String PreviousFileName = "";


    public boolean UploadByEvent = false;

    /**
     * Resets every field to the same value as its initialiser, the Previous fields included, so
     * nothing from the last recording remains after a clear.
     */
    public void Clear() {

        Recording = false;

        RecordFolderPath = "";

        VideoFileName = "";
        GpsFileName = "";
        SensorFileName = "";
        ObdFileName = "";
        DataFileName = "";

        CurrentFileName = "";
        PreviousRecordFolderPath = "";
        PreviousFileName = "";

        UploadByEvent = false;
    }
}
