package com.torsato.utilities;

import com.torsato.general.AppProperty;
import com.torsato.main.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

    /***************************************************************************
     * class Name        : PrivacyPolicyForm.java                                     *
     *
     * It shows privacy policy of your application in a Form, read from the
     * "<vendor name> Privacy Policy.txt" resource at the resource root.
     * 
     **************************************************************************/
public class PrivacyPolicyForm {

    /**
     * Creating the object shows the form immediately, with no separate call needed.
     */
    public PrivacyPolicyForm()
    {
        this.displayPrivacyPolicyForm();
    }

    /**
     * public void displayPrivacyPolicyForm()
     * 
     * This method will display privacy policy.
     *
     */
    public void displayPrivacyPolicyForm()
    {
        Form form = new Form("Privacy Policy");
        form.append(ReturnString());
        Command mback = new Command("Back", Command.BACK, 1);
        form.addCommand(mback);
        form.setCommandListener(new CommandListener() {

            // Back always returns to the main menu, whatever screen came before.
            public void commandAction(Command c, Displayable d) {
                
                    TwistMidlet.mMidlet.StartMainMenu();
                
            }
        });
        TwistMidlet.mDisplay.setCurrent(form);
    }
    /**
     * private String ReturnString()
     *
     * returns privacy policy from Privacy Policy.txt
     * @return String
     */
    private String ReturnString()
    {
        String mPPString = null;
        System.err.println("/" + AppProperty.VENDOR_NAME + " Privacy Policy.txt");
        // The leading slash makes the path absolute from the root of the JAR. getResourceAsStream
        // returns null when the file is absent.
        InputStream mInputStream = this.getClass().getResourceAsStream("/" + AppProperty.VENDOR_NAME + " Privacy Policy.txt");
        try
        {
            StringBuffer sb = new StringBuffer();
            int chr;
            while ((chr = mInputStream.read()) != -1)
            {
                // Each byte becomes one char, so only single-byte encoded text is read as written.
                sb.append((char) chr);
            }

            mPPString = sb.toString();
            mInputStream.close();
        }
        catch (Exception e)
        {
        }

        // This is null when the resource is missing or reading fails.
        return mPPString;
    }
}
