package Util;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Open dialogs.
 */
public class CL_OptionOpenPane
{
	/**
	 * Shows a chooser of directories
	 * @param _parent parent of the dialog
	 * @param _chooser chooser shown
	 * @param _sDescription title of the dialog
	 * @param _sApprove text of the approve button
	 * @param _file directory shown first
	 * @return the chosen directory; <code>null</code> when cancelled.
	 */
	public static File showOpenDialogDirectory(JFrame _parent, JFileChooser _chooser, String _sDescription, String _sApprove, File _file)
	{
		// Directories only, so the approved selection is the folder itself and never a file inside
		// it.
		_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_chooser.setCurrentDirectory(_file);
		_chooser.setDialogTitle(_sDescription);
		// Cancel, closing the dialog or an error all give null.
		if (_chooser.showDialog(_parent, _sApprove) == JFileChooser.APPROVE_OPTION)
			return _chooser.getSelectedFile();
		return null;
	}
}
