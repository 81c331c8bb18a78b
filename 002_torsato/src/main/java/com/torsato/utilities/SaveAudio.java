/*
 * Writes a byte array to a file in the device's tones folder, whose URL comes from the
 * fileconn.dir.tones system property, and shows an info alert on success; any exception is printed
 * and the stream and connection are closed quietly.
 */
package com.torsato.utilities;

import com.torsato.main.TwistMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveAudio 
{
     FileConnection fcDir,fcFile;
	 String pRoot = "Phone:/";
	 OutputStream os;
	 public void writeToFile( byte[] rawImg,String photoDir,String imageName)
	 {
		 try{
			 String s=System.getProperty("fileconn.dir.tones");
			 
			 fcFile = (FileConnection)Connector.open(s+imageName,Connector.READ_WRITE);
			 // Any existing file of that name is deleted first, since create() fails on a file
			 // that already exists.
			 if(fcFile.exists()){
			 fcFile.delete();	
			 }
			fcFile.create();
			
			os = fcFile.openOutputStream();
			
			os.write(rawImg);
		
			os.flush();
			os.close();
			fcFile.close();
			TwistMidlet.mDisplay.setCurrent(new Alert("", imageName+" saved to tones", null, AlertType.INFO));
		  }
		  catch( Exception e )
		  {
			System.err.println("error "+e );
			try { os.close(); } catch (Exception ex) { }
			try { fcFile.close(); } catch (Exception ex) { }
		  }
	 }
}
