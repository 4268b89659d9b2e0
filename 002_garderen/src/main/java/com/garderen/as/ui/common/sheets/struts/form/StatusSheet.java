/*
 * Form sheet that holds the status and lock details of the object shown on a property page,
 * together with the choices for its status drop-down. doPreInit reads the object id from the page
 * attribute "consolePropertyObjectId", loads the status through StatusSheetLogic, defaults it to
 * "unapproved" and builds optionList. doInit reads the id again, loads the lock details, and for a
 * ContentInstance base object can disable the status field and copy the object's own status into
 * the sheet. doInit does not rebuild optionList after changing the status. getLockText and
 * getApproveText turn the lock count and the status into localized labels for display.
 */
package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.sheets.struts.logic.StatusSheetLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class StatusSheet extends BasePropertySheet
{

	private static ContextLogger log = LoggingManager.getContextLogger(StatusSheet.class.getName());

	private String creationTime;
	private String creator;
	private String lastModifier;
	private String lastModTime;
	/**
	 * Zero means unlocked to getLockText, and any other value means locked.
	 */
	private int lockCount;
	private String cmsObjectId;
	private String status;
	private String lockOwner;
	/**
	 * Becomes true only in doInit, and nothing in this class sets it back to false.
	 */
	private boolean statusDisabled = false;

	/**
	 * Status drop down item sets with label and value
	 */

	private ArrayList<OptionItem> optionList = new ArrayList<OptionItem>();

	public void setLockCount(int lockCount)
	{
		this.lockCount = lockCount;
	}

	public int getLockCount()
	{
		return lockCount;
	}

	public void setLockOwner(String lockOwner)
	{
		this.lockOwner = lockOwner;
	}

	public String getLockOwner()
	{
		return lockOwner;
	}

	public String getCreationTime()
	{
		return creationTime;
	}

	public void setCreationTime(String creationTime)
	{
		this.creationTime = creationTime;
	}

	public String getCreator()
	{
		return creator;
	}

	public void setCreator(String creator)
	{
		this.creator = creator;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getLastModifier()
	{
		return lastModifier;
	}

	public void setLastModifier(String lastModifier)
	{
		this.lastModifier = lastModifier;
	}

	public String getLastModTime()
	{
		return lastModTime;
	}

	public void setLastModTime(String lastModTime)
	{
		this.lastModTime = lastModTime;
	}

	public boolean isStatusDisabled()
	{
		return statusDisabled;
	}

	public void setStatusDisabled(boolean statusDisabled)
	{
		this.statusDisabled = statusDisabled;
	}

	/**
	 * Only a count of exactly 0 gives message "2". Every other count, including a negative one,
	 * gives message "1". Both are localized with the sheet's locale.
	 */
	public String getLockText()
	{
		if (lockCount == 0)
		{
			MsgObject mo = CommonFormMsg.getMsgObject("2");
			return mo.localize(getLocale());
		}
		else
		{
			MsgObject mo = CommonFormMsg.getMsgObject("1");
			return mo.localize(getLocale());
		}
	}

	public String getApproveText()
	{
		// Uses the same message keys as the drop-down labels: status value 0 shows the
		// "unapproved" label ("5"), 1 the "approved" label ("3") and 2 the "development" label
		// ("26"). Any other value, such as a user-defined status, returns the raw status string.
		switch (ManagedObjectStatus.getInstance(status).getValue())
		{
			case 0:
				return (CommonFormMsg.getMsgObject("5").localize(getLocale()));

			case 1:
				return (CommonFormMsg.getMsgObject("3").localize(getLocale()));

			case 2:
				return CommonFormMsg.getMsgObject("26").localize(getLocale());

			default:
				return status;
		}
	}

	public String getCmsObjectId()
	{
		return cmsObjectId;
	}

	public void setCmsObjectId(String cmsObjectId)
	{
		this.cmsObjectId = cmsObjectId;
	}

	/**
	 * A new one-element array is built on each call, so callers may change it without affecting
	 * later calls.
	 */
	public Capability[] getRequiredCapabilities()
	{
		Capability[] requiredCapabilities = new Capability[1];
		requiredCapabilities[0] = CapabilityLogic.VCM_MODIFY_CAPABILITY;
		return requiredCapabilities;
	}

	public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
	{
		// Reports no problems for this sheet on any call.
		return new ActionErrors();
	}

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
			ActionErrors errors) throws ApplicationException, AuthorizationException,
			ValidationException
	{
		super.doInit(mapping, page, request, errors);
		// The same "reqParams" attribute is set in doPreInit, so it exists after either phase has
		// run.
		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());
		reqParams.setUserObject(page);

		request.setAttribute("reqParams", reqParams);

		setCmsObjectId(page);

		if (cmsObjectId != null && !cmsObjectId.equals(""))
		{
			// Lock details are loaded only for a non-empty id, so lockCount stays at its current
			// value otherwise.
			StatusSheetLogic.getAndSetLockInfo(this);
		}

		// status dropdowns are currently getting set in doPreInit
		// since we know we are going to need the request param
		// for preparsing we cheat and do our post parsing optimization here

		Object baseObj = this._page.getBaseObject();
		// The cast below relies on every ContentInstance being a ManagedObject.
		if (baseObj != null && baseObj instanceof ContentInstance)
		{
			ManagedObject baseMO = (ManagedObject) baseObj;
			ObjectType ot = baseMO.getObjectType();

			if (ot != null)
			{
				// The field stays enabled if either the object or its object type is approved.
				// Only when both are not approved is it disabled.
				if (baseMO.getManagedObjectStatus().isApproved()
						|| ot.getManagedObjectStatus().isApproved())
				{
				}
				else
				{
					this.statusDisabled = true;
				}
			}

			// The object's own status wins over the value set in doPreInit. For example, if the
			// sheet holds "unapproved" but the object is approved, status becomes the object's
			// approved string.
			if (!baseMO.getManagedObjectStatus().toString().equals(status))
			{
				this.setStatus(baseMO.getManagedObjectStatus().toString());
			}
		}
	}

	public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
			ActionErrors errors) throws ApplicationException, AuthorizationException,
			ValidationException
	{

		super.doPreInit(mapping, page, request, errors);
		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());
		reqParams.setUserObject(page);

		request.setAttribute("reqParams", reqParams);

		setCmsObjectId(page);

		if (cmsObjectId != null && !cmsObjectId.equals(""))
		{
			StatusSheetLogic.getAndSetStatus(this);
		}

		if (this.getStatus() == null)
		{
			// Covers a missing id and a lookup that left status null, so the user-defined check in
			// initializeStatusOptions always receives a non-null value.
			this.setStatus("unapproved");
		}
		initializeStatusOptions(page, request.getLocale());

	}

	/**
	 * Initialize drop down options for Status field
	 * 
	 * @param page
	 * @param locale
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public void initializeStatusOptions(PropertyPage page, Locale locale)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		// here we want to determine if the development state is needed.  It is if the pageObjectType is not StaticFile, Site, Channel or a ContentType

		ManagedObject pageObjectType = PropertyUtils.getPropertyPageObjectType(page);
		// For the types "StaticFile", "Site" and "Channel" and for any ContentType, development is
		// offered only when the current status is already "development". Any other page object
		// type always gets it. For example, a "Channel" with status "approved" gets no development
		// option.
		boolean developmentModeNeeded = false;

		if (pageObjectType != null)
		{
			if (("StaticFile").equals(pageObjectType.getName())
					|| ("Site").equals(pageObjectType.getName())
					|| ("Channel").equals(pageObjectType.getName()) || pageObjectType instanceof ContentType)
			{
				if ("development".equals(this.getStatus())) // the object's status may already be development, so the option has to be offered
				{
					developmentModeNeeded = true;
				}
			}
			else
			{
				developmentModeNeeded = true;
			}
		}
		else
		{  // no page object type, so fall back to the base object
			// With no page object type, development is offered only when the base object is itself
			// an ObjectType.
			Object baseObject = page.getBaseObject();
			if (baseObject != null && baseObject instanceof ObjectType)
			{
				developmentModeNeeded = true;
			}
		}

		// Options are appended in a fixed order: approved, unapproved, then development when
		// needed, then any user-defined status.
		OptionItem approvedItem = new OptionItem();
		approvedItem.setOptionLabel(CommonFormMsg.getMsgObject("3").localize(locale));
		approvedItem.setOptionValue("approved");
		this.optionList.add(approvedItem);

		OptionItem unapprovedItem = new OptionItem();
		unapprovedItem.setOptionLabel(CommonFormMsg.getMsgObject("5").localize(locale));
		unapprovedItem.setOptionValue("unapproved");
		this.optionList.add(unapprovedItem);

		if (developmentModeNeeded)
		{
			OptionItem developmentItem = new OptionItem();
			developmentItem.setOptionLabel(CommonFormMsg.getMsgObject("26").localize(locale));
			developmentItem.setOptionValue("development");
			this.optionList.add(developmentItem);
		}

		// add a user defined status if applicable
		if (ManagedObjectStatus.getInstance(getStatus()).isUserDefined())
		{
			// A user-defined status uses its raw string as both the label and the value, so the
			// current value can always be selected.
			String customStatus = getStatus();
			OptionItem customItem = new OptionItem();
			customItem.setOptionLabel(customStatus);
			customItem.setOptionValue(customStatus);
			this.optionList.add(customItem);
		}

	}

	private void setCmsObjectId(PropertyPage page)
	{
		// The attribute must be a String or absent. Any other type throws ClassCastException.
		this.cmsObjectId = (String) page.getAttribute("consolePropertyObjectId");
		if (log.isDebugEnabled())
			log.debug("StatusSheet setCmsObjectId this.cmsObjectId " + this.cmsObjectId);
	}

	public ArrayList<OptionItem> getOptionList()
	{
		// Returns the live list, so changes the caller makes show up in this sheet.
		return optionList;
	}

}
