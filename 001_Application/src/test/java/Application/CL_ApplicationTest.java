/*
 * Runs CL_Application.main on its own thread against temporary folders, drives its Swing dialogs
 * from the test thread, and then checks the folders it writes. A security manager set for the
 * whole class turns System.exit into a SecurityException. That exception ends the main thread, and
 * the handler set in startMain stores it in m_end for assertExit to read. find and search look for
 * components in every open window. Actions on them run on the event thread, and disposeWindows
 * clears the windows after each test so no later lookup picks up a stale dialog.
 */
package Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.sf.image4j.codec.bmp.BMPDecoder;
import net.sf.image4j.codec.bmp.BMPEncoder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ChangeFormatOfImages jobs, run through main and its real dialogs.
 */
public class CL_ApplicationTest
{
	/**
	 * Gives each test a fresh directory, which is deleted after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * how the thread of main ended
	 */
	private Throwable m_end;

	/**
	 * System.exit throws instead of ending the tests
	 */
	@BeforeClass
	public static void catchExit()
	{
		// The empty checkPermission grants every other permission, so only exits are refused.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission _permission)
			{
			}

			@Override
			public void checkExit(int _status)
			{
				// The message "exit 0" is the one assertExit expects.
				throw new SecurityException("exit " + _status);
			}
		});
	}

	@AfterClass
	public static void allowExit()
	{
		// With the manager removed, System.exit ends the JVM again after this class.
		System.setSecurityManager(null);
	}

	@After
	public void disposeWindows()
	{
		// Without this, a chooser or dialog left by one test could be found by the next.
		for (Window window : Window.getWindows())
			window.dispose();
	}

	/**
	 * Starts main on its own thread, with no directory chosen yet
	 */
	private Thread startMain() throws Exception
	{
		Field file = CL_Application.class.getDeclaredField("file");
		file.setAccessible(true);
		// The static field keeps its value between runs in the same JVM, so it is reset to make
		// main ask for a directory.
		file.set(null, null);
		m_end = null;
		Thread main = new Thread(() -> CL_Application.main(new String[0]));
		// Stores whatever ended main, including the SecurityException thrown by System.exit.
		main.setUncaughtExceptionHandler((_thread, _e) -> m_end = _e);
		main.start();
		return main;
	}

	/**
	 * Waits for main to end, and checks that it ended by System.exit(0)
	 */
	private void assertExit(Thread _main) throws Exception
	{
		// If main has not ended within 30 s, m_end may still be null and the check fails.
		_main.join(30000);
		assertEquals("exit 0", m_end.getMessage());
	}

	/**
	 * Returns a component of the class in a window, waiting up to 20 seconds for a shown one
	 */
	private static <T> T find(Class<T> _class, boolean _bShowing) throws Exception
	{
		// 200 tries of 100 ms make the 20 second limit.
		for (int i=0; i<200; i++)
		{
			for (Window window : Window.getWindows())
			{
				T component = search(window, _class);
				// When _bShowing is false, a window that is hidden but not yet disposed also
				// counts, as after main has finished.
				if (component != null && (_bShowing ? window.isShowing() : window.isDisplayable()))
					return component;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(_class + " not found");
	}

	private static <T> T search(Component _component, Class<T> _class)
	{
		// Depth-first search that returns the first match in component order.
		if (_class.isInstance(_component))
			return _class.cast(_component);
		if (_component instanceof Container)
		{
			for (Component child : ((Container)_component).getComponents())
			{
				T found = search(child, _class);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Chooses the directory in the chooser of main
	 */
	private static void choose(File _directory) throws Exception
	{
		JFileChooser chooser = find(JFileChooser.class, true);
		assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
		// invokeAndWait runs on the event thread and returns only after approveSelection has
		// closed the chooser.
		SwingUtilities.invokeAndWait(() ->
		{
			chooser.setSelectedFile(_directory);
			chooser.approveSelection();
		});
	}

	@Test
	public void convertsVisibleImagesToFourFormats() throws Exception
	{
		BufferedImage png = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
		png.setRGB(1, 1, 0xFF00FF00);
		ImageIO.write(png, "png", folder.newFile("a.png"));
		BufferedImage rgb = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		for (int x=0; x<20; x++)
			for (int y=0; y<20; y++)
				rgb.setRGB(x, y, x * 0x0C0000 + y * 0x000C00 + (x + y) * 5);
		ImageIO.write(rgb, "jpg", folder.newFile("b.jpg"));
		ImageIO.write(rgb, "gif", folder.newFile("c.gif"));
		BMPEncoder.write(rgb, folder.newFile("X.BMP"));
		BufferedImage grey = new BufferedImage(20, 20, BufferedImage.TYPE_BYTE_GRAY);
		grey.getRaster().setSample(3, 0, 0, 100);
		ImageIO.write(grey, "png", folder.newFile("d.png"));
		ImageIO.write(png, "png", folder.newFile(".hidden.png"));
		folder.newFile("notes.txt");
		// The hidden png, the text file and the directory named sub.png must all be skipped, which
		// leaves five images.
		folder.newFolder("sub.png");

		Thread main = startMain();
		choose(folder.getRoot());
		assertExit(main);

		for (String sFormat : new String[] {"bmp", "jpg", "gif", "png"})
		{
			File out = new File(folder.getRoot(), "OUT_" + sFormat.toUpperCase());
			String[] names = out.list();
			Arrays.sort(names);
			// Upper-case X sorts before the lower-case names; the base name keeps its case while
			// the extension becomes the format.
			assertArrayEquals(new String[] {"X." + sFormat, "a." + sFormat, "b." + sFormat, "c." + sFormat, "d." + sFormat}, names);
			for (String sName : names)
			{
				BufferedImage image = sFormat.equals("bmp") ? BMPDecoder.read(new File(out, sName)) : ImageIO.read(new File(out, sName));
				assertEquals(sName.startsWith("a.") ? 4 : 20, image.getWidth());
				assertEquals(sName.startsWith("a.") ? 3 : 20, image.getHeight());
			}
		}
		// Pixel (0,0) of a.png was never set, so it is fully transparent and must come out white.
		assertEquals(Color.white.getRGB(), BMPDecoder.read(new File(folder.getRoot(), "OUT_BMP/a.bmp")).getRGB(0, 0));
		// The grey sample 100 becomes the RGB colour (100,100,100).
		assertEquals(new Color(100, 100, 100).getRGB(), BMPDecoder.read(new File(folder.getRoot(), "OUT_BMP/d.bmp")).getRGB(3, 0));
		Color jpg = new Color(ImageIO.read(new File(folder.getRoot(), "OUT_JPG/a.jpg")).getRGB(0, 0));
		// JPEG is lossy, so the white is only checked to be above 240 in each channel.
		assertTrue(jpg.getRed() > 240 && jpg.getGreen() > 240 && jpg.getBlue() > 240);
		JProgressBar progress = find(JProgressBar.class, false);
		// The maximum and the final value both equal the five converted images.
		assertEquals(5, progress.getMaximum());
		assertEquals(5, progress.getValue());
	}

	@Test
	public void threeCancelsExitWithoutConverting() throws Exception
	{
		Thread main = startMain();
		JFileChooser previous = null;
		for (int i=0; i<3; i++)
		{
			JFileChooser chooser = find(JFileChooser.class, true);
			// Each cancel must bring up a new chooser, and the third cancel ends main.
			assertNotSame(previous, chooser);
			SwingUtilities.invokeAndWait(() -> chooser.cancelSelection());
			previous = chooser;
		}
		assertExit(main);
		assertFalse(new File(previous.getCurrentDirectory(), "OUT_BMP").exists());
	}

	@Test
	public void unreadableFileShowsErrorDialog() throws Exception
	{
		// a bmp that image4j refuses, and a png that no ImageIO reader decodes
		for (String sName : new String[] {"bad.bmp", "bad.png"})
		{
			File directory = folder.newFolder(sName + ".dir");
			Files.write(new File(directory, sName).toPath(), "no image".getBytes());
			Thread main = startMain();
			choose(directory);
			JOptionPane pane = find(JOptionPane.class, true);
			// The error message must begin with the file name in brackets.
			assertTrue(pane.getMessage().toString().startsWith("[" + sName + "]"));
			assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
			assertEquals("ChangeFormatOfImages", ((JDialog)SwingUtilities.getWindowAncestor(pane)).getTitle());
			// Setting the value closes the pane, which lets main go on to exit.
			SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
			assertExit(main);
			// Clears the first run's dialog before the second file is tried.
			disposeWindows();
		}
	}

	@Test
	public void alphaIsFlattenedToWhite()
	{
		assertFalse(CL_Application.hasAlpha(null));
		assertFalse(CL_Application.hasAlpha(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)));
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		assertTrue(CL_Application.hasAlpha(image));
		image.setRGB(1, 0, 0x00123456);
		BufferedImage flat = CL_Application.makeTranslucentToWhite(image);
		assertFalse(CL_Application.hasAlpha(flat));
		// The untouched pixel 0x00000000 becomes opaque white, while 0x00123456 keeps its colour
		// and only becomes opaque.
		assertEquals(0xFFFFFFFF, flat.getRGB(0, 0));
		assertEquals(0xFF123456, flat.getRGB(1, 0));
	}
}
