/*
 * Turns a start point, an end point and a speed into a heading in degrees and per-axis step sizes,
 * then hands out whole-number x and y moves one call at a time. The constructor and setAngle
 * derive the cosine and negated sine of the angle and scale them by speed; setSpeed rescales using
 * the same factors. getNextX and getNextY each carry their own fractional remainder, so the summed
 * moves track the exact distance.
 */
package com.torsato.main;

public class ProperNextXY {
    private double mInitialX;
    private double mInitialY;
    private double mFinalX;
    private double mFinalY;
    private double mSpeed;
    private double mTempX;
    private double mTempY;
    private double scaley;
    private double scalex;
    private Point mStart;
    private Point mEnd;
    /**
     * Degrees per radian (180 divided by pi).
     */
    private double Rad2Deg = 57.29577951308232;
    public double mAngle;
    private double mXChange;
    private double mYChange;
    private double mTrunCatedX;
    private double mTrunCatedY;

    public ProperNextXY(int initialX, int initialY, int finalX, int finalY, float speed) {
        mInitialX = initialX;
        mInitialY = initialY;
        mFinalX = finalX;
        mFinalY = finalY;
        mSpeed = speed;
        mAngle = findAngle(initialX, initialY, finalX, finalY);
        scaley = -Math.sin(Math.toRadians(mAngle));
        scalex = Math.cos(Math.toRadians(mAngle));
        mXChange = mSpeed * scalex;
        mYChange = mSpeed * scaley;
        mTempX = mXChange;
        mTempY = mYChange;
    }

    public double findAngle(int initialxcordinate, int initialycordinate, int finalxcordinate, int finalycordinate) {

        mStart = new Point(initialxcordinate, initialycordinate);
        mEnd = new Point(finalxcordinate, finalycordinate);
        // The y difference is taken start minus end, so a target with smaller y yields a positive
        // angle, which the negated sine later turns back into a negative y step.
        mAngle = AdvanceMath.atan2(mStart.ycordi - mEnd.ycordi, mEnd.xcordi - mStart.xcordi) * Rad2Deg;
        return mAngle;
    }

    public double getAngle() {
        return mAngle;
    }

    public void setAngle(double aAngle) {
        mAngle = aAngle;
        scaley = -Math.sin(Math.toRadians(mAngle));
        scalex = Math.cos(Math.toRadians(mAngle));
        mXChange = mSpeed * scalex;
        mYChange = mSpeed * scaley;
        mTempX = mXChange;
        mTempY = mYChange;
    }

    public int getNextX() {
        if (Math.abs((int) mTempX) > Math.abs((int) mXChange)) {
            mTempX = mXChange;
        }
        // Adds the remainder left by the previous call: with mXChange 1.5, calls return 1 then 2,
        // since 1.5 plus the stored 0.5 makes 2.
        mTempX = mXChange + mTrunCatedX;
        // The cast truncates toward zero, so for negative steps the remainder is negative too.
        mTrunCatedX = mTempX - ((int) mTempX);
        return (int) mTempX;
    }

    public int getNextY() {
        if (Math.abs((int) mTempY) > Math.abs((int) mYChange)) {
            mTempY = mYChange;
        }
        mTempY = mYChange + mTrunCatedY;
        mTrunCatedY = mTempY - ((int) mTempY);
        return (int) mTempY;
    }

    public void setSpeed(double newSpeed) {
        mSpeed = newSpeed;
        mXChange = mSpeed * scalex;
        mYChange = mSpeed * scaley;
    }

    public double getSpeed() {
        return mSpeed;
    }
}
