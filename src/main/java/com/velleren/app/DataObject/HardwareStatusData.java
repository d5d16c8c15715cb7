/*
 * Holds GPS, OBD, sensor and engine on/off flags, all starting false.
 */
package com.velleren.app.DataObject;

public class HardwareStatusData {
    public boolean GpsOn = false;
    public boolean ObdOn = false;
    public boolean SensorOn = false;
    public boolean EngineOn = false;
}
