/*
 * Helpers for a content viewer that locate the managed object to show, render it to markup and
 * build links to the viewer action. An object is found either from an id or an attribute on the
 * request, or through a property page tied to the session. Rendering turns the object into XML and
 * runs it through an XSLT stylesheet chosen from its object type. Transform failures are reported
 * through the Struts error collection on the request rather than thrown. The URI builders produce
 * relative links to /AppConsole/secure/cdaViewer.do that carry an object id and version, or a
 * session key and page key.
 */
package com.garderen.as.ui.common.util;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.struts.action.ActionErrors;

public class ViewerUtils
{
    private static final ContextLogger log = LoggingManager
            .getContextLogger(ViewerUtils.class.getName());

    
    /** Gets xsl template for a Managed Object. The resolution order is:
     *    1. vign-viewer-xslt attribute of the object type
     *    2. AppConsole defined default stylesheet.
     */
    public static String getXslTemplate(ManagedObject managedObject)
        throws ApplicationException
    {
      // Try to get from object type attribute first
      ObjectType ot = managedObject.getObjectType();
      // An empty attribute value counts as unset, so both null and "" lead to the default
      // stylesheet.
      String xsltURI = (String) ot.getAttributeValue("vign-viewer-xslt");

      if (xsltURI != null && xsltURI.length() > 0)
        return UrlUtils.getFullURI(xsltURI);

      // default is AppConsole defined stylesheet
      return UrlUtils.getFullURI("/AppConsole/common/xslt/defaultXSLTemplate.xsl");
    }

