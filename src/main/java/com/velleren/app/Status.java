/*
 * Holds app status; the constructor creates StorageStatus so it starts non-null.
 */
package com.velleren.app;

import com.velleren.app.DataObject.StorageStatusData;

public class Status {
    public StorageStatusData StorageStatus;

    public Status(){
        this.StorageStatus = new StorageStatusData();
    }

}
