package com.torsato.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A pile ball dropped through the open gate, falling towards the glasses.
 */
public class Fall {
	private Image image;
	private int x, y;
	private int id;
	private String color;
	private boolean collideWithGlass;

	public Fall(Image image, int x, int y, int id, String color) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.id = id;
		this.color = color;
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
	}

	public Image getImage() {
		return image;
	}

	public String getColor() {
		return color;
	}

	/**
	 * True once a glass has caught this ball, so it is scored only once.
	 */
	public boolean getisCollideWithGlass() {
		return collideWithGlass;
	}

	public void setCollideWithGlassStatus(boolean status) {
		collideWithGlass = status;
	}
}
