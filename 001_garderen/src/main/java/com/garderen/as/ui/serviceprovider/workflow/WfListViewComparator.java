package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.ServiceProviderAssetBaseComparator;
import com.garderen.cms.client.common.WfPriority;

import java.util.Locale;

/**
 * Comparator for sorting wf list view items.
 * Overrides compareAttribute() to specifically sort wfpriority string.
 */
public class WfListViewComparator extends ServiceProviderAssetBaseComparator
{

	private String wfPriority = null;
	/**
	 * @param criterion
	 * @param sortAscending
	 * @param locale
	 */
	public WfListViewComparator(String criterion, boolean sortAscending, Locale locale)
	{
		super(criterion, sortAscending, locale);

		// The criterion is matched against localized column labels, so the locale must be the one
		// used to label the columns.
		boolean compareDates =
			ServiceProviderTaskMsg.getMsgObject("4").localize(locale).equals(criterion);

		boolean compareDatesAsDates =
			ServiceProviderWorkflowMsg.getMsgObject("25").localize(locale).equals(criterion);

		boolean compareWfDueDateAsDate =
			ServiceProviderWorkflowMsg.getMsgObject("31").localize(locale).equals(criterion);

		boolean compareDateCompletedAsDate =
			ServiceProviderWorkflowMsg.getMsgObject("32").localize(locale).equals(criterion);

		boolean compareDateCancelledAsDate =
			ServiceProviderWorkflowMsg.getMsgObject("33").localize(locale).equals(criterion);

		boolean compareDateTerminatedAsDate = 
			ServiceProviderWorkflowMsg.getMsgObject("34").localize(locale).equals(criterion);
		
		// When the criterion matches any of these labels, date comparison is turned on.
		// Otherwise the base setting stays.
		if (compareDates || compareDatesAsDates || compareWfDueDateAsDate || compareDateCompletedAsDate
				|| compareDateCancelledAsDate || compareDateTerminatedAsDate) {
		
			setCompareAsDate(true);
		}

		// Localized name of the priority column, compared against attribute names.
		wfPriority = ServiceProviderWorkflowMsg.getMsgObject("23").localize(locale);
	
	}
	

	/**
	 * Compares two attributes.  Sorts priority by custom property comparator.
	 * @param attribute1 first attribute
	 * @param attribute2 second attribute
	 * @param ascending true if ascending, false for descending
	 * @param compareAsDate true, if this attribute is supposed to represent date value
	 * @return an int < 0 if attribute1 is less than attribute2
	 * and a value > 0 if attribute1 is greater than attribute2 and 0 if they are equal.
	 */
	protected int compareAttribute(
		ExtendedAttribute attribute1,
		ExtendedAttribute attribute2,
		boolean ascending,
		boolean compareAsDate)
	{
		int result = 0;

		boolean isWfPriority = false;
		
		// Priority handling depends only on the first attribute's name. A null first attribute
		// always goes to the base comparison.
		if (attribute1 != null) {
			String attributeName = attribute1.getName();
			isWfPriority = wfPriority.equals(attributeName);
		}

		if (isWfPriority) {
			
			// handle descending in recursive call
			if (!ascending) {
				// The arguments are swapped and the comparison rerun as ascending. If the swapped
				// first attribute is null or has another name, the base comparison is used
				// instead.
				return compareAttribute(attribute2, attribute1, true, compareAsDate);
			}
			
			// handle wfpriority values
			String attrVal1 = attribute1 == null ? null : attribute1.getValue();
			String attrVal2 = attribute2 == null ? null : attribute2.getValue();
			
			boolean attrVal1Blank = attrVal1 == null || attrVal1.trim().length() == 0;
			boolean attrVal2Blank = attrVal2 == null || attrVal2.trim().length() == 0;
			
			// In ascending order, blank values (null or whitespace only) sort before non-blank
			// ones.
			if (attrVal1Blank && attrVal2Blank) {
				result = 0;
			} else if (!attrVal1Blank && attrVal2Blank) {
				result = 1;
			} else if (attrVal1Blank && !attrVal2Blank) {
				result = -1;
			} else if ((attrVal1.equalsIgnoreCase("Low") || 
					attrVal1.equalsIgnoreCase("Medium") || 
					attrVal1.equalsIgnoreCase("High")) &&
					(attrVal2.equalsIgnoreCase("Low") ||
							attrVal2.equalsIgnoreCase("Medium") ||
							attrVal2.equalsIgnoreCase("High"))) {
				
				// Only pairs that are both Low, Medium or High, in any case, compare by priority
				// value. Any other pair falls back to the base comparison.
				int priority1 = WfPriority.getInstance(attrVal1).getValue();
				int priority2 = WfPriority.getInstance(attrVal2).getValue();
					
				// higher priority first
				if (priority1 == priority2) {			
					// Priority values 1 and 3 give 1, so the item with 3 sorts first.
					result = 0;
				} else if (priority1 < priority2) {
					result = 1;
				} else {
					result = -1;
				}		
			} else {
				// Here ascending is always true, because descending order was already turned into
				// swapped arguments.
				result = super.compareAttribute(attribute1, attribute2, ascending, compareAsDate);
			}
		} else {
			result = super.compareAttribute(attribute1, attribute2, ascending, compareAsDate);
		}
		
		return result;
	}
	
}
