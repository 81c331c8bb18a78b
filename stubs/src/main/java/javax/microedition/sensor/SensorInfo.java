/*
 * Stand-in for the JSR-256 sensor API (see SensorManager).
 */
package javax.microedition.sensor;

public interface SensorInfo {

    ChannelInfo[] getChannelInfos();

    String getUrl();
}
