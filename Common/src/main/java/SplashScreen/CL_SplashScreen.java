package SplashScreen;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Frame of the splash screen, shown while the image is loaded.
 */
public class CL_SplashScreen extends JFrame
{
	/**
	 * Gives the frame the size and puts it at the center of the screen
	 * @param _width width of the frame
	 * @param _height height of the frame
	 */
	public void positionAtCenter(int _width, int _height)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Integer division: for a 1920 wide screen and a 400 wide frame, x is 760; a frame wider
		// than the screen gets a negative x.
		setBounds((screen.width - _width) / 2, (screen.height - _height) / 2, _width, _height);
	}
}
