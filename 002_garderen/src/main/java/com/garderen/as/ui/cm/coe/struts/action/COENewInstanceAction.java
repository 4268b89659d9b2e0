package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates an empty content instance of one content type. The type comes from setObjectType, or
 * failing that from the first selected id on the request.
 */
public class COENewInstanceAction extends NewObjectAction
{
	private static ContextLogger log = LoggingManager
			.getContextLogger(COENewInstanceAction.class.getName());

	private String objectType;

	public String getObjectType()
	{
		return objectType;
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType;
	}

	/**
	 * Returned by getParentProjectId as the parent project of the new object.
	 */
	protected String _projectId;

	public void setProjectId(String projectId)
	{
		this._projectId = projectId;
	}

	public String getProjectId()
	{
		return _projectId;
	}

	protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException
	{
		ManagedObjectAsset emptyInstance = null;
		try
		{
			// configureContentType throws its own SPFException when no type is found, so the catch
			// below sees only failures from here on.
			ContentType ctype = configureContentType(request);

			// Generate the content interface object
			ContentInstance ci = (ContentInstance) ctype.newInstance();
			emptyInstance = new ManagedObjectAsset(null, ci);
			return emptyInstance;

		}
		catch (ApplicationException ex)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, CoeActionMsg
					.getMsgObject("24"), ex);
		}
	}

	protected void overrideRequestPathandIds(HttpServletRequest request, ContentType ctype)
	{
		String path = null;

		// Look up appropriate logical path from default set on the content
		// type
		ContentTypeData data = (ContentTypeData) ctype.getData();
		// Falls back to the root "/" when the type has no data or no default logical path.
		if (data != null)
			path = data.getDefaultLogicalPath();
		if (path == null)
			path = "/";

		request.setAttribute("spfLP", path);
	}

	protected String getParentProjectId(HttpServletRequest request)
	{
		return getProjectId();
	}

	protected ContentType configureContentType(HttpServletRequest request) throws SPFException
	{
		ContentType ctype = null;
		// All or any of the following may be needed in the request for
		// the COEHandler Class to pick up the required selection. This
		// is potentially a list. So we'll check the object type id and
		// try another way should that fail
		String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
		String contentTypeId = getObjectType();
		// An explicit object type takes precedence over the request selection. Of the selection,
		// only the first id is used.
		if (contentTypeId == null)
		{
			if (selectedObjectsId == null || selectedObjectsId.length == 0)
			{
				MsgObject msg = CoeActionMsg.getMsgObject("2");
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
			}

			// Assume that we only got one id. If there was more than one we
			// would have to do more processing here to make sure that they only
			// look like content type ids and only one of them is a content type
			contentTypeId = selectedObjectsId[0];
		}
		// Search on the id until we find the content type
		ctype = lookupContentType(contentTypeId);
		// Failed lookups, including lack of access, arrive here as null and get the same message
		// as an empty selection.
		if (ctype == null)
		{
			MsgObject msg = CoeActionMsg.getMsgObject("2");
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
		}

		// Store it on the request
		request.setAttribute("vignette.coe.ContentType", ctype);

		ObjectTypeData odata = ctype.getData();
		if (log.isDebugEnabled()) log.debug("Found content type " + odata.getName());
		return ctype;
	}

	protected ContentType lookupContentType(String typeId)
	{
		ContentType ctype = null;

		ManagedObjectVCMRef vcmId = new ManagedObjectVCMRef();
		vcmId.setId(typeId);

		try
		{
			RequestParameters params = null;

			ctype = (ContentType) ContentType.findByContentManagementId(vcmId, params);
		}
		catch (ApplicationException ex)
		{
			// may not be auth to get this content type
			ctype = null;
		}
		catch (ValidationException ex)
		{
			// continue. This is the search so no operation fails
			// just because we can't get it
			ctype = null;
		}

		return ctype;
	}

}
