/*
 * Runs the game screen. It loads images, places the angle and close-line sprites, lays yellow
 * balls into three boxes and starts a thread that updates BallContainer then BoxContainer and
 * repaints until App.THREAD_STATUS is cleared. A press releases boxes through BoxContainer and
 * opens the line; a release closes it. Once BoxContainer reports game over, the loop only
 * repaints, and the game-over image and restart button appear. The buttons, and when
 * TwistMidlet.IsAsha is set a Back command, stop the loop and switch screens through TwistMidlet.
 */
package com.torsato.main;

import torvozo.Torvozo;

import com.torsato.app.App;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class TwistCanvas extends GameCanvas implements Runnable,Button.callBack,Torvozo.Callback {
	private Image img_bg = null, img_outline = null;
	// angle left sprite object
	static Sprite sprite_Angle_Left = null;

	// angle right
	static Sprite sprite_Angle_Right = null;

	// close line
	static Sprite sprite_CloseLine = null;

	// open line image object
	private Image img_OpenLine = null;

	// close line image object
	private Image img_CloseLine = null;

	// Game over image object
	private Image img_GameOver = null;
	
	// Red ball image object
	public static Image ball_Red = null;
	
	// Green Ball image object
	public static Image ball_Green = null;
	
	// Yellow Ball image object
	public static Image ball_Yellow = null;
	
	// balls per row in each box
	private final int row[] = { 4, 5, 4 };
	
	// rows of balls in each box
	private final int col[] = { 7, 9, 7 };
	
	// order in which the boxes are filled
	private final int fillOrder[] = { 0, 2, 1 };

private int countId;
private Thread thread;
private Ball ball;
	public BallContainer ballContainer = null;
	private BoxContainer boxContainer = null;
	
	private Button button_Back=null,button_Restart=null;
	/**
	 * Constructor of TwistCanvas
	 */
	public TwistCanvas() {
		// Passing true suppresses key events for game keys; this screen handles pointer events
		// only.
		super(true);
		setFullScreenMode(true);
		img_bg = App.createImage("main/bg.png");
		img_outline = App.createImage("main/outline.png");
		img_OpenLine = App.createImage("main/line_open.png");
		img_CloseLine = App.createImage("main/line_close.png");
		img_GameOver = App.createImage("gameover.png");
		
		// These sprites are static because BoxContainer reads them for ball collisions, so they
		// must exist before the update thread starts.
		sprite_Angle_Left = new Sprite(App.createImage("main/left.png"));
		sprite_Angle_Left.setPosition(22, 60);

		sprite_Angle_Right = new Sprite(App.createImage("main/right.png"));
		sprite_Angle_Right.setPosition(130, 60);

		sprite_CloseLine = new Sprite(img_CloseLine);
		sprite_CloseLine.setPosition(100, 200);

		ball_Green = App.createImage("main/green.png");
		ball_Red = App.createImage("main/red.png");
		ball_Yellow = App.createImage("main/yellow.png");

		boxContainer = new BoxContainer();
		ballContainer = new BallContainer(boxContainer);
	
		// Balls are added box by box in fillOrder 0, 2, 1. With 4 by 7, 4 by 7 and 5 by 9 balls
		// that is 28, 28 and 45, so the middle box's balls are added last and fall first. For box
		// 2, k 0 gives x 30 + 136 = 166; box 1 is shifted 5 left.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < col[fillOrder[i]]; j++) {
				for (int k = 0;	k < row[fillOrder[i]]; k++) {
					int x = 30 + 68 * fillOrder[i] + ball_Red.getWidth() * k;
					int y = 68 + ball_Red.getWidth() * j;
					if (fillOrder[i] == 1) {
						x = 30 + 68 * fillOrder[i] + ball_Red.getWidth() * k - 5;
					} 
					ball = new Ball(ball_Yellow, x, y, countId);
					ballContainer.addElement(ball);
					countId++;
				}
			}
		}
		
		button_Back=new Button("button/back.png","button/backp.png",getWidth()-40,getHeight()-40,0,this);
		button_Restart=new Button("button/restart.png","menu/press.png",(getWidth()-45)/2,240,1,this);
		
		if(TwistMidlet.IsAsha){
			Command mBack=new Command("Back",Command.BACK,0);
			addCommand(mBack);
			setCommandListener(new CommandListener() {
				
				@Override
				public void commandAction(Command c, Displayable d) {
					if(c.getLabel() == "Back"){
						stopGame();
						TwistMidlet.mMidlet.callMainMenu();
					}
				}
			});
		}
		// Set before starting the thread, since run exits as soon as the flag is false.
		App.THREAD_STATUS=true;
		thread=new Thread(this);
		thread.start();
	}

	protected void showNotify() {   
        TwistMidlet.torvozo.registerForUP(this);
        TwistMidlet.torvozo.unregisterDown();
	}
	
	/**
	 * To display canvas contents
	 * 
	 * @param g
	 */
	public void paint(Graphics g) {
		g.drawImage(img_bg, 0, 0, 0);
		g.drawImage(img_outline,
				(getWidth() - img_outline.getWidth()) / 2,
				(getHeight() - img_outline.getHeight()) / 2, 0);

		sprite_Angle_Left.paint(g);
		sprite_Angle_Right.paint(g);
		sprite_CloseLine.paint(g);

		ballContainer.paint(g);

		boxContainer.paint(g);
		button_Back.paint(g);
		if (boxContainer.isGameOver) {
			g.drawImage(img_GameOver, (App.SCREEN_WITDH - img_GameOver.getWidth()) / 2, 38, 0);
			button_Restart.paint(g);
		}
		// Drawn last so it sits above the game.
		TwistMidlet.torvozo.paintAd(g);
	}

	/**
	 * To check collision for pointer event
	 * 
	 * @param x
	 *            pointer x coordinate
	 * @param y
	 *            pointer y coordinate
	 */
	protected void pointerPressed(int x, int y) {
		// Any press releases boxes, wherever it lands.
		boxContainer.pointerPressed(x, y);
		// Swapping the close-line image also changes the sprite used for collisions, until
		// pointerReleased restores it.
		sprite_CloseLine.setImage(img_OpenLine, img_OpenLine.getWidth(),img_OpenLine.getHeight());
		sprite_CloseLine.setPosition(98, 200);
		 button_Back.pointerPressed(x, y);
		 if ( boxContainer.isGameOver){
		 button_Restart.pointerPressed(x, y);
		 }
		 TwistMidlet.torvozo.adClicked(x, y);
		 repaint();

	}

	/**
	 * To pointer released 
	 */
	protected void pointerReleased(final int x, final int y) {
			sprite_CloseLine.setImage(img_CloseLine, img_CloseLine.getWidth(),img_CloseLine.getHeight());
			sprite_CloseLine.setPosition(100, 200);
	}
	
	
	/**
	 * To stop this Canvas
	 */
	private void stopGame(){
		// Only clears the shared flag; the loop ends after its current sleep and repaint.
		App.THREAD_STATUS=false;
		if(thread!=null){
			thread=null;
		}
	}

	@Override
	public void run() {
while (App.THREAD_STATUS) {
// After game over, the loop keeps repainting without updating. It ends only when stopGame
// clears THREAD_STATUS, which this loop must not set back.
if(boxContainer.isGameOver){
	App.sleepThread(App.SLEEP_TIME);
	
}else{
	// Balls update before boxes, so boxes made from this tick's collisions are in place for the
	// game-over check and the falling-ball pass.
	ballContainer.update();
	boxContainer.update();
	App.sleepThread(App.SLEEP_TIME);
	}
repaint();
}
	}

	@Override
	public void buttonClicked(int buttonId){
		// Both buttons stop the loop first; id 0 is the back button and 1 is restart, as assigned
		// when they were built.
		stopGame();
		switch (buttonId) {
		case 0:
			TwistMidlet.mMidlet.callMainMenu();
			break;
		case 1:
			TwistMidlet.mMidlet.callTwistCanvas();
			break;
		}
	}
	
	
	public void callRepaint(int xcordi,int ycordi,int width,int height){
		 repaint(xcordi,ycordi, width, height);
	}
}
