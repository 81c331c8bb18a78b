/*
 * Holds one box image and the obstacle elements riding on it. drawBox re-centres each element on
 * the box before painting it. checkCollisionWithBall charges or rewards balls per element and
 * starts a short hit animation. The animation thread changes the element and later removes it from
 * vector_BoxElement while Background keeps reading that vector.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Box {
	private Image box;
	private int x, y;
	/**
	 * mCounter and setY are read by the animation thread; a new hit resets mCounter to 0, so any
	 * animation already running on this box restarts its frames.
	 */
	private int id, mCounter, setY;

	Vector vector_BoxElement = new Vector();

	public Box(Image box, int x, int y, int id) {
		this.box = box;
		this.x = x;
		this.y = y;
		this.id = id;
	}

	public void drawBox(Graphics g) {
		for (int i = 0; i < vector_BoxElement.size(); i++) {
			Element t = null;
			t = (Element) vector_BoxElement.elementAt(i);
			// The element is centred on the box and shifted 50 px per id; with a 40 px box, a 20
			// px element and id 2, x1 = x + 10 + 100.
			int x1 = x + (getWidth() - t.getImage().getWidth()) / 2
					+ (t.getId() * 50);
			t.setX(x1);
			// Draw Line Here
			t.paint(g);
		}

		g.drawImage(box, getX(), getY(), Graphics.TOP | Graphics.LEFT);
	}

	public boolean checkCollisionWithBall(Ball ball) {

		for (int i = 0; i < vector_BoxElement.size(); i++) {
			try {

				final Element t = (Element) vector_BoxElement.elementAt(i);
				// An element that passes left of the ball's start position without being hit costs
				// 3 balls once; the flag then also blocks any reward for it.
				if (t.getX() < Background.BALL_INI_X && !t.getIsCollide()) {
					Background.NO_OF_BALLS -= 3;
					t.setIsCollide(true);
				}
				if (ball.getSprite().collidesWith(t.getImage(), t.getX(),
						t.getY(), true)) {

					mCounter = 0;
					setY = ball.getY();
					// Hits by the resting ball, or on an already-flagged element, still animate
					// but give no balls or score.
					if (ball.getId() != 0 && !t.getIsCollide()) {
						Background.NO_OF_BALLS += 3;
						Background.SCORE++;
						t.setIsCollide(true);

						TwistCanvas.startSound();
					}

					// Play the hit animation, then drop the element
					new Thread(new Runnable() {

						public void run() {

							// Shows animation/1.png to 7.png, 70 ms apart, centred vertically on
							// the ball's y at the moment of the hit.
							while (mCounter < 7) {
								try {
									Image img_anim = App
											.createImage("animation/"
													+ (++mCounter) + ".png");
									t.setImage(img_anim);
									t.setY(setY - img_anim.getHeight() / 2);
									try {
										Thread.sleep(70);
									} catch (InterruptedException ex) {
										ex.printStackTrace();
									}
								} catch (NullPointerException e) {
									System.out.println("Element  " + t);
								}
							}
							vector_BoxElement.removeElement(t);

						}
					}).start();

					// Stops at the first element hit, so later elements on this box are not
					// checked in this call.
					return true;

				}
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
		return false;
	}

	public void addElement(Element tringle) {
		vector_BoxElement.addElement(tringle);
	}

	public Image getImage() {
		return box;
	}

	public void setImage(Image box) {
		this.box = box;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getWidth() {
		return box.getWidth();
	}

	public int getHeight() {
		return box.getHeight();
	}
}
