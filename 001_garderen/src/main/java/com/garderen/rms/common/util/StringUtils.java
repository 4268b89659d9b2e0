package com.garderen.rms.common.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class provides convenience methods for manipulating strings.
 *
 */
public class StringUtils
{
	// Constructor
	//
	private StringUtils()
	{
	}

	//============================================================
	// PUBLIC METHODS
	//============================================================

	/**
	 * Returns the elements of a comma-delimited list as a String array.
	 *
	 * @param iList the comma-delimited list to split apart
	 * @return the String array containing the trimmed elements of iList
	 * @see #stringArrayFromString(java.lang.String, char)
	 */
	public static String[] stringArrayFromString(String iList)
	{
		return stringArrayFromString(iList, kDefaultDelimiter);
	}

	/**
	 * Returns the elements of the list as a String array.
	 *
	 * @param iList the delimited list to split apart
	 * @param iDelimiter the token to use as the delimiter
	 * @return the String array containing the trimmed elements of iList
	 * @see #stringArrayFromString(java.lang.String)
	 */
	public static String[] stringArrayFromString(String iList,
												 char iDelimiter)
	{
		return stringArrayFromString(
			iList,
			String.valueOf(iDelimiter));
	}

	/**
	 * Returns the elements of the list as a String array.
	 *
	 * @param iList the delimited list to split apart
	 * @param iDelimiter the token to use as the delimiter
	 * @return the String array containing the trimmed elements of iList
	 * @see #stringArrayFromString(java.lang.String)
	 */
	public static String[] stringArrayFromString(String iList,
												 String iDelimiter)
	{
		// A null list gives the shared empty array, never null, so callers can take length at
		// once. The same array is returned on every such call.
		if (iList == null)
			return kEmptyStringArray;

		ArrayList list = new ArrayList();
		// Every character of iDelimiter is its own delimiter, and runs of delimiters give no empty
		// tokens. Trimming happens after splitting, so " a , , b" gives "a", "", "b".
		StringTokenizer tknzr = new StringTokenizer(iList, iDelimiter);
		while (tknzr.hasMoreTokens())
			list.add(tknzr.nextToken().trim());
		return (String[])list.toArray(new String[list.size()]);
	}

	/**
	 * Returns the elements of a comma-delimited list as an int array.
	 * If the list's elements are not all numeric, the int value of
	 * non-numeric elements will be 0.
	 *
	 * @param iList the comma-delimited list to split apart
	 * @return the array containing each element of iList as an int
	 */
	public static int[] intArrayFromString(String iList)
	{
		String[] strings = stringArrayFromString(iList);
		int ints[] = new int[strings.length];
		for (int i = 0; i < ints.length; i++)
		{
			// Elements that do not parse become 0, so "1, x,3" gives 1, 0, 3.
			try
			{
				int number = Integer.parseInt(strings[i]);
				ints[i] = number;
			}
			catch (NumberFormatException nfe)
			{
				// string does not represent a number
				ints[i] = 0;
			}
		}
		return ints;
	}

	// Private data
	//

	/**
	 * Stores the default delimiter string
	 */
	private static final String kDefaultDelimiter = ",";

	/**
	 * Stores an empty String array
	 */
	private static final String[] kEmptyStringArray = new String[0];
}
