/*
 * Reads an accelerometer on a background thread and publishes the averaged x, y and z values in
 * public fields that the game loop polls. The constructor calls `start`, and the new thread runs
 * `initSensor`. That method opens the first acceleration sensor whose first channel reports
 * doubles, registers for batches of three samples, and then blocks in `wait` until `stop` sets
 * `isStopped` and notifies. It then removes the listener and closes the connection. If no suitable
 * sensor is found, the thread simply returns and x, y and z stay at 0.
 */
package com.torsato.main;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class SensorCanvas implements DataListener, Runnable {

    private int width;
    private int height;
    private int d;
    private int r;
    public double x = 0;
    public double y = 0;
    public double z = 0;
    private int xcoord;
    private int ycoord;
    private static SensorConnection sensor = null;
    private SensorInfo[] infos;
    private static boolean isStopped = false;
    private static boolean sensor_found = false;
    private static final int BUFFER_SIZE = 3;
    private Thread thread = null;

    public SensorCanvas() {
        r = 5;
        d = 2 * r;
        xcoord =  width / 2 - r;
        ycoord =  height / 2 - r;
        start();
    }

    /**
     * Synchronized so that `wait` owns the monitor; `wait` releases it, which lets the
     * synchronized `setStopped` enter and notify. The loop re-checks `isStopped`, so any wake-up
     * while still running just waits again.
     */
    private synchronized void initSensor() {
        sensor = openSensor();
        if (sensor == null) {
            return;
        }
        try {
            sensor.setDataListener(this, BUFFER_SIZE);
            while (isStopped == false) {
                try {
                    wait();
                } catch (InterruptedException ie) {
                }
            }
            sensor.removeDataListener();
        } catch (IllegalMonitorStateException imse) {
            imse.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        try {
            sensor.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // The shared connection reference is cleared only after a requested stop.
        if (isStopped == true) {
            sensor = null;
        }
    }

    private SensorConnection openSensor() {
        infos = SensorManager.findSensors("acceleration", null);
        if (infos.length == 0) {
            return null;
        }
        int[] datatypes = new int[infos.length];
        int i = 0;
        String sensor_url = "";
        // Takes the first acceleration sensor whose first channel reports doubles, because
        // getDirections reads double values. The search runs on every open, and finds none
        // when no sensor reports doubles.
        sensor_found = false;
        while (!sensor_found && i < infos.length) {
            datatypes[i] = infos[i].getChannelInfos()[0].getDataType();
            if (datatypes[i] == ChannelInfo.TYPE_DOUBLE) {
                sensor_url = infos[i].getUrl();
                sensor_found = true;
            } else {
                i++;
            }
        }
        if (!sensor_found) {
            return null;
        }

        try {
            return (SensorConnection) Connector.open(sensor_url);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        }
    }

    public void dataReceived(SensorConnection sensor, Data[] data,
            boolean isDataLost) {
        double[] directions = getDirections(data);
        x = directions[0];
        y = directions[1];
        z = directions[2];
       
    }

    /**
     * Needs at least three channels, each holding `BUFFER_SIZE` doubles; each direction is the
     * mean of its batch, so 0.1, 0.2 and 0.3 give 0.2.
     */
    private static double[] getDirections(Data[] data) {
        double[][] doubleValues = new double[3][BUFFER_SIZE];
        double[] directions = new double[3];
        for (int i = 0; i < 3; ++i) {
            doubleValues[i] = data[i].getDoubleValues();
            double temp = 0.0;
            for (int j = 0; j < BUFFER_SIZE; ++j) {
                temp += doubleValues[i][j];
            }
            directions[i] = temp / BUFFER_SIZE;
        }
        return directions;
    }

    /**
     * The `notify` here wakes the `wait` in `initSensor`, which then checks the new flag.
     */
    private synchronized void setStopped(boolean stopped) {
        isStopped = stopped;
        notify();
        if (thread != null) {
            thread = null;
        }
    }

    /**
     * `setStopped` has just cleared `thread`, so each call builds and starts a fresh `Thread`.
     */
    synchronized void start() {
        setStopped(false);
        if (thread == null) {
            thread = new Thread(this);
        }
        thread.start();
    }

    synchronized void stop() {
        setStopped(true);
        thread = null;
    }

    public void run() {
        initSensor();
    }
}
