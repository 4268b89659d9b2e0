/*
 * Holds the status, lock and authorship details for a property page's status sheet and turns them
 * into localized labels. doPreInit and doInit each store a locale-bearing RequestParameters in the
 * request under reqParams and read the object id from the page's consolePropertyObjectId
 * attribute. When that id is present, StatusSheetLogic fills in the status (doPreInit) or the lock
 * information (doInit). doPreInit defaults a missing status to unapproved, and doInit disables
 * status updates for unapproved content. getLockText and getApproveText read lockCount and status,
 * so their output depends on those fields having been filled.
 */
package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.sheets.struts.logic.StatusSheetLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the back end data container for information displayed on 
 * the StatusSheet part of the propertypage.
 */

public class StatusSheet extends BasePropertySheet
{
	
	private static Category log = Category.getInstance(StatusSheet.class
			.getName());
	
	private String creationTime;
	
	private String creator;
	
	private String lastModifier;
	
	private String lastModTime;
	
	/**
	 * Zero selects message 2 in getLockText; any other value, negative included, selects message
	 * 1.
	 */
	private int lockCount;
	
	private String cmsObjectId;
	
	/**
	 * Compared case-insensitively with approved and unapproved in getApproveText; any other value
	 * is shown as it is.
	 */
	private String status;
	
	private String lockOwner;
	
	/**
	 * Starts false; doInit can only turn it on, and only setStatusDisabled can turn it off again.
	 */
	private boolean statusDisabled = false;
	
	public void setLockCount(int count)
	{
		lockCount = count;
	}
	
	public int getLockCount()
	{
		return lockCount;
	}
	
	public void setLockOwner(String lkOwner)
	{
		lockOwner = lkOwner;
	}
	
	public String getLockOwner()
	{
		return lockOwner;
	}
	
	/**
	 * @return Returns the creationTime.
	 */
	public String getCreationTime()
	{
		return creationTime;
	}
	
	/**
	 * @param creationTime The creationTime to set.
	 */
	public void setCreationTime( String creationTime )
	{
		this.creationTime = creationTime;
	}
	
	/**
	 * @return Returns the creator.
	 */
	public String getCreator()
	{
		return creator;
	}
	
	/**
	 * @param creator The creator to set.
	 */
	public void setCreator( String creator )
	{
		this.creator = creator;
	}
	
	
	public String getStatus()
	{
		return status;
	}	
	
	public void setStatus( String status )
	{
		this.status = status;
	}

	/**
	 * @return Returns the lastModifier.
	 */
	public String getLastModifier()
	{
		return lastModifier;
	}
	
	/**
	 * @param lastModifier The lastModifier to set.
	 */
	public void setLastModifier( String lastModifier )
	{
		this.lastModifier = lastModifier;
	}
	
	/**
	 * @return Returns the lastModTime.
	 */
	public String getLastModTime()
	{
		return lastModTime;
	}
	
	/**
	 * @param lastModTime The lastModTime to set.
	 */
	public void setLastModTime( String lastModTime )
	{
		this.lastModTime = lastModTime;
	}
	
	public boolean isStatusDisabled()
	{
		return statusDisabled;
	}
	
	public void setStatusDisabled(boolean b)
	{
		statusDisabled = b;
	}
	
	public String getLockText()
	{
		String ret = "";
		if (lockCount == 0)
		{
			MsgObject mo = CommonFormMsg.getMsgObject("2");
			ret = mo.localize(this.getLocale());
		}
		else
		{
			MsgObject mo = CommonFormMsg.getMsgObject("1");
			ret = mo.localize(this.getLocale());
		}
		return ret;
	}
	
