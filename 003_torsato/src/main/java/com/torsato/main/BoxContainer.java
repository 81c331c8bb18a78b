package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.PlaySound;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BoxContainer implements PlaySound.CallBack{
	// array for ball x coordinate
	final int BALL_X[] = { 124,110, 100, 118, 106, 124, 112, 100, 118, 106, 100,  //0-11
			 127, 111, 120, 137,108, 91, 147, 130, 			//12-19
			  100, 140, 116, 125, 81, 90, 134, 106, 96, 117,	//20-29
			 72, 157, 80, 147, 88, 103, 155, 144, 129, 113,	//30-39
			 94, 123, 137, 131, 101, 112, 168 					//40-46
	};
	// array for ball y coordinate
	final int BALL_Y[] = { 215,215, 215, 207,207, 200, 200, 200, 192, 192, 185, 	//0-11
			187,185,  180, 184, 178, 181, 179, 177, 176,  			//12-20
			173, 171, 169, 178, 173,166, 167, 167, 163, 175, 		//21-30
			175, 169, 172, 164, 158, 165, 164, 160, 155, 157,	  	//31-40
			153, 156, 148, 150, 145, 172  							//41-46
	};

	public Vector vector_Box = new Vector();
	private final Vector vector_Falling=new Vector();
	private Glass glass;
	public final GlassContainer glassContainer;
	private int randomValue;
	public boolean isGameOver;
	private PlaySound playSound;
/**
 * @BoxContainer constructor
 */
	public BoxContainer() {
		// Built before the loop below because every glass is added to it.
		glassContainer=new GlassContainer(this);
		for(int i=0;i<Glass.glass_Color.length;i++){
			// All glasses start at x 190 and are spaced 150 px apart above the screen (glass i at
			// y = -150*i, so glass 5 is at -750), which makes them enter one after another.
			glass=new Glass(App.createImage("glass/"+Glass.glass_Color[i]+".png"),190,-150*i,i,Glass.glass_Color[i]);
			glassContainer.addElement(glass);
		}
		playSound =new PlaySound(this);
	}
	public boolean checkBox;
	
	/**
	 * To check whether any glass is empty
	 * @return true if some glass has no balls else return false
	 */
	private boolean checkGlassBall(){
		Glass glass;
		for(int i=0;i<glassContainer.vector_Glass.size();i++){
			 glass=(Glass) glassContainer.vector_Glass.elementAt(i);
			 if(glass.getNoOfBalls()<1){
				 return true;
			 }
		}
		return false;
	}
	
	/**
	 * To update box everything on every tick
	 */
	public void update(){
		// Game over needs at least one glass to have been added (checkGlass) and every glass to be
		// gone. checkGlassBall is always false on an empty vector. Once isGameOver is set, the
		// canvas loop stops calling update, so this block runs only once.
		if(glassContainer.checkGlass && glassContainer.vector_Glass.size()<1 && checkGlassBall() ==false){
			isGameOver=true;
			glassContainer.setScoreAndLevel();
			playSound.playSample("sound/end.mp3", false, 1, "audio/mpeg");
		}
		// Falling balls are advanced after the glasses move, so their catch test uses this tick's
		// glass positions.
		glassContainer.moveGlass();
		removeElement();
	}
	
	/**
	 * To check collision between boxball and ball
	 * @param ball
	 * @return true if collision occurs else return false
	 */
	private boolean checkWithBall(Ball ball){
		// Stops at the first overlap. With pixelLevel false this is a bounding-rectangle test
		// only.
		for(int i=0;i<vector_Box.size()&&!vector_Box.isEmpty();i++){
			Box box =(Box) vector_Box.elementAt(i);
			if(ball.getSprite().collidesWith(box.getImage(), box.getX(), box.getY(), false)){
				return true;
			}
		}
		return false;
	}

	/**
	 * To check collision between Ball vs angle,closeline,boxball
	 * @param ball
	 * @return true if collision occurs else return false
	 */
	public boolean checkCollisionWithBall(Ball ball) {
		// The ball becomes a white Box at its current position and keeps its id. The caller
		// removes the ball itself.
		if (ball.getSprite().collidesWith(TwistCanvas.sprite_Angle_Left, true) || ball.getSprite().collidesWith(TwistCanvas.sprite_Angle_Right, true)||ball.getSprite().collidesWith(TwistCanvas.sprite_CloseLine, true)||checkWithBall(ball)) {
			Box box = new Box(ball.getImage(), ball.getX(), ball.getY(), ball.getId(),"white");
			addElement(box);
			return true;
		}
		return false;
		
	}

	/**
	 * To check collision between Glassball vs Box 
	 * @param glassBall
	 * @return true if collision occurs else return false
	 */
	public boolean checkCollisionWithGlassBall(GlassBall glassBall) {
		// Any glass ball below y 128 becomes a box with the glass's id and the ball's color. The
		// caller takes it out of the glass.
		if (glassBall.getY() > 128) {
			Box box = new Box(glassBall.getImage(), glassBall.getX(), glassBall.getY(), glassBall.getGlassID(),glassBall.getColor());
			addElement(box);
			return true;
		}
		return false;
	}

/**
 * Reset ball  to their desired position
 */
	private void resetBallPosition() {
		// Every add lays out the whole stack again by index. BALL_X and BALL_Y hold 46 entries
		// each, so vector_Box must never hold more than 46 boxes.
		for (int i = 0; i < vector_Box.size(); i++) {
			Box box = (Box) vector_Box.elementAt(i);
			box.setX(BALL_X[i]);
			// Boxes sit 25 px above the table values.
			box.setY(BALL_Y[i]-25);
		} 
	}
/**
 * To add new box
 * @param box
 */
	public void addElement(Box box){
		vector_Box.addElement(box);
		resetBallPosition();
		checkBox = true;
	}
	
/**
 * To remove item from fall Vector
 */
	public void removeElement(){
		// Each falling ball drops 5 px per tick. It is removed when a glass catches it or when it
		// passes y 320.
		for (int i = 0; i < vector_Falling.size(); i++) {
			Fall fall= (Fall) vector_Falling.elementAt(i);
			fall.setY(fall.getY() + 5);
			if (glassContainer.checkCollisionWithBoxBall(fall)) {
				playSound.playSample("sound/ballglass.mp3", false, 1, "audio/mpeg");
				vector_Falling.removeElement(fall);
				i--;
			}else{
				if (fall.getY() > App.SCREEN_HEIGHT) {
					vector_Falling.removeElement(fall);
					i--;
				}
			}
			
		}
	}
	
	/**
	 * To paint Box,glass element
	 */
	public void paint(Graphics g){
		for(int i =0;i<vector_Box.size();i++){
			Box box =(Box) vector_Box.elementAt(i);
			box.paint(g);
		}
		glassContainer.paint(g);
		for(int i=0;i<vector_Falling.size();i++){
			Fall fall=(Fall) vector_Falling.elementAt(i);
			fall.paint(g);
		}
	}
	
	int fallx[]={124, 116, 108, 122, 114, 106, 97, 89,82};
	public void pointerPressed(int x,int y){
		// The touch position is ignored, so any press releases boxes from the front of the stack.
		// The count is capped at the number of boxes.
		randomValue=App.getRandom(1, 5);
		if(randomValue >vector_Box.size()){
			randomValue=vector_Box.size();
		}
		for(int i=0;i<randomValue;i++){
			// Removal shrinks the vector, so releasing stops early. For example, with 4 boxes and
			// randomValue 3, two boxes are released, then 3 <= 2 fails.
			if(randomValue<=vector_Box.size()){
			 // The front box is always at 0, since each release removes it.
			 Box b =(Box) vector_Box.elementAt(0);
			 // fallx gives the x of the i-th released box, and i stays below randomValue.
			 Fall fall=new Fall(b.getImage(),fallx[i],b.getY(),b.getId(),b.getColor());
			vector_Falling.addElement(fall);
			vector_Box.removeElement(b);
			}
		}
	}
	@Override
	public void fileReachedEndOfMedia(int fileno) {
		
	}
}
