package com.torsato.main;

import javax.microedition.lcdui.Image;

/**
 * A ball riding in a glass. Its colour can change to the glass's, and it remembers the glass it
 * fell into.
 */
public class GlassBall {
	private Image image;
	private String color;
	private int x, y;
	private int glassId;

	public GlassBall(Image image, String color, int x, int y, int glassId) {
		this.image = image;
		this.color = color;
		this.x = x;
		this.y = y;
		this.glassId = glassId;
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

	public void setImage(Image image) {
		this.image = image;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getGlassID() {
		return glassId;
	}
}
