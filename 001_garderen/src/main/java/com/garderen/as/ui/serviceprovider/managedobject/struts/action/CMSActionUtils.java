package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import javax.servlet.http.HttpServletRequest;

public class CMSActionUtils
{
	/**
	 * Return ObjectIds from request-based app.id.
	 */
	public static ObjectId[] getSelectedObjectIDs(HttpServletRequest request)
	{
		return stringsToObjectIds(URLAction.getSelectedIdsFromRequest(request));
	}


	/**
	 * Return ObjectId array from string array of object ids. Bad string IDs return a null element in the array. Example
	 * with 3 elems (last is bad): ID501 ID502 <empty>
	 */
	public static ObjectId[] stringsToObjectIds(String[] stringIDs)
	{
		// The result always has one slot per input string, in the same order; a null array throws
		// NullPointerException here.
		ObjectId[] objectIDs = new ObjectId[stringIDs.length];

		for (int i = 0; i < objectIDs.length; i++)
		{
			try
			{
				objectIDs[i] = new ObjectId(stringIDs[i]);
			}
			catch (Exception e)
			{
				// Any parse failure leaves a null slot instead of aborting, so indexes still line
				// up with the input and callers must null-check each element.
				objectIDs[i] = null;
			}
		}

		return objectIDs;
	}


	/**
	 * Return ManagedObjectVCMRefs from string-based app.id's.
	 */
	public static ManagedObjectVCMRef[] getSelectedObjectVCMRefs(HttpServletRequest request)
	{
		return stringsToManagedObjectVCMRefs(URLAction.getSelectedIdsFromRequest(request));
	}


	/**
	 * Convenience method to take a string array of cms ids and convert them to ManagedObjectVCMRefs
	 */
	public static ManagedObjectVCMRef[] stringsToManagedObjectVCMRefs(String[] stringIDs)
	{
		ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[stringIDs.length];
		for (int i = 0; i < vcmRefs.length; i++)
		{
			// Unlike stringsToObjectIds, nothing is caught here: one failing constructor aborts
			// the whole conversion.
			vcmRefs[i] = new ManagedObjectVCMRef(stringIDs[i]);
		}

		return vcmRefs;
	}
}
