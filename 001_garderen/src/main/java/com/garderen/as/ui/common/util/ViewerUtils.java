package com.garderen.as.ui.common.util;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FilenameUtils;

/**
 * Helpers for rendering managed objects in the viewer and building viewer URLs.
 */
public class ViewerUtils {
	private static final ContextLogger log = LoggingManager.getContextLogger(ViewerUtils.class.getName());

  /**
   * Returns the full URI of the viewer XSL template configured on the object's type,
   * or of the default template if none is configured.

   * @param managedObject
   * @throws ApplicationException
   */
  public static String getXslTemplate(ManagedObject managedObject) throws ApplicationException {

	  ObjectType ot = managedObject.getObjectType();
	  String xsltURI = (String) ot.getAttributeValue("vign-viewer-xslt");

	  // A missing or empty type attribute falls back to the default template. Either path then
	  // goes through getFullURI, which adds the server prefix only to slash-led paths.
	  if (xsltURI == null || xsltURI.length() <= 0) {
		  xsltURI = "/content/common/xslt/defaultXSLTemplate.xsl";
	  } else {
		  xsltURI = TemplatingUtil.convertUriToViewerContext(xsltURI);
	  }

	  xsltURI = UrlUtils.getFullURI(xsltURI);

	  return xsltURI;
  }

  /**
   * Renders the managed object's XML with its viewer XSL template.
   * If the template is not an XSL file, the raw XML is returned.
   * Transformation errors are added to the request's error list.
   *
   * @param request
   * @param mo
   * @throws ApplicationException
   */
  public static String getRenderedContent(HttpServletRequest request, ManagedObject mo) throws ApplicationException {
    return getRenderedContent(request, mo, request.getLocale());
  }

  /**
   * Transform failures are recorded on the request rather than thrown. In that case the method
   * returns whatever output was written before the failure.
   */
  public static String getRenderedContent(HttpServletRequest request, ManagedObject mo, Locale locale) throws ApplicationException {

	  // Reuse errors already stored on the request, if any.
	  VgnActionErrors errors = (VgnActionErrors) request.getAttribute("com.garderen.as.ui.common.servlet.VgnServlet.ERROR");
	  // Existing request errors are reused so that earlier errors are kept. The list is written
	  // back to the request only when a transform fails.
	  if (errors == null) {
		  errors = new VgnActionErrors();
	  }

	  String xml = mo.toXML();
	  String xsltUri = getXslTemplate(mo);


	  if (log.isDebugEnabled()) log.debug("XSLT URI: " + xsltUri);
	  if (xsltUri == null) {
		  return xml;
	  } else {
		  String[] extensions = {"xsl", "xslt"};
		  // The extension check ignores case. Any template not ending in xsl or xslt makes the
		  // method return the object's raw XML.
		  String fileExt = FilenameUtils.getExtension(xsltUri);

		  boolean isXSLT = false;
		  for (int i = 0; i < extensions.length; i++) {
			  if (fileExt.equalsIgnoreCase(extensions[i])) {
				  isXSLT = true;
				  break;
		  	  }
	  	  }

		  if (!isXSLT) {
			  // Not an XSL template, so return the raw content.
			  return xml;
		  }
	 }

    StringWriter sout = new StringWriter();
    StreamResult sres = new StreamResult(sout);

    StringReader sr_xml = new StringReader(xml);
    Source src_xml = new StreamSource(sr_xml);
    Source src_xslt = new StreamSource(xsltUri);

    try {
      HashMap arguments = new HashMap();
      // An explicit locale wins. Otherwise the locale is taken from the request.
      arguments.put("clientLocale", (locale != null) ? locale : VgnLocale.getLocale(request));

      // If QueryRendererFormatted is pointed to by the templating repositories data element vign-viewer-xslt, then populate it
      // with relevant JSON and XML Keys.
      if(xsltUri.contains("QueryRendererFormatted.xsl")){
    	  // These parameters are added only when the template path contains that file name.
    	  arguments.put("jsonKey", "413");
    	  arguments.put("xmlKey", "414");
      }

      // Get the JSessionId and store it in arguments map
      HttpSession httpSession = request.getSession();
      // getSession() without an argument creates a session when none exists.
      if(httpSession != null){
    	  arguments.put("JSESSIONID", httpSession.getId());
      }

      // Saving the result as a HashMap of [parameterName--parameterValue] pairs. Sending the HashMap into the transform method.
      XSLTUtils.transform(src_xml, src_xslt, sres, arguments, null, false, false);

    } catch (TransformerConfigurationException ex) {
    	if (log.isDebugEnabled()) {
    		StringWriter sw = new StringWriter();
    		ex.printStackTrace(new PrintWriter(sw));
    		log.debug("Caught TransformerConfigurationException:\n" + sw.toString());
    	}
    	MsgObject msg = UtilMsg.getMsgObject(UtilMsg.ERR_TRANSFORMER, ex.getMessage());
    	errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    	request.setAttribute("com.garderen.as.ui.common.servlet.VgnServlet.ERROR", errors);
      } catch (TransformerException ex) {
    	if (log.isDebugEnabled()) {
    		StringWriter sw = new StringWriter();
    		ex.printStackTrace(new PrintWriter(sw));
    		if (log.isDebugEnabled()) log.debug("Caught TransformerException:\n" + sw.toString());
      	}
    	MsgObject msg = UtilMsg.getMsgObject(UtilMsg.ERR_TRANSFORMER, ex.getMessage());
    	errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    	request.setAttribute("com.garderen.as.ui.common.servlet.VgnServlet.ERROR", errors);
      }

      return sout.toString();
  } /* END: getRenderedContent() */

