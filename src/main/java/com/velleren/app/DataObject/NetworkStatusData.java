/*
 * Plain holder of connection, timing and upload state with no behaviour; every boolean starts
 * false.
 */
package com.velleren.app.DataObject;

public class NetworkStatusData {
    public boolean WiFiConnected = false;
    public boolean MobileConnected = false;
    public boolean BluetoothConnected = false;
    public boolean EthernetConnected = false;
    public boolean Connected = false;

    /**
     * StartTime, EndTime and TotalUpload default to zero, and nothing here checks their units or
     * order.
     */
    public long StartTime;
    public long EndTime;

    public boolean Uploading = false;
    public boolean Posting = false;

    public long TotalUpload;

    public boolean RemoteAvailableData = false;
    public boolean RemoteAvailableVideo = false;

}
