/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not ship. The device has one
 * sensor: the acceleration sensor stand-in in org.microemu.cldc.sensor.
 */
package javax.microedition.sensor;

import org.microemu.cldc.sensor.AccelerationSensor;

public class SensorManager {

    private static final SensorInfo[] SENSORS = { new AccelerationSensor() };

    private SensorManager() {
    }

    public static SensorInfo[] findSensors(String quantity, String contextType) {
        int count = 0;
        SensorInfo[] found = new SensorInfo[SENSORS.length];
        for (int i = 0; i < SENSORS.length; i++) {
            if ((quantity == null || quantity.equals(SENSORS[i].getQuantity()))
                    && (contextType == null || contextType.equals(SENSORS[i].getContextType()))) {
                found[count++] = SENSORS[i];
            }
        }
        SensorInfo[] result = new SensorInfo[count];
        System.arraycopy(found, 0, result, 0, count);
        return result;
    }
}
