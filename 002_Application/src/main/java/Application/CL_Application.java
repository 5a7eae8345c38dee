/*
 * Shows a splash screen while a loader runs, waits three seconds, hides it, opens a web page in
 * the default browser if the desktop allows browsing, copies nine bundled JAR resources to the
 * default path under new names, then exits. All of this runs in the constructor, which main
 * triggers; the steps run strictly in sequence, so the copies finish before the exit call.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Path;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

public class CL_Application
{
	/**
	 * Captured once, when the class loads, from the directory the JVM started in.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	public static void main(String[] args)
	{	
		new CL_Application();
	}
	
	public CL_Application()
	{
		//SPLASH SCREEN
			//Create
			CL_SplashScreen splashScreen = new CL_SplashScreen();
			splashScreen.setUndecorated(true);
			splashScreen.positionAtCenter(1, 1);
			splashScreen.setVisible(true);
			
			//Async image loader
			CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen);
			loader.start();

			//Wait during pre-loading
			try 
			{
				// A fixed 3000 ms pause that does not wait on the loader; if interrupted, the
				// trace is printed and the splash is still hidden.
				Thread.sleep(3000);
			}
			catch (InterruptedException exception) 
			{
				exception.printStackTrace();
			}
			
			//Destroy
			splashScreen.setVisible(false);
			
		//Open redirection page in the browser
			if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				  try
				  {
					 // Any failure here is only printed, so the JAR copies below still run.
					 Desktop.getDesktop().browse(new URI("https://redirections.example/redirections.aspx?SOFTWARE=KI0"));
				  } 
				  catch (Exception exception)
				  {
					  exception.printStackTrace();
				  }
			}
		
		//Add JARS
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesChangeColorsToBlackAndWhiteRJ.jar"), new File(CL_Path.getDefault()+"/ImagesChangeColorsToBlackAndWhite.jar"));
			// As with the line above, each copy reads a classpath resource under /APP and writes
			// it to CL_Path.getDefault(), dropping the UX_ prefix and, where present, the RJ
			// suffix.
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesChangeColorsToGrayScalesRJ.jar"), new File(CL_Path.getDefault()+"/ImagesChangeColorsToGrayScales.jar"));
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesChangeColorsToPaintingsRJ.jar"), new File(CL_Path.getDefault()+"/ImagesChangeColorsToPaintings.jar"));
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesChangeColorWhiteToTransparentRJ.jar"), new File(CL_Path.getDefault()+"/ImagesChangeColorWhiteToTransparent.jar"));
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesChangeFormatRJ.jar"), new File(CL_Path.getDefault()+"/ImagesChangeFormat.jar"));
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesCreateAnimatedGIF.jar"), new File(CL_Path.getDefault()+"/ImagesCreateAnimatedGIF.jar"));
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesCreateTearUpPNG.jar"), new File(CL_Path.getDefault()+"/ImagesCreateTearUpPNG.jar"));
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesCreateThumbnails.jar"), new File(CL_Path.getDefault()+"/ImagesCreateThumbnails.jar"));
			// The System.exit call that follows ends the JVM, including any loader thread still
			// running.
			CL_File.copy(getClass().getResourceAsStream("/APP/UX_ImagesVisio.jar"), new File(CL_Path.getDefault()+"/ImagesVisio.jar"));
		
		//EXIT
			System.exit(0);
	}
}
