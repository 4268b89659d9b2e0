package com.garderen.ext.templating.link;

import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

/**
 * Static file link printer. In general, a link printer attempts to print the "normal" or "external" link for the link. 
 * (normal vs. external HTML/user friendly url -- there is an attribute with Engine configuration settings). 
 * However, uploaded content types, such as Static file / attachment or image does not really have a normal 
 * url since these types are not linkable. For these types, they are not linkable. 
 * We can get around with this limitation by adding this static link printer.
 */
public class StaticFileLinkPrinterUtil
{
  private final static ContextLogger logger = LoggingManager.getContextLogger(StaticFileLinkPrinterUtil.class);
  
  private final static String SLASH = "/";
  
  /**
   * Determine if the link is a static link by looking at the OID. 
   * Returns true if the link is a static file link.
   * Without an OID, the link is a static file link only if it has a placement path.
   * 
   * @param linkSpec the link to check 
   * @return true or false
   */
  public static boolean isStaticFileLink(LinkSpec linkSpec)
  {
    // A null OID with a placement path counts as static; a null OID with no path gives false.
    if (linkSpec.getOid() == null)
    {
    	return linkSpec.getPlacementPath() != null;
    }
    // The suffix check is case-sensitive and only looks at the end of the OID.
    return linkSpec.getOid().endsWith(STATIC_FILE_SUFFIX);
  }
  
  /**
   * Builds the link for static file. For static file, there is no distinction between normal vs. ext. link.
   * Unlike other content objects, there is no point use Link printer since they do not contain linkable services. 
   * In general, a link printer attempts to print the "normal" or "external" link for the link. 
   * (Normal vs. x mode HTML/user friendly URL -- there is an attribute with Engine configuration settings). 
   * 
   * @param placementPath placement path
   * @param reqCont the RequestContext to access the Request object from which the context path can be obtained if needed.
   * @return link to static file. (Starts with context path)
   */
  public static String buildStaticFileLink(String placementPath, RequestContext reqCont)
  {
    // First check to see if ConfigUtil.getURLPathPrefix("static_file") or
    // else use request.getContextPath()
    String contextPath = null;
    try
    {
      // The configured "static_file" URL prefix takes precedence over the servlet context path.
      contextPath = ConfigUtil.getURLPathPrefix(STATIC_FILE_URL_PATH_PREFIX);
      if(contextPath==null)
        if(reqCont!=null)
          contextPath = reqCont.getRequest().getContextPath();
    }
    catch(Exception ex)
    {
      // If the prefix lookup throws, fall back to the request's context path instead of failing
      // the link.
      if(contextPath==null)
        if(reqCont!=null)
          contextPath = reqCont.getRequest().getContextPath();
    }
    
    // With no prefix and no request context, message 714 is logged and the method still returns a
    // link.
    if(contextPath==null)//log error
    {
      MsgObject msgObj = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "714");
      logger.error(msgObj.localize(), new Exception(msgObj.localize()));
      contextPath = "";
    }
    else
    {
      // Drop one trailing slash so the join does not give "//": "/ctx/" becomes "/ctx", and "/ctx"
      // + "/files/a.pdf" gives "/ctx/files/a.pdf".
      if(contextPath.endsWith(SLASH))
        contextPath = contextPath.substring(0, contextPath.length()-SLASH.length());
    }
    if (logger.isDebugEnabled())
      logger.debug("StaticFileLinkPrinterUtil.buildStaticFileLink: URL Context used for the static file is: " + contextPath);
    
    // This is plain concatenation, so the placement path has to supply its own leading slash.
    String link = contextPath+placementPath;  
    if (logger.isDebugEnabled())
      logger.debug("StaticFileLinkPrinterUtil.buildStaticFileLink: Link is: " + link);
    return link;
  }
  
  /**
   * OIDs ending in this suffix are treated as static files by isStaticFileLink.
   */
  private static final String STATIC_FILE_SUFFIX = "STFL";
  public static final String STATIC_FILE_URL_PATH_PREFIX = "static_file";
}
