/*
 * Holds the dropping balls. On each update, while fewer than 15 boxes exist, it moves the
 * last-added ball down 5 pixels and drops it once BoxContainer turns it into a box or it passes
 * the screen bottom.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BallContainer {

	public Vector vector_Ball = new Vector();
	private final  BoxContainer boxContainer;
	private Box box=null;
	public BallContainer(BoxContainer boxContainer){
		this.boxContainer=boxContainer;
	}
	public void update(){
		Runtime.getRuntime().gc();
		
		if(boxContainer.vector_Box.size()<15){
			for(int i=0;i<App.getRandom(1, 3);i++){
				if(vector_Ball.isEmpty()){
					break;
				}else{
					// Only the last element moves, so balls fall one at a time, in reverse order
					// of adding.
					Ball ball=(Ball) vector_Ball.elementAt(vector_Ball.size()-1);
					 if(boxContainer.checkCollisionWithBall(ball)){
						vector_Ball.removeElement(ball);
					}else{
						ball.setY(ball.getY()+5);
						if(ball.getY()>App.SCREEN_HEIGHT){
							vector_Ball.removeElement(ball);
						}
			 		}
				}
			}
		}
	}
	public void addElement(Ball ball){
		vector_Ball.addElement(ball);
	}

	public void paint(Graphics g){
		
		for(int i=0;i<vector_Ball.size();i++){
			Ball ball=(Ball) vector_Ball.elementAt(i);
			ball.paint(g);
		}
	}
}
