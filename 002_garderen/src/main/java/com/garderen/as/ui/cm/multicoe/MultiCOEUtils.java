package com.garderen.as.ui.cm.multicoe;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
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

/**
 * Utility methods used by the MultiCOE user objects
 */
public class MultiCOEUtils implements Serializable 
{
	
	/**
     * Utility method for removing leading/trailing whitespace
     */    
	public static String getCleanValue(String value)
	{
		// Gives null for null, empty or whitespace-only input, and the trimmed text otherwise. For
		// example, "  ab " gives "ab" and "   " gives null.
		String ret = null;
		
		if (value != null && value.trim().length() > 0)
        {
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
	 * Get the javascript for launching the MultiCOE finder for a given MultiCOEUserObject
	 * 
	 * @param userObject
	 * @param finderCallbackCommand
	 * @return
	 */
	public static String getFinderJsCall(MultiCOEUserObject userObject, String finderCallbackCommand)
    {
		String vgnSessionKey     = "document.forms[0].VgnSessionKey";
		Map contentTypeMap       = userObject.getContentTypeMap();
		Collection mcContentTypes     = contentTypeMap.values();
		
		StringBuffer sbCT = new StringBuffer();
		// With specific types the fragment looks like
		// "&selectedObjtypes=Article~article^News~news". With all content types the list stays
		// empty and "&excludeSF=true" follows.
		sbCT.append("&selectedObjtypes=");
		if (userObject.isAllContentTypes()==false) {
		 Iterator iter = mcContentTypes.iterator();
		 // The first type is written without a separator and each later one is prefixed with "^".
		 // When not all types are allowed, the map must hold at least one entry.
		 MultiCOEContentType mcContentType = (MultiCOEContentType)iter.next();
		 sbCT.append(mcContentType.getContentTypeDisplayName()).
		 append("~").
		 append(mcContentType.getContentTypeName());
		 
		 while(iter.hasNext()==true){
			 mcContentType = (MultiCOEContentType)iter.next();
			 
			 sbCT.append("^");
			 
			 sbCT.append(mcContentType.getContentTypeDisplayName()).
			 append("~").
			 append(mcContentType.getContentTypeName()); 
		 }
		}else{
			sbCT.append("&excludeSF=true");
		}
		
		//
		// Default Select Project
		//
		String defaultSelectProject = userObject.getDefaultSelectProject();
		if (WidgetUtils.isEmpty(defaultSelectProject) == false){
			sbCT.append("&defSelProject=").append(defaultSelectProject);
		}
		
		//
		// Default Select Channel
		//
		String defaultSelectChannel = userObject.getDefaultSelectChannel();
		if (WidgetUtils.isEmpty(defaultSelectChannel) == false){
			sbCT.append("&defSelChannel=").append(userObject.getDefaultSelectChannel());
		}
		
		String selectedObjtypes    = sbCT.toString();
		String formField           = "foundAssetId";
		
					
        // Builds a javascript: link. It stores the current selection and the callback command in
        // form fields, then opens FindTarget.jsp in the MultiCOE context with the result bound to
        // the foundAssetId field.
        StringBuffer sb = new StringBuffer("javascript: document.forms[0].selectedAssetId.value=getSelectedAsset(); ");
        sb.append("document.forms[0].finderCallbackCommand.value='" + finderCallbackCommand + "';");
        
        sb.append("openTargetWindow('").append(MultiCOEConstants.MULTICOE_CCE_CONTEXT).append("','");
        sb.append("/secure/widgets/common/FindTarget.jsp?selectionType=single&jsCallback=getMultiCOEResultsFromPopup");
        sb.append("&VgnSessionKey=").append(vgnSessionKey);
        sb.append(selectedObjtypes);
        sb.append("', document.forms[0].").append(formField).append(")");
				
		return sb.toString();
    }
	
	public static String getNodeValue(String xmlFragment, String nodeName)
	{
		String ret = XMLHelper.getXmlValue(xmlFragment, nodeName);
		
		if (ret != null)
		{
			ret = ret.trim();
		}
		
		// Gives null when the node is missing or blank, and the trimmed text otherwise.
		return WidgetUtils.isEmpty(ret) ? null : ret ;
	}

	/**
	 * 
	 * @param widget
	 * @param request
	 * @param userObject
	 * @return
	 * @throws ApplicationException 
	 */
	public static String getTargetProject(WCMContentRelatorMultiCOEWidget widget, HttpServletRequest request, MultiCOEUserObject userObject) throws ApplicationException
	 {
		 String projectName = "";	
		  
		 // Selection type codes: "4" is the widget's default project and "3" is the marker
		 // "useCTPath". "2" is the master content instance's logical path and "5" is a project id
		 // from a pluggable IProjectData class. "1" and unknown codes give "". The type must not
		 // be null.
		 if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("4"))
		 {
		  //If its by Widget setting, again among widget only two types of values are allowed either
		  //User must input the value in the admin, to get the default project.
		  projectName = widget.getDefaultProject();
		 }
		 else if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("3"))
		 {
		  //If default project is expected to built by Content Templet path
		  // then we will check the channel templet path resolve.
		  // We can pass a string like 'useCTPath' to handle at the 
		  // bOS level  
	   
		  projectName = "useCTPath";  
		 } 
		 else if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("2"))
		 {
		  //We can build up the ABSOLUTE URL as well but for now we are only taking care 
		  //about Relative url handle.
		  projectName =  userObject.getMasterContentInstance().getLogicalPath();   
		 }
		 else if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("1"))
		 {
			 // No default project is resolved for this selection type
		 }
		 else if (widget.getDefaultProjectSelectionType().equalsIgnoreCase("5"))
		 {
		  String refrenceData = "";
		  IProjectData refDataImpl = ProjectValueFactory.getReferenceDataInstance(widget.getDefaultProjectSelectionClass());
		  if(refDataImpl == null) {
		   refrenceData = "No Reference Value because the " + "IReferenceData instance was null.";
		  } else {
			  HashMap contextMap = new HashMap();
			  contextMap.put("CONTEXT_WIDGET", widget);
			  contextMap.put("CONTEXT_REQUEST", request);
			  // The context map passes the widget and request under these fixed keys. A null
			  // project leaves the result as "".
			  Object projectObject = refDataImpl.getProject(contextMap);
		   if(projectObject != null)
			   refrenceData = ((Project) projectObject).getProjectData().getId().getId();
		  }
		  projectName = refrenceData;
		 }
		  
		 return projectName;
		}
	
	public static String getIconPath(String idOrPath) throws ValidationException,ApplicationException
    {
        String ret = null;
        
        if (!WidgetUtils.isEmpty(idOrPath))
        {
        	// A 40-character value ending in "STFL" is treated as a static file id. Anything else
        	// is looked up as an exact placement path.
        	if (idOrPath.length()==40 && 
        		idOrPath.endsWith("STFL"))
        	{
        		//It is a File
        		ret = getThumbnailFromFileId(idOrPath);	
        	}	
            else
            {
            	StaticFileDBQuery query = new StaticFileDBQuery();
            			
        		StaticFileWhereClause where = new StaticFileWhereClause();
        		where.checkPlacementPath(StringQueryOp.EQUAL,idOrPath);
        		query.addWhereClause(where);	
        		
				RequestParameters rp = new RequestParameters();
        		
        		// Both return modes are IDENTITY, and only the id of the first hit is used.
        		rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        		rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        		
        		IPagingList ipl = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
        		
        		if (ipl!=null && ipl.size()>0) 
        		{	
        			StaticFile sf = (StaticFile)ipl.get(0);
            		ret = getThumbnailFromFileId(sf.getContentManagementId().getId());	
        		}
        		else
        		{
        			//Display something - don't know what 		
        			ret = "/../"+idOrPath;
        		}
            }
        }
        
        return ret;
    }
	
	public static String getThumbnailFromFileId(String fileId)
    {	
        StringBuffer sb = new StringBuffer();

        // The file id is appended unchanged. For example, "X" gives
        // "/../vgn-wcm-up/imageViewer?moId=X&height=30&width=40".
        sb.append("/../vgn-wcm-up/imageViewer");
        sb.append("?moId=").append(fileId);
        sb.append("&height=30&width=40"); //show thumbnails at 40 by 30 pixels.

        return sb.toString();
    }
}
