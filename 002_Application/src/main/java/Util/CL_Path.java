package Util;

import Application.CL_Application;

/**
 * Paths of the installer.
 */
public class CL_Path
{
	/**
	 * @return the folder the program was started from
	 */
	public static String getDefault()
	{
		// The value comes from CL_Application.DEFAULT_JAR.
		return CL_Application.DEFAULT_JAR;
	}
}
