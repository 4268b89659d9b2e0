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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This sheet provides an interface to re-schedule publishing dates on the managed object.
 *
 * There is also a guardian for validating the timestamps just before submit.
 */
public class SchedulingSheet extends BasePropertySheet implements Serializable
{

	/**
	 * Trace logger
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(SchedulingSheet.class
			.getName());
	/**
	 * Dates are held as epoch milliseconds, and 0 means no date. A new sheet starts at 0 for both,
	 * which getDate turns into null.
	 */
	private long publishDateValue;
	private long unpublishDateValue;

	/**
	 * Performs any custom initialization logic for this property sheet. Should be used for adding
	 * event handlers and similar actions that can only be performed on the current instance because
	 * they cannot be constructed in any other manner.
	 *
	 * @param mapping The ActionMapping used to select this instance.
	 * @param page The current PropertyPage object
	 * @param request The current HTTP Servlet request.
	 * @param errors The ActionErrors object for reporting any load errors.
	 * @throws ValidationException A validation exception was encountered while retrieving or
	 *           updating the managed object or application state.
	 * @throws AuthorizationException The end user session is not authorized to perform this CMS
	 *           action
	 * @throws ApplicationException An exception was encountered while retrieving or updating the
	 *           managed object or application state.
	 */
	public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
			ActionErrors errors) throws ApplicationException, AuthorizationException,
			ValidationException
	{
		if (log.isDebugEnabled())
			log.debug("Loading SchedulingSheet");
		super.doLoad(mapping, page, request, errors);
		// Registered before any early return below, so the client-side validateDates(cmdStr) check
		// runs on submit even when no object is loaded.
		addEventHandler(EventHandlerType.ONSUBMIT, "validateDates(cmdStr)");

		String objId = (String) page.getAttribute("consolePropertyObjectId");

		// With no object id, both date values keep whatever they already held.
		if (objId == null || objId.length() == 0)
		{
			if (log.isDebugEnabled())
				log.debug("No objectId found.");
			return;
		} // end if no objectId
		RequestParameters rp = new RequestParameters();
		rp.setStreamLobs(true);
		ManagedObject mo = ContentUtils.getManagedObject(request, objId, rp);
		if (mo == null)
			return;
		Date publishDate = mo.getPublishDate();
		Date unpublishDate = mo.getUnpublishDate();

		// A null date leaves the stored value as it was; it is not reset to 0.
		if (publishDate != null)
			setPublishDateValue(publishDate.getTime());

		if (unpublishDate != null)
			setUnpublishDateValue(unpublishDate.getTime());
	}

	/**
	 * @return Returns the publishDateValue.
	 */
	public long getPublishDateValue()
	{
		return publishDateValue;
	}

	/**
	 * @param publishDateValue The publishDateValue to set.
	 */
	public void setPublishDateValue(long publishDateValue)
	{
		this.publishDateValue = publishDateValue;
	}

	/**
	 * @return Returns the unpublishDateValue.
	 */
	public long getUnpublishDateValue()
	{
		return unpublishDateValue;
	}

	/**
	 * @param unpublishDateValue The unpublishDateValue to set.
	 */
	public void setUnpublishDateValue(long unpublishDateValue)
	{
		this.unpublishDateValue = unpublishDateValue;
	}

	/**
	 * Return the publish date as a Date object.
	 */
	public Date getPublishDate()
	{
		return this.getDate(publishDateValue);
	}

	/**
	 * Return the unpublish date as a Date object.
	 */
	public Date getUnpublishDate()
	{
		return this.getDate(unpublishDateValue);
	}

	/**
	 * @return a Date object
	 */
	private Date getDate(long msTime)
	{
		// Zero is read as "no date", so a time exactly at the epoch also comes back as null. For
		// example, 0 gives null, and 86400000 gives a Date one day after the epoch.
		if (msTime == 0)
			return null;
		return new Date(msTime);
	}
}
