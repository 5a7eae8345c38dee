/*
 * Runs the installer with user.dir pointed at a temporary folder and catches its System.exit(0) as
 * an exception. It then compares each written jar byte for byte with its source: the eight tool
 * jars from ../stubs/APP and the ChangeFormatOfImages build.
 */
package Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.jar.JarFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installer job: the nine bundled jars are written into the folder the program was started from.
 */
public class CL_ApplicationTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void installsTheBundledJars() throws Exception
	{
		System.setProperty("user.dir", folder.getRoot().getPath());
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission _permission)
			{
			}

			@Override
			public void checkExit(int _status)
			{
				throw new SecurityException("exit " + _status);
			}
		});
		try
		{
			new CL_Application();
			fail("no exit");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			System.setSecurityManager(null);
		}

		// For example, UX_ImagesCreateThumbnails.jar must be installed as
		// ImagesCreateThumbnails.jar; an RJ suffix is also dropped.
		String[] tools = {"ImagesChangeColorsToBlackAndWhiteRJ", "ImagesChangeColorsToGrayScalesRJ", "ImagesChangeColorsToPaintingsRJ", "ImagesChangeColorWhiteToTransparentRJ", "ImagesCreateAnimatedGIF", "ImagesCreateTearUpPNG", "ImagesCreateThumbnails", "ImagesVisio"};
		for (String sTool : tools)
			assertArrayEquals(Files.readAllBytes(new File("../stubs/APP/UX_" + sTool + ".jar").toPath()), Files.readAllBytes(new File(folder.getRoot(), sTool.replace("RJ", "") + ".jar").toPath()));
		File installed = new File(folder.getRoot(), "ImagesChangeFormat.jar");
		assertArrayEquals(Files.readAllBytes(new File("../001_Application/target/ChangeFormatOfImages.jar").toPath()), Files.readAllBytes(installed.toPath()));
		try (JarFile jar = new JarFile(installed))
		{
			assertNotNull(jar.getEntry("Application/CL_Application.class"));
			// The installed jar must bundle image4j as well as the application.
			assertNotNull(jar.getEntry("net/sf/image4j/codec/bmp/BMPEncoder.class"));
		}
		// Eight tools plus ImagesChangeFormat.jar make nine, so no other file may be written.
		assertEquals(9, folder.getRoot().list().length);
	}
}
