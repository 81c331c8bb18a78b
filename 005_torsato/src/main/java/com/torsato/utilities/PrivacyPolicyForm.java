/*
 * Builds and shows, as soon as it is constructed, a form holding the text of the resource named
 * after AppProperty.VENDOR_NAME plus " Privacy Policy.txt"; its Back command returns to the main
 * menu.
 */
package com.torsato.utilities;

import com.torsato.general.AppProperty;
import com.torsato.main.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm {
	public PrivacyPolicyForm(){
		displayPrivacyPolicyForm();
	}
	public void displayPrivacyPolicyForm() {
		final Form mForm;
		
		mForm=new Form("Privacy Policy");
			mForm.append(ReturnString());
			
			Command mback=new Command("Back",Command.BACK,1);
			mForm.addCommand(mback);
			
		mForm.setCommandListener(new CommandListener() {
			
			public void commandAction(Command c, Displayable d) {
				TwistMidlet.mMidlet.StartMainMenu();
			}
		});
		TwistMidlet.mDisplay.setCurrent(mForm);
	}
	private String ReturnString()
	{
		String mPPString=null;
		System.err.println("yes");
		InputStream mInputStream = getClass().getResourceAsStream("/"+AppProperty.VENDOR_NAME+" Privacy Policy.txt");
		StringBuffer sb;
		try {
			sb = new StringBuffer();
			 int chr; 
			 while((chr = mInputStream.read()) != -1) sb.append((char)chr);
			 mPPString = sb.toString();
			 mInputStream.close();
		} catch (Exception e) {	}
		// Stays null if the resource cannot be read.
		return mPPString;
	}
	

}
