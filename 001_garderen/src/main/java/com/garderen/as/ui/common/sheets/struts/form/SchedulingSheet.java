package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.logging.Category;

import java.io.Serializable;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This is the sheet responsible for the publish and unpublish dates of an object.
 */

public class SchedulingSheet extends BasePropertySheet
                             implements Serializable
{
	
	private static Category log = Category.getInstance(SchedulingSheet.class.getName());
	
	private long publishDateValue;
	
	private long unpublishDateValue; 
	
	/**
	 *  Loads the managed object's publish and unpublish dates as
	 *  millisecond values.
	 */
	
	public void doLoad(ActionMapping aMapping, PropertyPage aPropertyPage, HttpServletRequest aRequest, ActionErrors anErrors)
			throws ApplicationException, AuthorizationException, ValidationException
	{
	    if(log.isDebugEnabled())
	    {
		   log.debug("Loading SchedulingSheet");
	    }
	    super.doLoad(aMapping, aPropertyPage, aRequest, anErrors);
		
		// Registered before the object id check, so the date validation runs on submit even when
		// no object loads.
		addEventHandler(EventHandlerType.ONSUBMIT, "validateDates(cmdStr)");
		
		String objId =  (String)aPropertyPage.getAttribute("consolePropertyObjectId");
		
		// With no object id, the date fields keep their current values, which are 0 on a fresh
		// sheet, and the getters turn 0 into null.
		if(objId == null || objId.length() == 0)
		{
		    if(log.isDebugEnabled())
			{
			    log.debug("No objectId found.");
			}
			return;
		}
		RequestParameters rp = new RequestParameters();
		rp.setStreamLobs(true);
		
		ManagedObject mo = ContentUtils.getManagedObject(aRequest, objId,rp);
		
		if(mo != null)
		{
		    Date publishDate = mo.getPublishDate();
			Date unpublishDate = mo.getUnpublishDate();
						
			// A missing date leaves the field untouched instead of resetting it to 0, so a value
			// set earlier on this instance survives.
			if(publishDate != null)
			{
				setPublishDateValue(publishDate.getTime());
			}
			
			if(unpublishDate != null)
			{
				setUnpublishDateValue(unpublishDate.getTime());
			}
		}
	}

	/**
	 *   @return The date/time that the asset is to be published.
	 */
	public long getPublishDateValue() {
		return this.publishDateValue;
	}
	
	/**
	 *   @param aValue The publish date to set.
	 */
	public void setPublishDateValue(long aValue) {
		this.publishDateValue = aValue;
	}
	
	/**
	 *   @return The date/time that the asset is to be unpublished.
	 */
	public long getUnpublishDateValue() {
		return this.unpublishDateValue;
	}
	
	/**
	 *   @param aValue The unpublish date to set.
	 */
	public void setUnpublishDateValue(long aValue) {
		this.unpublishDateValue = aValue;
	}
	
	
	/**
	 *   @return The date/time that the asset is to be published.
	 */
	public Date getPublishDate() {
		return this.getDate(this.publishDateValue);
	}
	
	/**
	 *   @return The date/time that the asset is to be unpublished.
	 */
	public Date getUnpublishDate() {
		return this.getDate(this.unpublishDateValue);
	}
	
	private Date getDate(long aTime)
	{
		// 0 means "no date". For example, a value of 0 returns null and a value of 1000 returns a
		// Date one second after the epoch. A real date at exactly time 0 also reads back as null.
		if(aTime == 0)
		{
			return null;
		}
		return new Date(aTime);
	}
}
