package com.torsato.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A ball lying on the pile above the gate. BoxContainer places it by its index in the pile.
 */
public class Box {
	private Image image;
	private int x, y;
	private int id;
	private String color;

	public Box(Image image, int x, int y, int id, String color) {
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

	public void setX(int x) {
		this.x = x;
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

	public int getId() {
		return id;
	}

	public String getColor() {
		return color;
	}
}