	public String getApproveText()
	{
		String ret = "";
		// Null or blank status falls back to message 5, the same label as unapproved.
		if (status == null || status.trim().length() == 0)
		{
			MsgObject defaultMsg = CommonFormMsg.getMsgObject("5");
			ret = defaultMsg.localize(this.getLocale());
		}
		else if (status.equalsIgnoreCase("approved"))
		{
			MsgObject mo = CommonFormMsg.getMsgObject("3");
			ret = mo.localize(this.getLocale());
		}
		else if (status.equalsIgnoreCase("unapproved"))
		{
			MsgObject mo = CommonFormMsg.getMsgObject("5");
			ret = mo.localize(this.getLocale());
		}
		else
		{
			// Any other status, for example "pending", is returned without localization.
			ret = status;
		}
		return ret;
	}	
	
	public String getCmsObjectId()
	{
		return cmsObjectId;
	}
	
	public void setCmsObjectId(String s)
	{
		cmsObjectId = s;
	}
	
	public Capability[] getRequiredCapabilities()
	{
	    // A new one-element array is built on each call, so a caller that changes it does not
	    // affect later calls.
	    Capability[] requiredCapabilities = new Capability[1];
        requiredCapabilities[0] = CapabilityLogic.VCM_MODIFY_CAPABILITY;
		return requiredCapabilities;      
	}
	
	/**
	 * Invoked when switching sheets; performs no validation.
	 * 
	 * @param mapping
	 * @param request
	 * @return an empty set of errors
	 */
	public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
	{
		// A fresh empty collection each time, so switching away from this sheet never fails
		// validation.
		ActionErrors errors = new ActionErrors();
		return errors;
	}
	
	/**
	 * Loads the lock information and decides whether status updates are disabled.
	 */
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException,  ValidationException{
			
		super.doInit(mapping, page, request, errors);
		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());
		reqParams.setUserObject(page);	
		// doPreInit stores an object of the same kind under the same key, and this call replaces
		// it.
		request.setAttribute("reqParams", reqParams);
		// Calls the private overload, which rereads the id from the page, not the public setter.
		setCmsObjectId(page);
		if (cmsObjectId != null && !cmsObjectId.equals(""))
		{
			StatusSheetLogic.getAndSetLockInfo(this);
		}
		
		//Check if status update is enabled
		Object baseObj = _page.getBaseObject();
		// Only content instances are checked; for any other base object statusDisabled keeps its
		// current value.
		if (baseObj != null && baseObj instanceof ContentInstance)
		{
			ManagedObject baseMO = (ManagedObject) baseObj;
			ObjectType ot = baseMO.getObjectType();
 			if (ot != null)
			{
				boolean b = baseMO.isStatusApproved();
				boolean otb = ot.isStatusApproved();				
 				// Updates stay enabled if either the object or its type is approved; for example,
 				// an unapproved object whose type is approved leaves statusDisabled unchanged.
 				if(!b && !otb)
					statusDisabled = true;
			}
		}
	}
	
	/*
	 * Sets up the request parameters and loads the object's status,
	 * defaulting to unapproved when none is found.
	 */
	public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		
		super.doPreInit(mapping, page, request, errors);
		
		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());
		reqParams.setUserObject(page);	
		request.setAttribute("reqParams", reqParams);
		setCmsObjectId(page);

		if (cmsObjectId != null && !cmsObjectId.equals(""))
		{
			// The status lookup runs only when an object id is present; with no id the status
			// stays as it was, which is usually null.
			StatusSheetLogic.getAndSetStatus(this);
		}

		// A status still null after the lookup becomes unapproved, so getApproveText shows message
		// 5 for it.
		if (getStatus() == null)
		{
			setStatus("unapproved");
		}

	}
	
	/**
	 * Overwrites cmsObjectId with the page attribute, which may be null when the attribute is
	 * missing.
	 */
	private void setCmsObjectId(PropertyPage page)
	{
		cmsObjectId = (String) page.getAttribute("consolePropertyObjectId");
		if (log.isDebugEnabled())
		{
			log.debug("StatusSheet setCmsObjectId this.cmsObjectId " + cmsObjectId);
		}
	}
	
}
