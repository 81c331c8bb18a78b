/*
 * Stand-in for the phone's acceleration sensor (a device MicroEmulator does not have): three
 * double channels, x, y and z, read from the system property "sensor.acceleration" as "x,y,z".
 * Level (0,0,0) when it is unset.
 */
package org.microemu.cldc.sensor;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.SensorInfo;

public class AccelerationSensor implements SensorInfo, ChannelInfo {

    public static final String READING_PROPERTY = "sensor.acceleration";
    public static final String QUANTITY = "acceleration";
    public static final String CONTEXT_TYPE = "user";

    public ChannelInfo[] getChannelInfos() {
        return new ChannelInfo[] { this, this, this };
    }

    public int getDataType() {
        return TYPE_DOUBLE;
    }

    public String getUrl() {
        return "sensor:" + QUANTITY + ";contextType=" + CONTEXT_TYPE;
    }

    /** The current reading of the three channels. */
    static double[] read() {
        String[] parts = System.getProperty(READING_PROPERTY, "0,0,0").split(",");
        double[] reading = new double[3];
        for (int i = 0; i < reading.length && i < parts.length; i++) {
            reading[i] = Double.parseDouble(parts[i].trim());
        }
        return reading;
    }
}
