package Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File utilities.
 */
public class CL_File
{
	/**
	 * Returns the extension of a file, lower-cased
	 * @param _file a given file
	 * @return the text after the last dot of the name; <code>null</code> when there is none.
	 */
	public static String getExtension(File _file)
	{
		String sName = _file.getName();
		// Only the last dot counts: "a.tar.gz" gives "gz", ".hidden" gives "hidden", and a
		// trailing dot gives an empty extension.
		int iDot = sName.lastIndexOf('.');
		if (iDot < 0)
			return null;
		return sName.substring(iDot + 1).toLowerCase();
	}

	/**
	 * Writes the whole stream into the file and closes both; an IOException is printed.
	 * @param _in stream to write
	 * @param _file file written
	 */
	public static void copy(InputStream _in, File _file)
	{
		// The caller's stream is closed here even when the copy fails.
		try (InputStream in = _in)
		{
			// An existing file is overwritten; a failure is only printed, so the caller cannot
			// tell.
			Files.copy(in, _file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
