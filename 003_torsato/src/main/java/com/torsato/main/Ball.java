package com.torsato.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A ball waiting in the hopper or falling from it. Its sprite follows it for the collision tests.
 */
public class Ball {
	private Image image;
	private int x, y;
	private int id;
	private Sprite sprite;

	public Ball(Image image, int x, int y, int id) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.id = id;
		sprite = new Sprite(image);
		sprite.setPosition(x, y);
	}

	public void paint(Graphics g) {
		g.drawImage(image, x, y, 0);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
		sprite.setPosition(x, y);
	}

	public int getId() {
		return id;
	}

	public Image getImage() {
		return image;
	}

	public Sprite getSprite() {
		return sprite;
	}
}
