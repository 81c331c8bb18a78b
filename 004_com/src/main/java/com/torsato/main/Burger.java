/*
 * A single burger piece: its image wrapped in a one-frame Sprite, with an id and a name, which a
 * drag can slide sideways while y is set from outside.
 */
package com.torsato.main;

import com.torsato.app.App;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Burger {

	private Image burger;
	private int x;
	private int y;
	private int id;
	private String name;
	private int pressX;
	public Sprite sprite;
	
	public Burger(Image burger, String name, int x, int y, int id){
		this.burger = burger;
		this.x = x; 
		this.y = y; 
		this.id = id;
		this.name = name;
		sprite = new Sprite(burger, burger.getWidth(), burger.getHeight());
		sprite.setPosition(this.x, this.y);
	}
	
	
	/**
	 * Draws at the last position, then moves the sprite to x and y, so a change shows on the next
	 * paint.
	 */
	public void paint(Graphics g){
		sprite.paint(g);
		sprite.setPosition(getX(), getY());
	}
	
	public void pointerPressed(int x, int y){
		pressX = x;
	}
	
	/**
	 * Example: pressX 100 and x 50, dragged to 110, gives setX(60).
	 */
	public void pointerDragged(int x, int y){
			setX(x-pressX+getX());
			pressX = x;
	}
	
	public void pointerReleased(int x, int y){
	}

	public int getX(){
		return x;
	}
	
	/**
	 * Takes x only when 0 < x < 240 minus image width, else keeps the old x; width 80 allows 1 to
	 * 159.
	 */
	public void setX(int x){
		if (x<App.SCREEN_WITDH-burger.getWidth() && x>0) {
			this.x = x;
		}
	}
	
	public int getY(){
		return y;
	}
	
	public void setY(int y){
		this.y = y;
	}
	
	public void setId(int id){
		this.id = id;
	}
	
	public int getId(){
		return this.id;
	}
	
	public int getWidth(){
		return burger.getWidth();
	}
	
	public int getHeight(){
		return burger.getHeight();
	}
	
	public int getCenterX(){
		return getX()+(getWidth()/2);
	}
	public void setName(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
}
