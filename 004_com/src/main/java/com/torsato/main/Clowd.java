/*
 * A cloud image at an x and y position, kept in one shared static list that is drawn and pruned as
 * a whole.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Clowd {

	private Image clowd;
	private int x;
	private int y;
	static Vector clowdVector = new Vector();
	public  Clowd(Image clowd, int x, int y){
		this.clowd = clowd;
		this.x = x; 
		this.y = y; 
	}
	/**
	 * After adding, drops every cloud below the 320-pixel screen height; i-- revisits the index
	 * that each removal shifted.
	 */
	static public void addElement(Clowd clowd){
		Clowd.clowdVector.addElement(clowd);
		for (int i = 0; i < clowdVector.size(); i++) {
			Clowd c = (Clowd)clowdVector.elementAt(i);
			if (c.getY()>App.SCREEN_HEIGHT) {
				clowdVector.removeElement(c);
				i--;
			}
		}	
	}
	
	
	/**
	 * Draws every cloud in the shared list, not only this one.
	 */
	public void paint(Graphics g){
		for (int i = 0; i < clowdVector.size(); i++) {
			Clowd c = (Clowd)clowdVector.elementAt(i);
			g.drawImage(c.getImage(), c.getX(), c.getY(), 0);
		}
		
	}
	
	public Image getImage(){
		return clowd;
	}
	
	public void setImage(Image clowd){
		this.clowd = clowd;
	}
	public int getX(){
		return x;
	}
	
	public void setX(int x){
		this.x = x;
	}
	
	public int getY(){
		return y;
	}
	
	public void setY(int y){
		this.y = y;
	}
	
}
