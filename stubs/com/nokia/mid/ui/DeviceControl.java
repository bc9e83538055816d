// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui.DeviceControl): no registry serves it, and
// the emulated phone has no lights to drive. Only the member the messenger calls is here; it does
// nothing, as on a phone without a controllable backlight.
package com.nokia.mid.ui;

public class DeviceControl {
    public static void setLights(int num, int level) {
    }
}