  /**
   * Returns the managed object named by the request's moId parameter, or else
   * the managed object stored as a request attribute.
   *
    * @param request
    * @param vNum
    * @param retrieveVersion
	 * @return
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
    public static ManagedObject getManagedObjectForRequest(HttpServletRequest request, String vNum, boolean retrieveVersion) throws ApplicationException, ValidationException {
        String moId = null;
        // Check to see if we should ignore the moIdFrom Request.
        String ignoreMoIdParam = (String) request.getAttribute("vignette.viewer.ignoreMOIDParam");
        // The moId parameter is read only when the flag is absent or equals "false" in any case.
        // Any other value skips the parameter.
        if (ignoreMoIdParam == null || ignoreMoIdParam.equalsIgnoreCase(Boolean.FALSE.toString())) {
            moId = (String) request.getParameter("moId");
        }

        if (moId != null && moId.length() > 0) {
            if (log.isDebugEnabled()) log.debug("Retrieved moId from the request.");
        	return ContentUtils.getManagedObject(moId, vNum, retrieveVersion);
        }
        else {
            if (log.isDebugEnabled()) log.debug("Retrieving managed object from the request.");
        	// Fallback for when there is no usable moId. This returns null when the attribute is
        	// also unset.
        	return (ManagedObject) request.getAttribute("vignette.viewer.mObj");
        }
  } /* END: getManagedObjectForRequest() */

  /**
   * Builds the viewer URL from the session and page keys stored on the request. Both values are
   * appended unencoded.
   */
  public static String getCDAViewerURIForPage(HttpServletRequest request) {
	  String vgnSessionKey = (String)request.getAttribute("vignette.viewer.sessionKey");
	  String pageKey = (String)request.getAttribute("vignette.viewer.pageKey");

	  StringBuffer sb = new StringBuffer("/AppConsole");
	  sb.append("/secure/cdaViewer.do").append('?');

	  if (vgnSessionKey != null && vgnSessionKey.length() > 0) {
		  sb.append("VgnSessionKey").append('=');
		  sb.append(request.getAttribute("vignette.viewer.sessionKey"));
	  }

	  if (pageKey != null && pageKey.length() > 0) {
		  sb.append('&').append("vignette.viewer.pageKey").append('=');
		  sb.append(request.getAttribute("vignette.viewer.pageKey"));
	  }

	  return sb.toString();
  }

  /**
   * This is a convenience helper method to create the viewer URL for an object version.
   *
   * @param moId
   * @param vNum
   * @return java.lang.String
   */
  public static String getCDAViewerURI(String moId, String vNum) {
    StringBuffer cdaViewerURI = new StringBuffer("/AppConsole");

    cdaViewerURI.append("/secure/cdaViewer.do").append('?');
    cdaViewerURI.append("moId").append('=');
    // Example: moId "abc" and vNum "0" give "/AppConsole/secure/cdaViewer.do?moId=abc&vNum=0".
    cdaViewerURI.append(moId).append('&').append("vNum").append('=').append(vNum);

    return cdaViewerURI.toString();
  }

  /**
   * The list always holds at least two entries, defaulting to "0". Selections beyond the first
   * two are appended.
   */
  public static List getVersionsToCompare(String[] selectedObjects) {
    List versionList = new ArrayList(selectedObjects != null ? selectedObjects.length : 2);

    for (int i = 0; i < 2; i++) {
      versionList.add("0");
    }

    if (selectedObjects != null) {
      for (int i = 0; i < selectedObjects.length; i++) {
        if (i < versionList.size()) {
          versionList.set(i, selectedObjects[i]);
        } else {
          versionList.add(selectedObjects[i]);
        }
	    }
    }

    return versionList;
  }

  /*
   * This method will fetch the static file using the placement path and return a viewer based URL for it.
   *
   * @param String placementPath - static file placement path
   * @return String URL
   */
  public static String getStaticFileURI(String placementPath) throws ApplicationException {
    // The empty string is returned when the path is empty, when the lookup fails (the exception is
    // swallowed), or when there is not exactly one match.
    String uri = "";

    IPagingList staticFiles = null;
    String[] paths = {placementPath};
    RequestParameters params = new RequestParameters();

    if (placementPath !=null && placementPath.length() > 0) {
        try {
          staticFiles = StaticFile.findByPlacementPath(paths, params);
        }
        catch (ValidationException vex) {
          staticFiles = null;
        }
        catch (ApplicationException aex) {
          staticFiles = null;
        }
    }
    else {
        staticFiles = null;
    }

    // Only a single match is accepted. Several files at one placement path count as not found.
    if (staticFiles != null && staticFiles.size() == 1) {
      StaticFile sf = (StaticFile) staticFiles.get(0);
      if (sf != null) {
            ManagedObjectVCMRef vcmRef = (ManagedObjectVCMRef) sf.getContentManagementId();
            // The viewer is pointed at version "0" of the file's object.
            uri = ViewerUtils.getCDAViewerURI(vcmRef.getId(), "0");
      }
      else if (log.isDebugEnabled()) log.debug("Could not retrieve static file for placement path: " + placementPath);
    }
    else if (log.isDebugEnabled()) log.debug("Could not find static file for placement path: " + placementPath);

    return uri;
  }}
