/*
 * Builds a form that shows the privacy policy text read from a bundled resource, and returns to
 * the main menu when its Back command fires.
 */
package com.torsato.general;

import com.torsato.main.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm {

    public void displayPrivacyPolicyForm() {
        Form form = new Form("Privacy Policy");
        form.append(ReturnString());
        Command mback = new Command("Back", Command.BACK, 1);
        form.addCommand(mback);
        form.setCommandListener(new CommandListener() {

            public void commandAction(Command c, Displayable d) {
                TwistMidlet.mMidlet.StartMainMenu();
            }
        });
        TwistMidlet.mDisplay.setCurrent(form);
    }
    
    /**
     * Reads the resource one byte at a time and turns each byte into one char, so only single-byte
     * text comes out as written. Any exception, including a missing resource, leaves the result
     * null.
     */
    private String ReturnString()
    {	
    	String mPPString = null;
    	System.err.println("yes");
    	InputStream mInputStream = getClass().getResourceAsStream(
    					"/Torsato_Privacy_Policy_Nokia.txt");
        try {
        	StringBuffer sb = new StringBuffer();
        	int chr;
        	while((chr = mInputStream.read())!=-1)
            	{
            		sb.append((char)chr);
            	}
        	mPPString = sb.toString();
        	mInputStream.close();
        } catch (Exception e) {

        }
        return mPPString;
    }
}
