package com.torsato.main;

import com.torsato.app.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BurgerContainer{
	public Vector vector = new Vector();
	private callBack mCallBack;
	public BurgerContainer(callBack aCallBack){
		this.mCallBack = aCallBack;
		// The cloud list is static and shared, so each new container starts with no clouds.
		if (Clowd.clowdVector.size()>0) {
			Clowd.clowdVector.removeAllElements();
		}
	}
	Clowd clowd;
	private int[] clowdX  = new int[]{-100, -50, 0, 50, 85, 150, 200};
	boolean status;
	public void addElement(Burger burger){
		vector.addElement(burger);
		// A matching id lowers that result's remaining count. The last recipe id sets isResult.
		// A piece that matches no result (the last one is passed) costs one tip, with vibration if
		// enabled, but only while no match has occurred, because status is never reset afterwards.
		for (int i = 0; i < Result.vector.size(); i++) {
			Result result = (Result) Result.vector.elementAt(i);
			if (burger.getId()==result.getId()) {
				result.setItems(result.getItems()-1);
				status = true;
			}else if (burger.getId()==App.recipeName.length-1) {
				Result.isResult = true;
			}
			else if (i == Result.vector.size()-1 && burger.getId()!=result.getId() && Result.tip>0 && !status) {
				status = false;
				if (Setting.isViberation) {
					App.startViberation(50);
				}
				Result.tip--;
				break;
			}
		}
		// Every fifth piece spawns a cloud 150 px above the top, using clowd0.png or clowd1.png.
		if (vector.size()%5==0) {
			clowd = new Clowd(App.createImage("clowd"+App.getRandom(2)+".png"), clowdX[App.getRandom(clowdX.length)], -150);
			Clowd.addElement(clowd);
		}	
		// From the sixth piece on, all pieces and clouds shift down by half the new piece's
		// height. A 40 px piece moves them 20 px.
		if (vector.size()>5) {
			for (int i = 0; i < vector.size(); i++) {
				Burger  b = (Burger) vector.elementAt(i);
				b.setY(b.getY()+(burger.getHeight()/2));
			}
			for (int i = 0; i < Clowd.clowdVector.size(); i++) {
				Clowd  c = (Clowd) Clowd.clowdVector.elementAt(i);
				c.setY(c.getY()+(burger.getHeight()/2));
			}
		}
	}
	
	public void paint(Graphics g){
		for (int i = 0; i < vector.size(); i++) {
			Burger  b = (Burger) vector.elementAt(i);
			b.paint(g);
		}
	}
	
	boolean pressedState;
	/**
	 * Index 0 is the bottom piece and the last index is the top piece. The vector must not be
	 * empty, or elementAt throws.
	 */
	public boolean pointerPressed(int x, int y){
		Burger  b = (Burger) vector.elementAt(0);
		Burger  b2 = (Burger) vector.elementAt(vector.size()-1);
		if (x>b.getX() && y>b2.getY() && x<b.getX()+b.getWidth() && y<b.getY()+b.getHeight()) {
			pressedState = true;
			// Each piece takes its drag origin from this press.
			for (int i = 0; i < vector.size(); i++) {
				((Burger) vector.elementAt(i)).pointerPressed(x, y);
			}
			return true;
		}
		return false;
	}
	
	
	public void pointerDragged(int x, int y){
		if (pressedState) {
			// Each piece is dragged, then aligned to the bottom piece's x, so the stack moves as
			// one column.
			for (int i = 0; i < vector.size(); i++) {
				Burger  b1 = (Burger) vector.elementAt(0);
				Burger  b = (Burger) vector.elementAt(i);
				b.pointerDragged(x, y);
				b.setX(b1.getX());
				mCallBack.callRepaint(b1.getX()-50, b.getY()-50, b.getWidth()+100, b1.getHeight()+100);
			}
			
		}
	}
	
	public void pointerRelased(int x, int y){
		pressedState = false;
	}
	public void setXforSensor(int value){
		for (int i = 0; i < vector.size(); i++) {
			Burger  b = (Burger) vector.elementAt(i);
			b.setX(b.getX()-value);
		}
	}
	interface callBack {
		public void callRepaint(int xcordi, int ycordi, int width, int height); 
	}
}
