package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_OptionOpenPane;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import net.sf.image4j.codec.bmp.BMPDecoder;
import net.sf.image4j.codec.bmp.BMPEncoder;

/**
 * Entry point that shows a splash screen, asks for a directory, then writes every visible bmp,
 * jpg, gif and png file in it to four sibling output folders, one per format.
 */
public class CL_Application
{
	/**
	 * directory containing the images to change
	 */
	private static File file = null;

	/**
	 * language of the panels
	 */
	public static String m_sLang = "FRA";
	/**
	 * style
	 */
	public static String m_sStyle = null;

	/**
	 * Current working directory
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");

	/**
	 * main
	 */
	public static void main(String []params)
	{
		/**
		 * splashscreen panel
		 */
		CL_SplashScreen splashScreen = new CL_SplashScreen();
		// Undecorated must be set before setVisible, since Swing refuses to change decoration on a
		// displayed frame.
		splashScreen.setUndecorated(true);
		// Positioning at the center of the desktop.
		splashScreen.positionAtCenter(1, 1);
		// Displays the splashscreen JFrame
		splashScreen.setVisible(true);
		// Objet asynchrone chargeant les images
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen);
		// Lancement du thread (asynchrone)
		loader.start();
		// le j-frame d'attente avec l'image 
		try
		{
			// splashscreen displayed for 3 seconds
			Thread.sleep(3000);
		}
		catch (InterruptedException e)
		{
			// An interrupted wait only shortens the splash; startup continues normally.
			e.printStackTrace();
		}
		// fermeture du j-frame splashscreen
		splashScreen.setVisible(false);
		
		
		Random rn = new Random();
		// nextInt(20) yields 0..19, so the browser page opens on about one launch in twenty.
		int iNumber = rn.nextInt(20);
		if (iNumber == 0)
		{
			if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					// Any failure to open the browser is printed and ignored so the conversion
					// still runs.
					Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=KI0"));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		rn = null;
		int iTrys = 0;
		// Stops after three cancelled or empty selections; file stays null and the program exits
		// without converting.
		while(file == null && iTrys < 3)
		{
			// select the directory
			file = CL_OptionOpenPane.showOpenDialogDirectory(null, new JFileChooser(), "IMAGES (*.bmp, *.jpg, *.gif, *.png)", "OK", file);
			// at most three tries
			iTrys = iTrys + 1;
		}
		// a directory has been selected
		if (file != null)
		{
			// Listed once, so files created later in the output subfolders are not picked up by
			// the loops below.
			File[] files = file.listFiles();
			// Output folders live inside the chosen directory; mkdirs is only attempted when the
			// folder is absent.
			String sOUTPath_BMP = file.getPath() + File.separator + "OUT_BMP" + File.separator;
			if (!(new File(sOUTPath_BMP)).exists())
				(new File(sOUTPath_BMP)).mkdirs();
			String sOUTPath_JPG = file.getPath() + File.separator + "OUT_JPG" + File.separator;
			if (!(new File(sOUTPath_JPG)).exists())
				(new File(sOUTPath_JPG)).mkdirs();
			String sOUTPath_GIF = file.getPath() + File.separator + "OUT_GIF" + File.separator;
			if (!(new File(sOUTPath_GIF)).exists())
				(new File(sOUTPath_GIF)).mkdirs();
			String sOUTPath_PNG = file.getPath() + File.separator + "OUT_PNG" + File.separator;
			if (!(new File(sOUTPath_PNG)).exists())
				(new File(sOUTPath_PNG)).mkdirs();
			
			// Kept outside the loop so the error dialog can name the file that was being processed
			// when an IOException left the loop.
			String sFilename = "";
			try
			{
				JDialog dialog = new JDialog();
				dialog.setTitle("ChangeFormatOfImages");
				dialog.addWindowListener(new WindowAdapter()
				{
					@Override
					public void windowClosing(WindowEvent e)
					{
						// Closing the progress window ends the whole program, abandoning the
						// remaining files.
						System.exit(0);
					}
				});
				JProgressBar pb = new JProgressBar(JProgressBar.HORIZONTAL);
				/**
				 * counter
				 */
				int count = 0;
				// First pass only counts eligible files so the progress bar maximum is known
				// before any conversion starts.
				for (int i=0; i<files.length; i++)
				{
					if (files[i].isHidden()==false && files[i].isFile() && CL_File.getExtension(files[i])!=null && (CL_File.getExtension(files[i]).equals("bmp") || CL_File.getExtension(files[i]).equals("jpg") || CL_File.getExtension(files[i]).equals("gif") || CL_File.getExtension(files[i]).equals("png")))
					{
						count = count + 1;
					}
				}
				// With no eligible file the maximum is 0 and the second loop writes nothing.
				pb.setMaximum(count);
				pb.setPreferredSize(new Dimension(200, 30));
				dialog.add(pb);
				dialog.pack();
				dialog.setResizable(false);
				dialog.setLocationRelativeTo(null);
				dialog.setVisible(true);

				// Must use the same filter as the counting pass, or the bar value and maximum
				// disagree.
				for (int i=0; i<files.length; i++)
				{
					if (files[i].isHidden()==false && files[i].isFile() && CL_File.getExtension(files[i])!=null && (CL_File.getExtension(files[i]).equals("bmp") || CL_File.getExtension(files[i]).equals("jpg") || CL_File.getExtension(files[i]).equals("gif") || CL_File.getExtension(files[i]).equals("png")))
					{
						pb.setValue(pb.getValue()+1);
						// Repaints synchronously because this loop runs without yielding to the
						// event thread.
						pb.update(pb.getGraphics());
						sFilename = files[i].getName();
						BufferedImage image = null;
						// Extension test is case-insensitive here, so a file passing the filter is
						// routed by its lower-cased path.
						if (files[i].getPath().toLowerCase().endsWith(".bmp"))
						{
							// bmp files are read with image4j
							image = BMPDecoder.read(files[i]);
						}
						else
						{
							image = ImageIO.read(files[i]);
						}
						// No registered reader decodes the content: stop like any other read error.
						if (image == null)
							throw new IOException("no reader can decode this image");
						/*
						 * Convert a transparent image to a non-transparent image:
						 * fully transparent black pixels become white.
						 */
						if (hasAlpha(image))
						{
							// jpg and bmp output have no alpha channel, so alpha images are
							// flattened to RGB first.
							image = makeTranslucentToWhite(image);
						}
						// image4j writes 8 bits only with a palette, so a grey image gets a grey palette over
						// its own pixels for the bmp
						BufferedImage bmp = image;
						if (image.getType() == BufferedImage.TYPE_BYTE_GRAY)
						{
							byte[] grey = new byte[256];
							for (int g=0; g<256; g++)
								grey[g] = (byte)g;
							bmp = new BufferedImage(new IndexColorModel(8, 256, grey, grey, grey), image.getRaster(), false, null);
						}
						// save as bmp
						BMPEncoder.write(bmp, new File(sOUTPath_BMP + files[i].getName().substring(0,files[i].getName().length()-CL_File.getExtension(files[i]).length()) + "bmp"));
						// save as jpg
						ImageIO.write(image, "jpg", new File(sOUTPath_JPG + files[i].getName().substring(0,files[i].getName().length()-CL_File.getExtension(files[i]).length()) + "jpg"));
						// save as gif
						ImageIO.write(image, "gif", new File(sOUTPath_GIF + files[i].getName().substring(0,files[i].getName().length()-CL_File.getExtension(files[i]).length()) + "gif"));
						// save as png
						ImageIO.write(image, "png", new File(sOUTPath_PNG + files[i].getName().substring(0,files[i].getName().length()-CL_File.getExtension(files[i]).length()) + "png"));
					}
				}
				// Reached only when every file converted; the first IOException skips all
				// remaining files.
				dialog.setVisible(false);
			}
			catch(IOException e)
			{
				// Shows the file name in brackets followed by the exception message, e.g.
				// "[a.png]..." .
				JOptionPane.showMessageDialog(null, "[" + sFilename + "]" + e.getMessage(), "ChangeFormatOfImages", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Needed because the visible Swing windows would otherwise keep the JVM alive.
		System.exit(0);
	}

	/**
	 * Returns a flag indicating whether the image has transparent pixels
	 * @param image a given image
	 * @return <code>true</code> if the image has transparent pixels; <code>false</code> otherwise.
	 */
	public static boolean hasAlpha(Image image) {
	    // A null image counts as opaque, so no flattening is attempted.
	    if (image == null) {
	    	return false;
	    }
	    // If buffered image, the color model is readily available
	    if (image instanceof BufferedImage) {
	        BufferedImage bimage = (BufferedImage)image;
	        // For BufferedImage the answer comes from the color model, not from scanning pixels.
	        return bimage.getColorModel().hasAlpha();
	    }
	    // Use a pixel grabber to retrieve the image's color model;
	    // grabbing a single pixel is usually sufficient
	     PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
	    // An interruption is ignored and the grabber's color model is read anyway.
	    try {
	        pg.grabPixels();
	    } catch (InterruptedException e) {
	    }
	    // Get the image's color model
	    return pg.getColorModel().hasAlpha();
	}

	/**
	 * Maps a fully transparent black pixel (0) to opaque white.
	 */
	public static int cvt(int _rgb)
	{
		// Only the exact value 0 (alpha 0 and black) becomes white; other transparent colours keep
		// their RGB and lose their alpha.
		if (_rgb==0)
			return Color.white.getRGB();
		return _rgb;
	}

	/**
	 * Convert a transparent image to a non-transparent image.
	 */
	public static BufferedImage makeTranslucentToWhite(BufferedImage _bi)
	{
		// TYPE_INT_RGB drops the alpha byte of every pixel written into it.
		final BufferedImage biNew = new BufferedImage(_bi.getWidth(), _bi.getHeight(), BufferedImage.TYPE_INT_RGB);
		for(int x=0; x<_bi.getWidth(); x++)
		{
			for(int y=0; y<_bi.getHeight(); y++)
			{
				// Column-major traversal; every pixel is copied exactly once, e.g. a 3x2 image
				// makes 6 calls.
				biNew.setRGB(x, y, cvt(_bi.getRGB(x, y)));
			}
		}
		return biNew;
	}
}
