/*
 * Struts link tag that writes an anchor pointing at a static file in content management.
 * doStartTag writes a bare named anchor when linkName is set. Otherwise buildContentLinkURL joins
 * the configured path prefix for the resource name, the static file's placement path with each
 * segment encoded, and an optional query string. Any failure while building the URL is saved on
 * the page context and rethrown as a JspException. The target, styles and event handlers from the
 * LinkTag base are added before the tag is closed.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.net.MalformedURLException;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.LinkTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class VgnContentLinkTag extends LinkTag {
	
	private String resourceName = null;
	private String resourceId = null;
	private String queryString = null;
	
	/**
	 * Produces specialized output for build Content Management urls that have path information.
	 */
	public int doStartTag() throws JspException {
		
        // A named anchor gets no href and skips the content lookup entirely; its body is buffered.
        if (linkName != null) {
        	
            StringBuffer results = new StringBuffer(32);
            results.append("<a name=\"");
            results.append(linkName);
            results.append("\">");
            
            ResponseUtils.write(pageContext, results.toString());
            return (EVAL_BODY_BUFFERED);
        }
		
        String url = null;
        
        // Each checked exception is first saved through RequestUtils, so error handling can find
        // it in the request, and then wrapped.
        try {
        	
            url = buildContentLinkURL(resourceName,resourceId,queryString);
        }
		catch(ConfigException e) {
			
			RequestUtils.saveException(pageContext,e);
			throw new JspException(e);
		
		}
		catch(MalformedURLException me) {
	
			RequestUtils.saveException(pageContext,me);
			throw new JspException(me);
		
		}
		catch(ApplicationException ae) {
			
			RequestUtils.saveException(pageContext,ae);
			throw new JspException(ae);
		
		}
		catch(ValidationException ve) {
			
			RequestUtils.saveException(pageContext,ve);
			throw new JspException(ve);
		
		}
		
        // Generate the opening anchor element
        StringBuffer results = new StringBuffer(128);
        results.append("<a href=\"");
        results.append(url);
        results.append('\"');
        
        if (target != null) {

        	results.append(" target=\"");
            results.append(target);
            results.append('\"');
       
        }
        
        results.append(prepareStyles());
        results.append(prepareEventHandlers());
        results.append('>');
 
        ResponseUtils.write(pageContext, results.toString());
        
        text = null;
        return EVAL_BODY_TAG;

    }
	
	
	/**
	 * Throws MalformedURLException with a localized message when no prefix is configured or no
	 * placement path can be found. Example: prefix "/cm", placement path "/docs/a.pdf" and query
	 * "v=1" give "/cm" followed by the encoded "/docs/a.pdf" and "?v=1".
	 */
	public static String buildContentLinkURL(String rsrcName, String rsrcId, String qString) throws ConfigException, MalformedURLException, ApplicationException, ValidationException {

		StringBuffer url = new StringBuffer(64);

        String pathPrefix = ConfigUtil.getURLPathPrefix(rsrcName);
        if(pathPrefix == null) {
        	
			MsgObject msg = TaglibMsg.getMsgObject("11");
            throw new MalformedURLException(msg.localize());
        
        }
        
        url.append(pathPrefix);
		
        StaticFile staticFile = (StaticFile) StaticFile.findById(new StaticFileRef(rsrcId));
        
        String placementPath = null;
        
        if (staticFile != null) {
        	
          placementPath = encodePlacementPath(staticFile.getPlacementPath());
        
        }
        
        
        if (placementPath == null) {
        	
        	MsgObject msg = TaglibMsg.getMsgObject("12");
            throw new MalformedURLException(msg.localize());
       
        }
        
		url.append(placementPath);
       
        // A null query string adds nothing, while an empty one adds a bare "?".
        if ( qString != null ) {
	
        	url.append('?').append(qString);	
        
        }
        
        return url.toString();
	

	}
	
	/**
	 * Splits on "/" and writes each segment back encoded and preceded by "/", so empty segments
	 * from doubled or trailing slashes are dropped. Example: "docs//x/" becomes "/docs/x" with
	 * each segment encoded, and a path with no segments becomes "".
	 */
	private static String encodePlacementPath(String placementPath) {
		
		StringTokenizer tokenizer = new StringTokenizer(placementPath,PLACEMENT_PATH_DELIMITER);
		StringBuffer newPlacementPath = new StringBuffer(placementPath.length() << 1);
			
		while (tokenizer.hasMoreTokens()) {

			newPlacementPath.append(PLACEMENT_PATH_DELIMITER);
			newPlacementPath.append(ContextUtils.encodeData(tokenizer.nextToken()));
		
		}
		
		return newPlacementPath.toString();
	
	}

	public String getResourceName() {
		return resourceName;
	}
	
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	
	public String getResourceId() {
		return resourceId;
	}
	
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getQueryString() {
		
		return queryString;

	}
	
	public void setQueryString(String queryString) {
		
		this.queryString = queryString;
	
	}
	
	/**
	 * The same delimiter is used to split the placement path and to rejoin it.
	 */
	private static final String PLACEMENT_PATH_DELIMITER = "/";
}
