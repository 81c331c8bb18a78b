/*
 * Moves glasses around a loop: right along the top to x 190, down the right edge, left along the
 * bottom and up the left edge, where an empty glass is removed. Crossing the top tilts a glass and
 * tips its balls into boxes through BoxContainer. A glass scores the falling balls it catches and
 * recolours them to match itself. Best score and level are read from DataStore at construction and
 * written by setScoreAndLevel.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.DataStore;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GlassContainer {

	public final Vector vector_Glass = new Vector();
	private final BoxContainer boxContainer;
	/**
	 * Static and shared with Glass.move_GlassBall, which drops tipped balls at three times this
	 * rate.
	 */
	static int GLASS_SPEED=2;
	private int mScore,mLevel=0;
	public boolean checkGlass;
/**
 * Constructor of GlassContainer
 * @param boxContainer
 */
	public GlassContainer(BoxContainer boxContainer) {
		this.boxContainer = boxContainer;
		mBestScore=DataStore.readData( RMS_SCORE, "0");
		mBestLevel=DataStore.readData( RMS_LEVEL, "0");
	}

	/**
	 * To move all glass
	 * 
	 */
	public void moveGlass() {
		for (int i = 0; i < vector_Glass.size(); i++) {
			Glass glass = (Glass) vector_Glass.elementAt(i);
			glass.move_GlassBall();
			// Top edge: balls are tipped only while rotation is under 360, and the image swaps to
			// the tilted variant between 130 and 190 and back from 210.
			if (glass.getY() <= 5 && glass.getX() < 190) {
				glass.setX(glass.getX() + GLASS_SPEED);
				glass.setRotateValue(glass.getRotateValue() + GLASS_SPEED*2);
				if (glass.getRotateValue() < 360) {
					for(int j=0;j<glass.ballVector.size();j++){
						GlassBall glassBall=(GlassBall) glass.ballVector.elementAt(j);
						if (boxContainer.checkCollisionWithGlassBall(glassBall)) {
							glass.ballVector.removeElement(glassBall);
							j--;
						}
					}
					if (glass.getRotateValue() > 130 && glass.getRotateValue() < 190) {
						glass.setImage(App.createImage("glass/"+glass.getColor()+"1"+".png"));
					}
					if (glass.getRotateValue() >= 210) {
						glass.setImage(App.createImage("glass/"+glass.getColor()+".png"));
					}
				}
			} else if (glass.getX() >= 190 && glass.getY() < App.SCREEN_HEIGHT - glass.getHeight()) {
				glass.setY(glass.getY() + GLASS_SPEED);
				glass.setRotateValue(0);
				// setRound only counts while status is true, so the round rises once per descent,
				// on its first step, before status goes false.
				glass.setRound(glass.getRound()+1);
				setLevel();
				glass.setStatus(false);
			} else if (glass.getY() >= App.SCREEN_HEIGHT - glass.getHeight()	&& glass.getX() >= -10) {
				glass.setX(glass.getX() - GLASS_SPEED);
				glass.setStatus(true);
			} else if (glass.getX() < 0 && glass.getY() > 0) {
				glass.setY(glass.getY() - GLASS_SPEED);
				// The i-- keeps the following glass from being skipped after a removal.
				if(glass.getNoOfBalls()==0){
					vector_Glass.removeElement(glass);
					i--;
				}
			}

			}
		}
	   
	private void setScore(String ballcolor){
		// Red and green score 2, others 1; the colour is the falling ball's, taken before the
		// glass recolours it.
		if(ballcolor.equalsIgnoreCase("red") || ballcolor.equalsIgnoreCase("green")){
			mScore=mScore+2;
		}else{
			mScore++;
		}
	}
	

	/**
	 * <li> To set level for game- it will be increase after cycling the last glass   
	 */
	private void setLevel(){
     Glass glass=(Glass) vector_Glass.lastElement();
     if(glass.getRound()>=1 && glass.getStatus()){
    	 glass.setRound(0);
    	 // The post-increment tests the old level, so speed rises when leaving levels 0, 5, 10 and
    	 // so on: 0 to 1 gives 3, 5 to 6 gives 4, up to 7.
    	 if(mLevel++ % 5==0 && GLASS_SPEED<7){
    		 GLASS_SPEED++;
    	 }  
    }
  }
	
	private String mBestScore,mBestLevel="0";
	/**
	 * Field initializers run before the constructor body, so these keys are ready when it reads
	 * them.
	 */
	private String RMS_SCORE="score",RMS_LEVEL="level";
	/**
	 * To store the score and level
	 */
public void setScoreAndLevel(){
	int savedlevel=Integer.parseInt(mBestLevel);
	int savedScore=Integer.parseInt(mBestScore);
	if(mLevel>savedlevel){
        DataStore.writeData(RMS_LEVEL, String.valueOf(mLevel));	
	}
	if(mScore>savedScore){
		 DataStore.writeData(RMS_SCORE, String.valueOf(mScore));
	}
}	

/**
 * To check collision with glass
 * @param fall Fall object whose collision check with glass
 * @return true if ball intersect with glass else return false  
 */
	public boolean checkCollisionWithBoxBall(Fall fall){
	Glass glass;
	for(int i=0;i<vector_Glass.size();i++){
		glass=(Glass) vector_Glass.elementAt(i);
		// Hit window: strictly between 10 pixels inside each side of the glass, and within 20
		// pixels below its top.
		if(fall.getX()>glass.getX()+10 && fall.getY()>glass.getY() && fall.getX()<(glass.getX()+glass.getWidth())-10 && fall.getY()<glass.getY()+20){			
			// The flag adds and scores a ball once even if it overlaps for several frames; true is
			// still returned so the caller drops it.
			if(!fall.getisCollideWithGlass()){
				GlassBall glassBall=new GlassBall(fall.getImage(),fall.getColor(),glass.getX(),glass.getY(),glass.getId());
				fall.setCollideWithGlassStatus(true);
				glass.addBallinGlass(glassBall);
				setScore(glassBall.getColor());
				
				if(glass.getColor().equalsIgnoreCase("red")){
					glassBall.setImage(TwistCanvas.ball_Red);
					glassBall.setColor("red");
				}else if(glass.getColor().equalsIgnoreCase("green")){
					 glassBall.setImage(TwistCanvas.ball_Green);
					 glassBall.setColor("green");
				}
			}
			return true;
		   }
	}
	return false;
}

	/**
	 * Add new element in glass vector
	 * @param glass
	 */
public void addElement(Glass glass){
		vector_Glass.addElement(glass);
		checkGlass=true;
		
	}

	/**
	 * To display glass and its all related ball and data
	 * @param g
	 */
	public void paint(Graphics g){
		g.setColor(0xffffff);
		for(int i=0;i<vector_Glass.size();i++){
			Glass glass=(Glass) vector_Glass.elementAt(i);
			glass.paint(g);
		}
		g.setFont(App.medium);
		g.setColor(0x00ff00);
		g.drawString("Score", 30, 192, 0);
		g.drawString("Best", 165, 192, 0);
		
		g.setColor(0xffffff);
		g.drawString(""+mScore, 43, 208, 0);
		g.drawString(""+mBestScore, 172, 208, 0);
		
		g.setFont(App.small);
		g.setColor(0x01ffff);
		g.drawString("Level: "+mLevel, 30, 224, 0);
		g.drawString("Level: "+mBestLevel, 160, 224, 0);
	}

}
