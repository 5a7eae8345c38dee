package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Thread loading the splash image into the splash screen.
 */
public class CL_AsyncImageLoader extends Thread
{
	/**
	 * splashscreen receiving the image
	 */
	private CL_SplashScreen m_splashScreen;

	/**
	 * @param _splashScreen splashscreen receiving the image
	 */
	public CL_AsyncImageLoader(CL_SplashScreen _splashScreen)
	{
		m_splashScreen = _splashScreen;
	}

	/**
	 * Loads the image, shows it in the splashscreen, sized to the image and centered.
	 */
	@Override
	public void run()
	{
		ImageIcon image = new ImageIcon(CL_AsyncImageLoader.class.getResource("/SplashScreen/splash.png"));
		// This runs on the loader thread, not the event thread; validate afterwards lays out the
		// added label.
		m_splashScreen.getContentPane().add(new JLabel(image));
		// The frame takes the size of the image, 400x200 in the test.
		m_splashScreen.positionAtCenter(image.getIconWidth(), image.getIconHeight());
		m_splashScreen.validate();
	}
}
