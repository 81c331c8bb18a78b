package com.torsato.main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Glass {
	private Image glass;
	private int id;
	private int x,y;
	private int rotateValue;
	private String color;
	private int round;
	/**
	 * Six glasses. The color also names their image files, "glass/<color>.png" and the tipped
	 * "glass/<color>1.png".
	 */
	public static final String glass_Color[] = { "white", "white","white","green","green","red"};
	public Vector ballVector=new Vector();
//glass ball x coordinate
		final int ballX[] = {25,20,30,15,25,35,19,34,10,18,24};
		
		//glass ball y coordinate
		final int ballY[] = {43,33,33,25,25,25,17,17,10,10,10};
/**
 * Constructor of Glass class
 * @param glass It's image
 * @param x It's x coordinate
 * @param y It's y coordinate
 * @param id It's Glass Id
 * @param color It's Color 
 */
	public Glass(Image glass,int x,int y,int id,String color) {
		this.glass=glass;
		this.id=id;
		this.x=x;
		this.y=y;
		this.color=color;
	}

	public void addBallinGlass(GlassBall glassBall){
		// A glass holds at most ballX.length (11) balls. Extra balls are dropped without notice.
		if(ballVector.size()<ballX.length){
			ballVector.addElement(glassBall);	
		}
	}
	
	public void removeBallFromGlass(){
		ballVector.removeAllElements();
	}
	
	
	
	public int getNoOfBalls(){
		return ballVector.size();
	}
	public void paint(Graphics g){
		g.drawImage(this.glass, x, y, 0);
		for(int i=0;i<ballVector.size();i++){
			GlassBall glassBall=(GlassBall) ballVector.elementAt(i);
			g.drawImage(glassBall.getImage(), glassBall.getX(), glassBall.getY(), 0);
		}
	}
	
	public void setRotateValue(int rotateValue) {
		this.rotateValue = rotateValue;
	}

	public int getRotateValue() {
		return rotateValue;
	}

	public int getX(){
		return x;
	}

	public void move_GlassBall(){
		for(int i=0;i<ballVector.size();i++){
			GlassBall glassBall=(GlassBall) ballVector.elementAt(i);
		// Below 180 degrees, the balls ride in fixed slots offset from the glass, raised 5 px once
		// the rotation passes 10. From 180 on they fall at three times GLASS_SPEED per tick.
		if(rotateValue <180){
		if(rotateValue>10){
			glassBall.setY(getY()+ballY[i]-5);
		}else{
			glassBall.setY(getY()+ballY[i]);
		}
		
		glassBall.setX(getX()+ballX[i]);
		}else{
			glassBall.setY(glassBall.getY()+3*GlassContainer.GLASS_SPEED);
		}
		}
	}
	
	public void setX(int x){
		this.x=x;
	}
	
	public int getY(){
		return y;
	}
	
	public void setY(int y){
		this.y=y;
	}
	
	/**
	 * To Get the image of glass
	 * @return send glass image
	 */
public Image getImage() {
	return glass;
}

public void setImage(Image glass) {
	this.glass = glass;
}

/**
 * To set Color like white, red,green
 */
public void setColor(String color) {
	this.color = color;
}
public String getColor() {
	return color;
}
public int getId() {
	return id;
}

public void setId(int id) {
	this.id = id;
}

public int getWidth(){
	return glass.getWidth();
	
}

public int getHeight(){
	return glass.getHeight();
}

/**
 * GlassContainer sets this false on the way down and true along the bottom, and setRound only acts
 * while it is true.
 */
boolean status=true;
public void setStatus(boolean status){
	this.status=status;
}

public boolean getStatus(){
	return status;
}

/**
 * Set a round value of glass
 * @param round
 */
public void setRound(int round) {
	// Ignored while status is false. This keeps one descent from counting as several rounds.
	if(status){
		this.round = round;
	}
	
}

public int getRound() {
	return round;
}

}
