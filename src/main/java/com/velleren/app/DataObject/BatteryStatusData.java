/*
 * Plain holder for battery charging state; Percent is stored as given, never computed here.
 */
package com.velleren.app.DataObject;

public class BatteryStatusData {
    public int ChargePlug;
    public boolean AcPlug;
    public boolean UsbPlug;
    public boolean WirelessPlug;
    public boolean Charging;
    public int Level;
    public int Scale;
    public float Percent;
}
