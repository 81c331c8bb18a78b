/*
 * Stand-in for the JSR-256 sensor API (see SensorManager).
 */
package javax.microedition.sensor;

public interface ChannelInfo {

    int TYPE_DOUBLE = 1;
    int TYPE_INT = 2;
    int TYPE_OBJECT = 4;

    int getDataType();
}
