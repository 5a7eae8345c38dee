/*
 * Shows a splash frame, runs the loader thread to completion, and checks that the frame now holds
 * the 400×200 image, has its size and sits at the centre of the screen.
 */
package SplashScreen;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * Splash screen job: the loader puts the image in the frame, sized to it and centered.
 */
public class CL_AsyncImageLoaderTest
{
	@Test
	public void loaderShowsImageCentered() throws Exception
	{
		CL_SplashScreen splashScreen = new CL_SplashScreen();
		splashScreen.setUndecorated(true);
		// Starting at 1×1 means the later size check shows that the loader resized the frame.
		splashScreen.positionAtCenter(1, 1);
		splashScreen.setVisible(true);
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen);
		loader.start();
		loader.join();
		ImageIcon image = (ImageIcon)((JLabel)splashScreen.getContentPane().getComponent(0)).getIcon();
		assertEquals(400, image.getIconWidth());
		assertEquals(200, image.getIconHeight());
		assertEquals(new Dimension(400, 200), splashScreen.getSize());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Integer division: on a 1920×1080 screen, x is 760 and y is 440.
		assertEquals((screen.width - 400) / 2, splashScreen.getX());
		assertEquals((screen.height - 200) / 2, splashScreen.getY());
		splashScreen.dispose();
	}
}
