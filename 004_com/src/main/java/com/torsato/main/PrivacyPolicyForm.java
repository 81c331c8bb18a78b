/*
 * Shows the privacy policy text in a Form with a Back command that returns to the main menu. The
 * text is read from a bundled resource one byte at a time, and each byte is cast to a char, so
 * only single-byte text comes out as written.
 */
package com.torsato.main;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm
{

    public void displayPrivacyPolicyForm()
    {
        Form form = new Form("Privacy Policy");
        // The whole text is appended as a single string item.
        form.append(ReturnString());

        Command mback = new Command("Back", Command.BACK, 1);
        form.addCommand(mback);
        form.setCommandListener(new CommandListener()
        {

            public void commandAction(Command c, Displayable d)
            {
                TwistMidlet.mMidlet.mainMenu();
            }
        });
        TwistMidlet.mMidlet.getDisplay().setCurrent(form);

    }

    private String ReturnString()
    {
        String mPPString = null;
        System.err.println("yes");
        InputStream mInputStream = getClass().getResourceAsStream("/res/Torsato_Privacy_Policy_Nokia.txt");
        try
        {
            StringBuffer sb = new StringBuffer();

            int chr;

            while ((chr = mInputStream.read()) != -1)
            {
                sb.append((char) chr);
            }
            
            mPPString = sb.toString();
            mInputStream.close();

        }
        catch (Exception e)
        {
        }

        // Returns null when reading throws, because the empty catch leaves mPPString unset.
        return mPPString;
    }
}
