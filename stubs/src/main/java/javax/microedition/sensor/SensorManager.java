/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not ship. The device has one
 * sensor: the acceleration sensor stand-in in org.microemu.cldc.sensor.
 */
package javax.microedition.sensor;

import org.microemu.cldc.sensor.AccelerationSensor;

public class SensorManager {

    private SensorManager() {
    }

    public static SensorInfo[] findSensors(String quantity, String contextType) {
        if (AccelerationSensor.QUANTITY.equals(quantity)
                && (contextType == null || AccelerationSensor.CONTEXT_TYPE.equals(contextType))) {
            return new SensorInfo[] { new AccelerationSensor() };
        }
        return new SensorInfo[0];
    }
}
