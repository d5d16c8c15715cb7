/*
 * Holds storage space figures and a low-space flag, all starting at zero or false.
 */
package com.velleren.app.DataObject;

public class StorageStatusData {
    public long TotalSpace = 0;
    public long Available = 0;
    public long Percent = 0;
    public boolean Low = false;
}
