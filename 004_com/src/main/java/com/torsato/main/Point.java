/*
 * Holds one pair of double coordinates, set once by the constructor.
 */
package com.torsato.main;

public class Point {

    public double xcordi,  ycordi;

    public Point(double x, double y) {
        xcordi = x;
        ycordi = y;
    }
}
