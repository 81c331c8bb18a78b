/*
 * Moves a sprite in fixed steps from a start point toward a tap target. ProperNextXY is built once
 * from the start, target and SPEED, and each updatePosition() adds its next x and y step to the
 * sprite position. Id 0 marks the resting ball, which Background never moves or removes.
 */
package com.torsato.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ball {
	
	private Sprite ball;
	
	private int iniX , inyY ;
	private final int finX, finY;
	private int id ;
	private final ProperNextXY properNextXY;
	
	private final int SPEED = 10;
	
	public Ball(Image ball, int iniX, int iniY, int finX, int finY,int id)
	{
		this.ball = new Sprite(ball);
		this.iniX = iniX;
		this.inyY = iniY;
		this.finX = finX;
		this.finY = finY;
		this.id = id;
		this.ball.setPosition(this.iniX, this.inyY);
		// The step offsets are computed once here; setX and setY later change only the stored
		// start fields, not the sprite or these offsets.
		properNextXY = new ProperNextXY(this.iniX, this.inyY, this.finX, this.finY, SPEED);
		
	}
	
	public void updatePosition()
	{
		int x = getX() + properNextXY.getNextX();
		int y = getY() + properNextXY.getNextY();
		ball.setPosition(x, y);

	}
	
	public void drawBall(Graphics g)
	{
		ball.paint(g);
	}
	
	public Sprite getSprite()
	{
		return ball;
	}
	
	public void setSprite(Image ball)
	{
		this.ball.setImage(ball, ball.getWidth(), ball.getHeight());
	}
	
	public int getX()
	{
		return ball.getX();
	}
	
	public void setX(int x)
	{
		iniX = x;
	}
	
	public int getY()
	{
		return ball.getY();
	}
	
	public void setY(int y)
	{
		inyY = y;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
