package com.garderen.as.ui.spf;

import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;

import java.text.Collator;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * This utility class provides reasonable default comparison behavior for alphabetical sorting and
 * date sorting, and sorts ServiceProviderAssetBase objects by a named attribute.
 *
 *	<br><br>
 */
public class ServiceProviderAssetBaseComparator implements Comparator
{
	private boolean ascending;
	private String attrName;
	private boolean compareAsDate = false;
	/**
	 * Locale used for the request parameters and for date parsing. The compareAsDate constructor
	 * leaves it at the JVM default.
	 */
	private Locale locale = Locale.getDefault();

	public ServiceProviderAssetBaseComparator(String attrName, boolean ascending, Locale locale)
	{
		this.attrName = attrName;
		this.ascending = ascending;
		this.locale = locale;
	}


	public Locale getLocale()
	{
		return locale;
	}


	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}


	public ServiceProviderAssetBaseComparator(String attrName, boolean ascending, boolean compareAsDate)
	{
		this.attrName = attrName;
		this.ascending = ascending;
		this.compareAsDate = compareAsDate;
	}


	/**
	 * Get the name of the attribute on which this comparator is comparing.
	 */
	public String getAttribute()
	{
		return attrName;
	}


	/**
	 * Set the name of the attribute on which this comparator is comparing.
	 */
	public void setAttribute(String attrName)
	{
		this.attrName = attrName;
	}


	/**
	 * Determine whether this comparator is sorting in ascending or descending order.
	 */
	public boolean getAscending()
	{
		return ascending;
	}


	/**
	 * Set the sort order of this comparator to: true=ascending; false=descending.
	 */
	public void setAscending(boolean ascending)
	{
		this.ascending = ascending;
	}


	/**
	 * Determine whether this is comparing dates or strings as sorted order is different.
	 */
	public boolean getCompareAsDate()
	{
		return compareAsDate;
	}


	/**
	 * Set the type of comparison to do (i.e. whether to compare as date or string).
	 */
	public void setCompareAsDate(boolean compareAsDate)
	{
		this.compareAsDate = compareAsDate;
	}


	/**
	 * Default implementation of compare returns a negative integer, zero, or a positive
	 * integer as the first object is less than, equal to, or greater than the second.
	 */
	public int compare(Object o1, Object o2)
	{
		// A fresh RequestParameters is built for every comparison, carrying this comparator's
		// locale, for the attribute lookups below.
		RequestParameters requestParameters = new RequestParameters();
		requestParameters.setLocale(locale);

		int result = 0;

		try
		{
			ServiceProviderAssetBase asset1 = (ServiceProviderAssetBase)o1;
			ServiceProviderAssetBase asset2 = (ServiceProviderAssetBase)o2;
			String attrName = getAttribute();

			ExtendedAttribute labelAttribute1 = asset1.getLabelAttribute(requestParameters);
			ExtendedAttribute labelAttribute2 = asset2.getLabelAttribute(requestParameters);
			ExtendedAttribute attribute1;
			// The label attribute is used directly when its name matches. This matters because the
			// base getExtendedAttributes returns no attributes, so the label would otherwise not
			// be found.
			if (labelAttribute1 != null && labelAttribute1.getName().equals(attrName))
			{
				attribute1 = labelAttribute1;
			}
			else
			{
				attribute1 = asset1.getExtendedAttribute(attrName, requestParameters);
			}
			ExtendedAttribute attribute2;
			if (labelAttribute2 != null && labelAttribute2.getName().equals(attrName))
			{
				attribute2 = labelAttribute2;
			}
			else
			{
				attribute2 = asset2.getExtendedAttribute(attrName, requestParameters);
			}

			result = compareAttribute(attribute1, attribute2, getAscending(), getCompareAsDate());
			// The label tie-break runs only when the compared attribute was not the label itself.
			// It always sorts ascending by string, whatever the chosen order.
			if (result == 0 && (attribute1 != labelAttribute1 || attribute2 != labelAttribute2))
			{
				// the requested attribute is identical for both objects, so sort on label
				result = compareAttribute(labelAttribute1, labelAttribute2, true, false);
			}
		}
		catch (SPFException spfe)
		{
			// treat the objects as equal
			result = 0;
		}

		return result;
	}


	/**
	 * Do a string | date comparison. Return 0 if equal, negative number if o1 < o2,
	 * positive number if o1 > o2 so o1 appears first on ascending lists.
	 *
	 *	<br><br>
	 */
	protected int compareAttribute (ExtendedAttribute attribute1,
			ExtendedAttribute attribute2,
			boolean ascending,
			boolean compareAsDate)
	{
		// Descending order swaps the operands and recurses once as ascending.
		if (!ascending)
		{
			return compareAttribute (attribute2, attribute1, true, compareAsDate);
		}

		int result = 0;                   // assume they are ==

		String attrVal1 = attribute1 == null ? null : attribute1.getValue();
		String attrVal2 = attribute2 == null ? null : attribute2.getValue();
		// A value that is null or only whitespace counts as blank, and in ascending order blanks
		// sort before non-blanks. For example, "  " compared with "A" gives -1.
		boolean attrVal1Blank = (attrVal1 == null || attrVal1.trim().length() == 0);
		boolean attrVal2Blank = (attrVal2 == null || attrVal2.trim().length() == 0);
		if (attrVal1Blank && attrVal2Blank)
		{
			result = 0;                 // they are equal
		}
		else if (!attrVal1Blank && attrVal2Blank)
		{
			result = 1;                 // the right one is blank - treat it as lesser
		}
		else if (attrVal1Blank && !attrVal2Blank)
		{
			result = -1;                // the left one is blank - treat it as lesser
		}
		else if (compareAsDate)
		{
			// Both values are parsed with the date-time format for this comparator's locale.
			DateFormat formatter = DateSelectorUtil.getDateTimeFormat(getLocale());
			Date date1 = formatter.parse(attrVal1, new ParsePosition(0));
			Date date2 = formatter.parse(attrVal2, new ParsePosition(0));
			if (date1 == null || date2 == null)
			{
				// a value that does not parse as a date sorts before one that does
				result = (date1 == null ? 0 : 1) - (date2 == null ? 0 : 1);
			}
			else
			{
				result = date1.compareTo(date2);
			}
		}
		else
		{
			// Use collation of the default locale
			Collator collator = Collator.getInstance();
			result = collator.compare(attrVal1, attrVal2);
		}

		return result;
	}
}
