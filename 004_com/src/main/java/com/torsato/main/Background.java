/*
 * Runs the scrolling playfield: a row of box columns moves left while the player fires balls at
 * the obstacles sitting on them. The constructor loads the images, places one resting ball with id
 * 0 and builds the starting columns. Each call to update() speeds up App.SLEEP_TIME as minutes
 * pass, adds new columns and obstacles, moves the balls and boxes, drops balls that hit something
 * or leave the 400x240 area, and drops boxes that scroll off. pointerReleased() fires balls and
 * drawBackground() paints everything; the static NO_OF_BALLS and SCORE are also changed by Box.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

	private final Image img_Box, img_Tringle, img_Line, img_SLine, img_Ball;

	public static final int BALL_INI_X = 40;
	private static final int BALL_INI_Y = 100;

	/**
	 * Each entry is the height in boxes of one starting column, so column i holds FIRST_SERIES[i]
	 * stacked boxes.
	 */
	private final int[] FIRST_SERIES = { 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 1,
			1, 2 };
	// Vectors
	private final Vector vector_Box = new Vector();
	private final Vector vector_Ball = new Vector();
	/**
	 * Shared by every saw line on every box, so all of them rise and fall together.
	 */
	private boolean isTrip = false;

	private int count_Tringle = 1, count_Line = 1;
	Random random = new Random();

	private int tripCounter;

	/**
	 * Ball count shown on screen: 25 at start, minus one per shot, plus or minus three in Box.
	 */
	static int NO_OF_BALLS;

	private final String str_Score = "Score: ", str_Time = "Time: ";

	static int SCORE;
	/**
	 * Start of the current minute, moved forward each time getTimeInSeconds() rolls the minute
	 * over.
	 */
	private long mFirstTime;
	private int mMinute = 0;
	int timeCounter;

	public Background() {
		// Images
		NO_OF_BALLS = 25;
		SCORE = 0;
		img_Box = App.createImage("blue.png");
		img_Tringle = App.createImage("triangle.png");
		img_Line = App.createImage("line.png");
		img_SLine = App.createImage("sline.png");
		img_Ball = App.createImage("ball.png");

		// Add One Ball Object
		Ball ball = new Ball(img_Ball, Background.BALL_INI_X,
				Background.BALL_INI_Y, Background.BALL_INI_X,
				Background.BALL_INI_Y, 0);
		vector_Ball.addElement(ball);

		for (int i = 0; i < FIRST_SERIES.length; i++) {
			for (int j = 0; j < FIRST_SERIES[i]; j++) {
				// Columns start one box width right of x=20 and stack upward from y=240; with a
				// 20x20 image, i=0, j=1 gives x=40, y=200.
				int x = 20 + img_Box.getWidth() * (i + 1);
				int y = 240 - img_Box.getHeight() * (j + 1);
				Box box = new Box(img_Box, x, y, i);
				vector_Box.addElement(box);
			}
		}
		mFirstTime = new Date().getTime();

	}

	public void drawBackground(Graphics g) {

		for (int i = 0; i < vector_Box.size(); i++) {
			// Draw Boxes
			try {
				Box box = (Box) vector_Box.elementAt(i);
				box.drawBox(g);
			} catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("Array Index " + e.getMessage());
			}
		}

		for (int i = 0; i < vector_Ball.size(); i++) {
			// Draw Ball
			Ball ball = (Ball) vector_Ball.elementAt(i);
			ball.drawBall(g);
		}

		// Draw Score
		g.setColor(0xffffff);
		g.setFont(App.small);
		g.drawString("" + NO_OF_BALLS, 10, 97, Graphics.TOP
				| Graphics.LEFT);
		g.drawString(str_Score + Background.SCORE, 10, 5,
				Graphics.TOP | Graphics.LEFT);

		// Subtracting the text width right-aligns the timer against x=400.
		g.drawString(str_Time + getTimeInSeconds(), 400
				- App.small.stringWidth(str_Time + getTimeInSeconds()), 5,
				Graphics.TOP | Graphics.LEFT);

	}

	private String getTimeInSeconds() {
		String str = null;
		// seconds/61 >= 1 means 61 s or more, so the display counts up to 60 and then shows the
		// next minute at 0.
		long seconds = (new Date().getTime() - mFirstTime) / 1000;

		if(seconds / 61 >= 1)
		{
			seconds = 0;
			mMinute++;
			mFirstTime = new Date().getTime();
		}
		str = "" + mMinute + " : " + seconds;

		return str;
	}

	public void update() {

		Runtime.getRuntime().gc();

		// Speed the game up as the minutes pass
		if (mMinute >= 1 && mMinute < 2 && timeCounter++ % 2 == 0) {
			if (App.SLEEP_TIME > 30) {
				App.SLEEP_TIME--; 
			}
		}
		
		if (mMinute >= 2 && timeCounter++ % 2 == 0) {
			if (App.SLEEP_TIME > 15) {
				App.SLEEP_TIME--; 
			}
		}

		Box last = ((Box) vector_Box.lastElement());
		// A new column is added once the rightmost box's left edge is inside the screen, so the
		// row always reaches past x=400.
		if (last.getX() < 400) {
			// These bar produced one after another.
			int num = App.getRandom(1, 3);

			for (int i = 0; i < num; i++) {
				int y = 240 - img_Box.getHeight() * (i + 1);
				Box box = new Box(img_Box, last.getX() + last.getWidth(), y,
						num);
				vector_Box.addElement(box);
				// Every tenth new box gets an obstacle. count_Line walks through the kinds: values
				// 1 to 3 give a triangle on top of the column, 4 becomes 5 and gives a line, and
				// the extra increment there makes 7 next time, which gives saw lines and resets
				// both counters.
				if (count_Tringle++ % 10 == 0) {
					if (count_Line++ < 4) {
						// Generate Tringles
						int y1 = 240 - img_Box.getHeight() * (num)
								- img_Tringle.getHeight();
						// The x of 400 is replaced by Box.drawBox, which recomputes it from the
						// box position.
						Element t = new Element(img_Tringle, 400, y1 + 3, 0, 0);
						box.addElement(t);
					} else if (count_Line > 4 && count_Line < 6) {
						// Generate Line
						Box box1 = new Box(img_Box, box.getX(), 0, num);
						vector_Box.addElement(box1);
						int y1 = App.getRandom(80, 150);
						Element t = new Element(img_Line, 400, -y1, 1, 0);
						box.addElement(t);
						count_Line++;
					} else {
						// Generate Saw Line
						int rand = App.getRandom(1, 3);
						for (int j = 1; j <= rand; j++) {
							// Saw lines get ids 1 to rand; Box.drawBox shifts each one 50 px
							// further right per id, and update() treats type 2 as movable.
							Element t = new Element(img_SLine, 400, 50 * j, 2,
									j);
							box.addElement(t);
						}
						count_Line = App.getRandom(1, 4);
						count_Tringle = 1;
					}
				}
			}
		}

		// Starts at 1 so the resting ball at index 0 never moves; it is never removed, so it stays
		// first.
		for (int i = 1; i < vector_Ball.size(); i++) {
			// Move Ball
			Ball ball = (Ball) vector_Ball.elementAt(i);
			ball.updatePosition();
		}

		// Check for collision
		for (int i = 0; i < vector_Box.size(); i++) {

			Box box = (Box) vector_Box.elementAt(i);
			// Move Boxes
			box.setX(box.getX() - 5);

			// Now check for the collision of the Ball with each box
			// if collide then remove the ball from the vector.
			for (int j = 0; j < vector_Ball.size(); j++) {
				Ball ball = (Ball) vector_Ball.elementAt(j);
				// Ball 0 is exempt from removal; j-- makes the next pass look at the ball that
				// shifted into the freed slot.
				if ((box.checkCollisionWithBall(ball) || ball.getSprite()
						.collidesWith(box.getImage(), box.getX(), box.getY(),
								true) || ball.getX() > 400 || ball.getX() < 0
						|| ball.getY() > 240 || ball.getY() < 0)
						&& ball.getId() != 0) {
					vector_Ball.removeElement(ball);
					j--;
				}
			}

			// Saw lines only move from minute 3. Element j moves (j+1)*2 px per call, and
			// direction flips after about 11 steps counted across all boxes.
			for (int j = 0; j < box.vector_BoxElement.size() && mMinute >= 3; j++) {
				// Move Line
				Element element = (Element) box.vector_BoxElement.elementAt(j);
				if (element.getType() == 2) {
					int y1 = (j + 1) * 2;
					if (!isTrip) {
						element.setY(element.getY() + y1);
						if (tripCounter++ > 10) {
							isTrip = true;
						}
					}
					if (isTrip) {
						element.setY(element.getY() - y1);
						if (tripCounter-- < 1) {
							isTrip = false;
						}
					}
				}
			}

			// A box goes only once it is two widths left of x=0; i-- keeps the following box from
			// being skipped.
			if (box.getX() < -box.getWidth() * 2) {
				// Remove Boxes
				vector_Box.removeElement(box);
				i--;
			}

		}

	}

	public void pointerReleased(int x, int y) {
		// At most 10 balls including the resting one. The id is the current size, so ids can
		// repeat after removals, but a fired ball never gets id 0.
		if (vector_Ball.size() < 10) {
			int id = vector_Ball.size();
			Ball ball = new Ball(img_Ball, Background.BALL_INI_X,
					Background.BALL_INI_Y, x, y, id);
			vector_Ball.addElement(ball);
			Background.NO_OF_BALLS--;
		}

	}
}
