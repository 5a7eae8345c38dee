/*
 * Holds shared constants for the program: a version string built into the software name, a set of
 * Arial Unicode MS and Courier fonts, and date formatters with fixed patterns. Fields in an
 * interface are implicitly public static final, so a class that implements it can read them
 * without qualification.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * SOFTWARE is built from VERSION when the interface is initialized, so changing VERSION also
 * changes the name.
 */
public interface CL_Constants
{
	/**
	 * version
	 */
	public static final String VERSION = "2025.0.0";
	/**
	 * software name
	 */
	public static final String SOFTWARE = "Acme ChangeFormatOfImages v" + VERSION;

	/**
	 * Arial Unicode MS Plain 11
	 */
	public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * Arial Unicode MS Plain 12
	 */
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	/**
	 * Arial Unicode MS Plain 14
	 */
	public static final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
	/**
	 * Arial Unicode MS Plain 16
	 */
	public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	/**
	 * Arial Unicode MS Bold 11
	 */
	public static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	/**
	 * Arial Unicode MS Bold 12
	 */
	public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	/**
	 * Arial Unicode MS Bold 14
	 */
	public static final Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
	/**
	 * Arial Unicode MS Bold 16
	 */
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	/**
	 * Arial Unicode MS Bold 18
	 */
	public static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	/**
	 * Arial Unicode MS Bold 20
	 */
	public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	/**
	 * Arial Unicode MS Bold 24
	 */
	public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	/**
	 * Courier Plain 12
	 */
	public static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);
	
	// date format
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * HH is the hour on a 24-hour clock (00 to 23) and mm is minutes; uppercase MM in the later
	 * patterns is the month.
	 */
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
	/**
	 * Month, then the four-digit year, with no separator, so month 3 prints "03" followed by the
	 * year.
	 */
	public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Day comes before month here, unlike the line above: for day 5 of month 3, yyyyMMdd gives the
	 * year then "0305", while this pattern gives the year then "0503".
	 */
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	/**
	 * Month comes first here and day first on the next line, so day 5 of month 3 prints as
	 * "03/05/" and "05/03/" before the year.
	 */
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * These stamps run year, month, day, so sorting the strings as text also sorts them by time;
	 * the yyyyddMM variants lose that order.
	 */
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
