/*
 * Shows the privacy policy text from a jar resource in a Form whose only command, Back, returns to
 * the main menu.
 */
package com.torsato.gen;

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
                // Reacts to any command; Back is the only one added.
                TwistMidlet.mMidlet.callMainMenu();
            }
        });
        TwistMidlet.mMidlet.getDisplay().setCurrent(form);
    }


    /**
     * Reads the resource one byte at a time and casts each byte to char, so no charset decoding
     * happens; any exception, including a missing resource, leaves the result null.
     */
    private String ReturnString() {
        String mPPString = null;
        System.err.println("yes");
        InputStream mInputStream = getClass().getResourceAsStream("/res/Torsato_Privacy_Policy_Nokia.txt");

        try {
            StringBuffer sb = new StringBuffer();
            int chr;

            while ((chr = mInputStream.read()) != -1) {
                sb.append((char) chr);

            }

            mPPString = sb.toString();
            mInputStream.close();
        } catch (Exception ioe) {
        }

        return mPPString;
    }
}
