package com.garderen.as.ui.cm.multicoe;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.cm.multicoe.struts.form.MultiCOERelationSheet;
import com.garderen.as.ui.cm.multicoe.struts.form.MultiCOESheet;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEContentType;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.util.StringQueryOp;
import com.garderen.wcm.util.XMLHelper;
import com.garderen.wcm.util.widgets.WidgetUtils;
import com.garderen.wcm.widgets.common.referencedata.IProjectData;
import com.garderen.wcm.widgets.common.referencedata.ProjectValueFactory;
import com.garderen.wcm.widgets.wcmrelatormulticoe.WCMContentRelatorMultiCOEWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class MultiCOEUtils implements Serializable{
	/**
	 * Returns the trimmed value, or null for null or whitespace-only input; e.g. "  ab " gives
	 * "ab" and "   " gives null.
	 */
	public static String getCleanValue(String value) {
		String ret = null;
		if (value != null && value.trim().length() > 0) {
			ret = value.trim();
		}
		
		return ret;
	}
	

	/**
	 * Convenience method for setting the common PropertyPage properties associated with a
	 * content column editor page.
	 * 
	 * @param page
	 * @param ot
	 * @param mo
	 * @param wm
	 */
	public static void setCommonPageAttributes(PropertyPage page, ObjectType ot, ManagedObject mo, WidgetManager wm)
	{
        page.setAttribute("vignette.coe.ContentType", ot);
        page.setAttribute("vignette.coe.ContentInstance", mo);
        page.setAttribute("vignette.coe.Widgets", wm);
	}
	
	/**
	 * Convenience method for getting the selected MultiCOEUserObject from the request.
	 * The assumption is that the userObjectId request parameter is present on all requests
	 * originating from MultiCOE sheets in the UI. 
	 * 
	 * @param request
	 * @param page
	 * @return
	 * @throws com.garderen.as.client.exception.ApplicationException
	 */
	public static MultiCOEUserObject getMultiCOEUserObject(HttpServletRequest request, PropertyPage page) throws ApplicationException
	{
		MultiCOEUserObject ret = null;
		
		// Gives null when the parameter is absent or no MultiCOESheet holds a user object with
		// that id. The first match wins. A matched user object must have a non-null object id.
		String userObjectId = request.getParameter("userObjectId");
		
		if (userObjectId != null)
		{
			PropertySheet[] sheetArray = page.getSheets();
			
			if (sheetArray != null)
			{
				for (int i = 0; i < sheetArray.length; i++)
				{
					if (sheetArray[i] instanceof MultiCOESheet)
					{
						MultiCOEUserObject userObject = ((MultiCOESheet) sheetArray[i]).getUserObject();						
						if (userObject != null)
						{
							if (userObject.getObjectId().equals(userObjectId))
							{
								ret = userObject;
								break;
							}	
						}
					}
				}	
			}				
		}
		
		return ret;
	}
	
	/**
	 * Convenience method for getting the selected MultiCOEAsset from the request.
	 *  
	 * @param request
	 * @param page
	 * 
	 * @return The MultiCOEAsset if any, as reflected by the request
	 * @throws com.garderen.as.client.exception.ApplicationException
	 */
	public static MultiCOEAsset getSelectedMultiCOEAsset(HttpServletRequest request, PropertyPage page) throws ApplicationException
	{
		MultiCOEAsset ret = null;
		
		MultiCOEUserObject userObject = MultiCOEUtils.getMultiCOEUserObject(request, page);		
		if (userObject != null)
		{
			// The spfSOs parameter carries the asset id. If it is missing or empty, the result is
			// null.
			String assetId = request.getParameter("spfSOs");
			if (!WidgetUtils.isEmpty(assetId))
			{
				ret = userObject.getMultiCOEAsset(assetId);
			}				
		}
		
		return ret;
	}	
	
	/**
	 * Get all MultiCOEUserObjects that exist in the page
	 * 
	 * @param page
	 * @return
	 */
	public static MultiCOEUserObject[] getMultiCOEUserObjects(PropertyPage page)
	{
		List userObjectList = new ArrayList();
		
		PropertySheet[] sheets = page.getSheets();
		if (sheets != null)
		{
			for (int i = 0; i < sheets.length; i++)
			{
				PropertySheet sheet = sheets[i];				
				// Only MultiCOERelationSheet instances are collected. A null user object is added
				// as is, so the array may hold nulls.
				if (sheet instanceof MultiCOERelationSheet)
				{
					userObjectList.add(((MultiCOESheet) sheet).getUserObject());
				}
			}
		}
		
		// When the page has no sheets, this is an empty array.
		return (MultiCOEUserObject[]) userObjectList.toArray(new MultiCOEUserObject[0]);
	}
	
	/**
	 * Builds the javascript: link that opens the finder popup. When not all content types are
	 * allowed, the content type map must have at least one entry, because the first next() call is
	 * unguarded.
	 */
	public static String getFinderJsCall(MultiCOEUserObject userObject, String finderCallbackCommand) {
		
		String vgnSessionKey = "document.forms[0].VgnSessionKey";
		
		Map contentTypeMap = userObject.getContentTypeMap();
		Collection mcContentTypes = contentTypeMap.values();
		MultiCOEContentType mcContentType;
		StringBuffer sbCT = new StringBuffer();
		sbCT.append("&selectedObjtypes=");
		// When all types are allowed, the selectedObjtypes parameter stays empty and the site
		// finder is turned off instead.
		if (!userObject.isAllContentTypes()) {	
			Iterator iter = mcContentTypes.iterator();
			mcContentType = (MultiCOEContentType) iter.next();
			// Each type is encoded as "display~name" and types are joined by "^"; e.g.
			// "&selectedObjtypes=Article~art^News~nws".
			sbCT.append(mcContentType.getContentTypeDisplayName()).append("~").append(mcContentType.getContentTypeName());
			while (iter.hasNext()) {
				mcContentType = (MultiCOEContentType) iter.next();
				sbCT.append("^");
				sbCT.append(mcContentType.getContentTypeDisplayName()).append("~").append(mcContentType.getContentTypeName());
			}
		} else { 
			// disable site finder option
			sbCT.append("&excludeSF=true");
		}

		// append project
		String defaultSelectProject =userObject.getDefaultSelectProject();
		if (!WidgetUtils.isEmpty(defaultSelectProject)) {
			sbCT.append("&defSelProject=").append(defaultSelectProject);
		}
		// append channel
		String defaultSelectChannel = userObject.getDefaultSelectChannel();
		if (!WidgetUtils.isEmpty(defaultSelectChannel)) {
			sbCT.append("&defSelChannel=").append(userObject.getDefaultSelectChannel());
		}
		
		String selectedObjtypes = sbCT.toString(); 
		
		String formField = "foundAssetId";
		
		StringBuffer sb = new StringBuffer("javascript: document.forms[0].selectedAssetId.value=getSelectedAsset(); ");
		// The callback command is written inside single quotes in the script, so it must not
		// contain a single quote.
		sb.append("document.forms[0].finderCallbackCommand.value='" + finderCallbackCommand + "';");
		sb.append("openTargetWindow('").append(MultiCOEConstants.MULTICOE_CCE_CONTEXT).append("','");
		sb.append("/secure/widgets/common/FindTarget.jsp?selectionType=single&jsCallback=getMultiCOEResultsFromPopup");
		sb.append("&VgnSessionKey=").append(vgnSessionKey);
		sb.append(selectedObjtypes);
		sb.append("', document.forms[0].").append(formField).append(")");
		
		return sb.toString();
	}
	
	
	/**
	 * Returns the trimmed node text, or null when the node is absent or blank.
	 */
	public static String getNodeValue(String xmlFragment, String nodeName) {
		String ret = com.garderen.wcm.util.XMLHelper.getXmlValue(xmlFragment, nodeName);

		if (ret != null) {
			ret = ret.trim();
		}
		
		return (WidgetUtils.isEmpty(ret) ? null : ret);
	}
	

	
	/**
	 * This method determines where the new asset will be created. 
	 * @param widget
	 * @param request
	 * @param userObject 
	 * @return This could be:<br>
	 * 1. an empty string if no project is to be used<br>
	 * 2. the widget's default project if the default project selection type was 'Specify a Default Project'<br>
	 * 3. 'useCTPath' meaning use the path value from the XML DataBlock associated with the Contnet Type<br>
	 * 4. the logical path of the master content instance<br>
	 * 5. the project id supplied by the configured IProjectData class<br>
	 * @throws ApplicationException
	 */
	public static String getTargetProject(WCMContentRelatorMultiCOEWidget widget, HttpServletRequest request, MultiCOEUserObject userObject) throws ApplicationException {
		// Selection type "1", and any code not listed below, return this empty string. The
		// selection type must not be null, or the first comparison throws.
		String projectName = "";
		
		// this means he is using a default project
		if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("4") ) {
			projectName = widget.getDefaultProject();
		} // this means the content type path is used
		else if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("3") ) {
			projectName = "useCTPath";
		}
		else if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("2")) {
				projectName = userObject.getMasterContentInstance().getLogicalPath();
		}
		else if(!widget.getDefaultProjectSelectionType().equalsIgnoreCase("1"))
		{
			if(widget.getDefaultProjectSelectionType().equalsIgnoreCase("5") )
			{
				String referenceData = "";
				IProjectData refDataImpl = ProjectValueFactory.getReferenceDataInstance(widget.getDefaultProjectSelectionClass());
				// When no IProjectData instance is returned, the caller gets this message text as
				// the project value rather than an id.
				if(refDataImpl == null)
					referenceData = "No Reference Value because the IReferenceData instance was null.";
				else
				{
				HashMap contextMap = new HashMap();
				contextMap.put("CONTEXT_WIDGET", widget);
				contextMap.put("CONTEXT_REQUEST", request);
				Object d = refDataImpl.getProject(contextMap);
				// The result must be a Project, or the cast fails; a null result leaves the empty
				// string.
				if(d != null)
					referenceData = ((Project)d).getProjectData().getId().getId(); 
				}
				projectName = referenceData;
			}
		}
		
		return projectName;
	}
	

	/**
	 * Gets the thumbnail from the input value.
	 * 
	 * @param idOrPath static file id or placement path
	 * @return the thumbnail path, or null if the input is empty
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 */
	public static String getIconPath(String idOrPath) throws ValidationException, ApplicationException { 
		String ret = null;
		if (!WidgetUtils.isEmpty(idOrPath)) {
			// A 40-character value ending in "STFL" is treated as a static file id; any other
			// value is treated as a placement path.
			if (idOrPath.length() == 40 && idOrPath.endsWith("STFL")) {
				ret = getThumbnailFromFileId(idOrPath);
			} else {
				StaticFileDBQuery query = new StaticFileDBQuery();
				StaticFileWhereClause where = new StaticFileWhereClause();
				where.checkPlacementPath(StringQueryOp.EQUAL, idOrPath);
				query.addWhereClause(where);
				RequestParameters rp = new RequestParameters();
				// Identity mode is enough here because only the content management id of the match
				// is read.
				rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
				rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
				
				IPagingList ipl = QueryManager.execute(query, rp );
				// Only the first match is used; with no match, the path itself is returned with a
				// "/../" prefix.
				if (ipl != null && ipl.size() > 0) {
					StaticFile sf = (StaticFile) ipl.get(0);
					ret = getThumbnailFromFileId(sf.getContentManagementId().getId());
				}
				else { 
					ret = "/../" + idOrPath;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Get thumbnail name
	 * 
	 * @return the image viewer path for the given file id
	 */
	public static String getThumbnailFromFileId(String fileId) {
		// Example: fileId "abc" gives "/../vgn-wcm-up/imageViewer?moId=abc&height=30&width=40".
		StringBuffer sb = new StringBuffer();
		sb.append("/../vgn-wcm-up/imageViewer").append("?");
		sb.append("moId=").append(fileId);
		sb.append("&height=30&width=40");

		return sb.toString();
	}	
}