    /**
     * Renders mo as XML and transforms it with its stylesheet, passing the client locale and the
     * session id as stylesheet parameters. On a transformer error the message is added to the
     * error collection, which is then stored back on the request so a page can show it. The method
     * then returns whatever output was written before the failure, which may be empty.
     */
    public static String getRenderedContent(HttpServletRequest request, ManagedObject mo) 
         throws ApplicationException
    {
        // Errors already queued for this request are reused, so new entries are appended to them
        // rather than replacing them.
        ActionErrors errors = (ActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
        if (errors == null)
            errors = new ActionErrors();

        String xml = mo.toXML();
        String xsltUri = getXslTemplate(mo);
        // When no stylesheet URI is resolved, the raw XML is returned without a transform.
        if (xsltUri == null)
            return xml;

        StringWriter sout = new StringWriter();
        StreamResult sres = new StreamResult(sout);
        StringReader sr_xml = new StringReader(xml);
        Source src_xml = new StreamSource(sr_xml);
        Source src_xslt = new StreamSource(xsltUri);
        try
        {
            HashMap arguments = new HashMap();
            arguments.put("clientLocale", VgnLocale.getLocale(request));
            // pass the HTTP session id to the stylesheet
            HttpSession httpSession = request.getSession();            
            if(httpSession != null)
            {
            	arguments.put("JSESSIONID", httpSession.getId());
            }
            
            XSLTUtils.transform(src_xml, src_xslt, sres, arguments);
        }
        catch (TransformerConfigurationException ex)
        {
            MsgObject msg  = UtilMsg.getMsgObject(UtilMsg.ERR_TRANSFORMER, ex.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
            request.setAttribute("org.apache.struts.action.ERROR", errors);
        }
        catch (TransformerException ex)
        {
            MsgObject msg  = UtilMsg.getMsgObject(UtilMsg.ERR_TRANSFORMER, ex.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
            request.setAttribute("org.apache.struts.action.ERROR", errors);
        }
        
        return sout.toString();
    }
    
    /** Retrieves the Managed Object for the request. Retrieval order is:
     *   1. moId query parameter
     *   2. request attributes
     *   
     * The request attribute "vignette.viewer.ignoreMOIDParam" can alter this behavior 
     * if set to anything other than "false". 
     */
    public static ManagedObject getManagedObjectForRequest(HttpServletRequest request, String vNum, boolean retrieveVersion ) 
        throws ApplicationException, ValidationException 
    {
        String moId = null;
        
        // The moId parameter is read only when this attribute is absent or equals "false" in any
        // letter case. With the attribute set to "true" or any other value, the object comes from
        // the vignette.viewer.mObj attribute even if moId is present.
        String ignoreMoIdParam = (String) request.getAttribute("vignette.viewer.ignoreMOIDParam");

        if (ignoreMoIdParam == null 
            || ignoreMoIdParam.equalsIgnoreCase(Boolean.FALSE.toString()) )
            moId = request.getParameter("moId");
        
        // An empty moId is treated as missing; vNum and retrieveVersion are passed unchanged to
        // ContentUtils.getManagedObject.
        if (moId != null && moId.length() > 0)
        {
            if (log.isDebugEnabled())
                log.debug("Retrieved moId from the request.");
                
            return ContentUtils.getManagedObject(moId, vNum, retrieveVersion);
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("Retrieving managed object from the request.");
            
            // This returns null when neither a usable moId nor the attribute supplies an object.
            return (ManagedObject) request.getAttribute("vignette.viewer.mObj");
        }        
    }

    /** Retrieves the Managed Object for a page */
    public static ManagedObject getManagedObjectForPage(HttpServletRequest request, String pageKey) 
        throws ApplicationException, ValidationException 
    {

        if (log.isDebugEnabled())
            log.debug("Retrieving managed object from page using pageKey "+pageKey);
          
        VgnSessionMgr.setupActiveSession(request); //have to setup active session
        
        if (log.isDebugEnabled())
            log.debug("Session setup with request attribute "+(String)request.getAttribute("VgnSessionKey"));
        
        // get page
        PropertyPage page = PropertyUtils.getPropertyPage(request, pageKey);
        // COE page
        String moId = (String) page.getAttribute("consolePropertyObjectId");
        // The page's consolePropertyObjectId decides the lookup: a static file is loaded directly
        // with no version number, and anything else is resolved from the page by COEUtils.
        if (ContentUtils.isStaticFile(moId))
            return ContentUtils.getManagedObject(moId, null, false);
        else
            return COEUtils.getContentInstance(page);
    }
    
    /**
     * Builds a viewer link for the current page from two request attributes, adding each pair only
     * when its value is non-empty. With session key "abc" and page key "p1" the result is
     * /AppConsole/secure/cdaViewer.do?VgnSessionKey=abc&vignette.viewer.pageKey=p1. With only the
     * page key it ends in ?&vignette.viewer.pageKey=p1, and with neither it ends in ?.
     */
    public static String getCDAViewerURIForPage(HttpServletRequest request)
    {
        String  vgnSessionKey = 
          (String) request.getAttribute("vignette.viewer.sessionKey");
          
        String pageKey = 
          (String) request.getAttribute("vignette.viewer.pageKey"); 
          
        StringBuffer sb = new StringBuffer("/AppConsole");
        sb.append("/secure/cdaViewer.do")
               .append('?');

        if (vgnSessionKey != null && vgnSessionKey.length() > 0)
        {
            sb.append("VgnSessionKey")
                   .append('=');
            sb.append(request.getAttribute("vignette.viewer.sessionKey"));
        }
        
        if (pageKey != null && pageKey.length() > 0)
        {
            sb.append('&')
                      .append("vignette.viewer.pageKey")
                      .append('=');
            sb.append(request.getAttribute("vignette.viewer.pageKey"));
        }
        
        return sb.toString();
    }
    
    /**
     * Joins the id and version into a viewer link: moId "42" and vNum "0" give
     * /AppConsole/secure/cdaViewer.do?moId=42&vNum=0. A null argument is appended as the text
     * null.
     */
    public static String getCDAViewerURI(String moId, String vNum) 
    {
        StringBuffer cdaViewerURI = new StringBuffer("/AppConsole");
        
        cdaViewerURI.append("/secure/cdaViewer.do")
               .append('?'); 
        
        cdaViewerURI.append("moId")
             .append('=');
        cdaViewerURI.append(moId);
        
        cdaViewerURI.append('&')
             .append("vNum")
             .append('=');
        cdaViewerURI.append(vNum);
        
        return cdaViewerURI.toString();
    }
    
    /**
     * Always returns at least two entries, with "0" filling any position not covered by a
     * selection. Null gives [0, 0], {"3"} gives [3, 0], and {"3","5","7"} gives [3, 5, 7], because
     * the first two defaults are overwritten and further selections are appended.
     */
    public static List getVersionsToCompare(String[] selectedObjects)
    {             
        ArrayList versionList = new ArrayList(selectedObjects != null ? selectedObjects.length : 2);

        for (int index = 0; index < 2; index++)
            versionList.add("0");
        
        if (selectedObjects != null)
        {
            for (int index = 0; index < selectedObjects.length; index++)
            {
                if (index < versionList.size())
                {
                    versionList.set(index, selectedObjects[index]);
                }
                else
                {
                    versionList.add(selectedObjects[index]);
                }
            }
        }
        
        return versionList;
    }
 
    /**
     * Looks up static files by one placement path and returns a viewer link to version "0" only
     * when exactly one file matches. A null or empty path, a failed search, no match or several
     * matches all yield the empty string.
     */
    public static String getStaticFileURI(String placementPath)
        throws ApplicationException
    {
        String uri = "";
        IPagingList staticFiles = null;
        String[] paths = {placementPath};
        RequestParameters params = new RequestParameters();
        
        if (placementPath != null && placementPath.length() > 0)
        {
            try
            {
	            staticFiles = 
	                StaticFile.findByPlacementPath(paths, params);
            }
            catch (ApplicationException aex )
            {
            	// A failed search is swallowed here, so to the caller it looks the same as no
            	// match.
            	staticFiles = null;
            }
        }
        else
        {
        	staticFiles = null;
        }
        
        if (staticFiles != null && staticFiles.size() == 1)
        {
            StaticFile sf = (StaticFile) staticFiles.get(0);
            
            if (sf != null)
            {
	            ManagedObjectVCMRef vcmRef =
	                sf.getContentManagementId();
	            uri = getCDAViewerURI(vcmRef.getId(), "0");
            }
            else if (log.isDebugEnabled())
            {
	            log.debug("Could not retrieve static file for placement path: " +
	                      placementPath);
            }
        }
        else if (log.isDebugEnabled())
            log.debug("Could not find static file for placement path: " +
                      placementPath);
            
        return uri;
    }
    
}
