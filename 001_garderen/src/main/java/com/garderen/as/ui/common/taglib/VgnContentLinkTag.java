package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.LinkTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Struts link tag whose href is the configured URL path prefix plus the encoded placement path of
 * a StaticFile, with an optional query string.
 */
public class VgnContentLinkTag extends LinkTag {

  // #################################################
  // Constants
  // #################################################
  /** The current placement path delimiter.*/
  private static final String PLACEMENT_PATH_DELIMITER = "/";

  // #################################################
  // Fields
  // #################################################
  /** The resource name used to resolve the URL path prefix.*/
  private String resourceName = null;

  /** The StaticFile id.*/
  private String resourceId = null;

  /** The query string to append to the resolved URL.*/
  private String queryString = null;

  // #################################################
  // Methods from org.apache.struts.taglib.html.LinkTag
  // #################################################
  /**
   * Process the start tag.
   * @return LinkTag.EVAL_BODY_BUFFERED
   *
   */
  @Override
  public int doStartTag() throws JspException {
    // With a link name set, only a named anchor is written and no URL is resolved. The body is
    // still buffered.
    if (linkName != null) {

      StringBuffer results = new StringBuffer(32);

      results.append("<a name=\"");
      results.append(linkName);
      results.append("\">");

      ResponseUtils.write(this.pageContext, results.toString());

      return LinkTag.EVAL_BODY_BUFFERED;
    }

    // Calculate the URL from our parts
    String url = null;
    // Each failure is saved on the page context and rethrown as a JspException, so no anchor is
    // written without a URL.
    try {
     url = buildContentLinkURL (resourceName, resourceId, queryString);
    } catch (ConfigException e) {
      RequestUtils.saveException(pageContext, e);
      throw new JspException(e);
    }catch (MalformedURLException me) {
      RequestUtils.saveException(pageContext, me);
      throw new JspException(me);
    }catch (ApplicationException ae) {
      RequestUtils.saveException(pageContext, ae);
      throw new JspException(ae);
    }catch (ValidationException ve) {
      RequestUtils.saveException(pageContext, ve);
      throw new JspException(ve);
    }

    // Construct the <a href> hyperlink element
    StringBuffer results = new StringBuffer(128);

    results.append ("<a href=\"");    
    // Rebuild the href attribute
    results.append(url);
    results.append('"');

    // Render target only if set
    if (target != null) {
      results.append(" target=\"");
      results.append(target);
      results.append('"');
    }

    
    results.append(this.prepareStyles());
    results.append(this.prepareEventHandlers());
    results.append('>');
    // Render this element to our writer
    ResponseUtils.write(this.pageContext, results.toString());

    // reset the text value so that non-enclosed text is rendered correctly
    this.text = null;
    return (LinkTag.EVAL_BODY_BUFFERED);
  }

  /**
   * Build the link URL.
   * @param rsrcName the resource name used to resolve the URL path prefix
   * @param rsrcId the StaticFile id
   * @param qString an optional query string
   * @return the URL
   * @throws MalformedURLException if the path prefix or the placement path cannot be resolved
   */
  public static String buildContentLinkURL(String rsrcName, String rsrcId, String qString)
  throws ConfigException, MalformedURLException, ApplicationException, ValidationException {
    StringBuffer url = new StringBuffer(64);

    String pathPrefix = ConfigUtil.getURLPathPrefix(rsrcName);

    // A resource name with no configured prefix is reported as a MalformedURLException with a
    // localized message.
    if (pathPrefix == null) {
      MsgObject msg = TaglibMsg.getMsgObject("11");
      throw new MalformedURLException(msg.localize());
    }

    url.append(pathPrefix);

    StaticFile staticFile = (StaticFile) StaticFile.findById(new StaticFileRef(rsrcId));
    String placementPath = null;
    // A StaticFile id that finds no file leaves placementPath null, which leads to the exception
    // below.
    if (staticFile != null) {
      placementPath = encodePlacementPath(staticFile.getStaticFileData().getPlacementPath());
    }

    if (placementPath == null) {
      MsgObject msg = TaglibMsg.getMsgObject("12");
      throw new MalformedURLException(msg.localize());
    }

    url.append(placementPath);
    
    // Only null skips the '?'. An empty query string still produces a trailing '?'.
    if(qString != null) {
      url.append('?');
      url.append(qString);
    }

    return url.toString();
  }

  /**
   * Encode the placement path before append it to the HREF attribute.
   * @param placementPath the original placement path.
   * @return the encoded placement path
   */
  private static String encodePlacementPath(String placementPath){

    StringTokenizer tokenizer = new StringTokenizer(placementPath, PLACEMENT_PATH_DELIMITER);
    StringBuffer newPlacementPath = new StringBuffer(placementPath.length()<<1);

    while(tokenizer.hasMoreTokens()){
      newPlacementPath.append(PLACEMENT_PATH_DELIMITER);
      newPlacementPath.append(URLEncoder.encode(tokenizer.nextToken()).replace("+", "%20"));
    }

    return newPlacementPath.toString();
  }

  // #################################################
  // Supporting methods
  // #################################################
  /**
   * @return Returns the resourceId.
   */
  public String getResourceId() {
    return resourceId;
  }
  /**
   * @param resourceId The resourceId to set.
   */
  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }
  /**
   * @return Returns the resourceName.
   */
  public String getResourceName() {
    return resourceName;
  }
  /**
   * @param resourceName The resourceName to set.
   */
  public void setResourceName(String resourceName) {
    this.resourceName = resourceName;
  }
  /**
   * @return Returns the queryString.
   */
  public String getQueryString() {
    return queryString;
  }
  /**
   * @param resourceQueryString The queryString to set.
   */
  public void setQueryString(String resourceQueryString) {
    this.queryString = resourceQueryString;
  }
}
