/*
 * Stand-in for the phone's sensor connection: MicroEmulator opens "sensor:" URLs through this
 * class. While a listener is set, it delivers the acceleration sensor's reading every 100 ms,
 * bufferSize samples per channel, as a real sensor fills its buffer.
 */
package org.microemu.cldc.sensor;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, SensorConnection, Runnable {

    private static final int PERIOD = 100;
    private DataListener listener;
    private int bufferSize;
    private Thread thread;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        return new Connection();
    }

    public synchronized void setDataListener(DataListener listener, int bufferSize) {
        this.listener = listener;
        this.bufferSize = bufferSize;
        if (thread == null) {
            thread = new Thread(this, "acceleration sensor");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public synchronized void removeDataListener() {
        listener = null;
        thread = null;
    }

    public void close() {
        removeDataListener();
    }

    public void run() {
        while (true) {
            DataListener current;
            int size;
            synchronized (this) {
                if (thread != Thread.currentThread()) {
                    return;
                }
                current = listener;
                size = bufferSize;
            }
            double[] reading = AccelerationSensor.read();
            Data[] data = new Data[reading.length];
            for (int i = 0; i < reading.length; i++) {
                // Every sample in a buffer repeats the single reading taken above, whereas a
                // JSR-256 sensor fills its buffer with successive measurements.
                final double[] samples = new double[size];
                java.util.Arrays.fill(samples, reading[i]);
                data[i] = new Data() {
                    public double[] getDoubleValues() {
                        return samples;
                    }
                };
            }
            current.dataReceived(this, data, false);
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
