/*
 * Stand-in for the JSR-256 sensor API (see SensorManager).
 */
package javax.microedition.sensor;

public interface SensorConnection extends javax.microedition.io.Connection {

    void setDataListener(DataListener listener, int bufferSize);

    void removeDataListener();
}
