/*
 * Checks user-entered taxonomy names and descriptions, collecting every failed rule as a global
 * Struts error so all problems are reported together.
 */
package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.ui.common.VgnActionError;

import org.apache.struts.action.ActionErrors;

public class TaxonomyUtil
{

	/**
	 * Limits are compared with String.length(), so a name of exactly 80 chars passes and 81 fails.
	 */
	public static final int NAME_SIZE = 80;
	public static final int DESCRIPTION_SIZE = 255;
	
	
	/**
	 * Validates a name and description: the name must be present, not too long,
	 * free of slashes and not all blanks; the description must not be too long.
	 */
	public static ActionErrors validateNameDesc(String name, String desc)
	{
		ActionErrors errors =  new ActionErrors();
		if(name == null || name.length()==0)
		{
			VgnActionError error = 
			new VgnActionError(ServiceProviderTaxonomyMsg.getMsgObject("33"));
			errors.add(ActionErrors.GLOBAL_ERROR, error);
		}
		
		// A null name stops here with only the missing-name error, since every later check
		// dereferences it.
		if(name == null)
		{
			return errors;
		}
		
		if(name.length() > NAME_SIZE)
		{
			VgnActionError error = 
			new VgnActionError(ServiceProviderTaxonomyMsg.getMsgObject(
			"34", new Integer(NAME_SIZE).toString()));
			errors.add(ActionErrors.GLOBAL_ERROR, error);
		}
		
		if(desc.length() > DESCRIPTION_SIZE)
		{
			VgnActionError error = 
			new VgnActionError(ServiceProviderTaxonomyMsg.getMsgObject(
			"35", new Integer(DESCRIPTION_SIZE).toString()));
			errors.add(ActionErrors.GLOBAL_ERROR, error);
		}
		
		// A single error is added even when both a slash and a backslash appear.
		if(name.indexOf("/") != -1 || name.indexOf("\\") != -1)
		{
			VgnActionError error = 
			new VgnActionError(ServiceProviderTaxonomyMsg.getMsgObject("36"));
			errors.add(ActionErrors.GLOBAL_ERROR, error);
		}
				
		// Only the space character counts as blank, so a tab-only name passes; an empty name also
		// counts as all blanks and gets this error besides the missing one.
		char[] nameCharArray = name.toCharArray();
		boolean allBlanks = true;
		for(int i = 0; i < nameCharArray.length; i++)
		{
			if(nameCharArray[i] != ' ')
			{
				allBlanks = false;
				break;
			}
		}
		if(allBlanks)
		{
			VgnActionError error = 
			new VgnActionError(ServiceProviderTaxonomyMsg.getMsgObject("37"));
			errors.add(ActionErrors.GLOBAL_ERROR, error);
		}
		
		return errors;
		
	}
	
}
