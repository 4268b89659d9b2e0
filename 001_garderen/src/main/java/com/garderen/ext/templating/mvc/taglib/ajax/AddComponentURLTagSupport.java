package com.garderen.ext.templating.mvc.taglib.ajax;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes a script that registers every entry of the rendered component's URL map through
 * OT.wem.ajax.addURL. Before that, the listed dynamic parameters in the render URL become
 * placeholders.
 */
public class AddComponentURLTagSupport extends TagSupport {

    // init the logger
    private static final ContextLogger logger = LoggingManager.getContextLogger(AddComponentURLTagSupport.class);
    
	// defaults to false
	private boolean excludeScriptTag = false;
	private String dynamicParameters = null;

    // will return false by default
	public boolean isExcludeScriptTag() {
		return excludeScriptTag;
	}

	public void setExcludeScriptTag(boolean excludeScriptTag) {
		this.excludeScriptTag = excludeScriptTag;
	}
	

	public String getDynamicParameters() {
		return dynamicParameters;
	}

	public void setDynamicParameters(String dynamicParameters) {
		this.dynamicParameters = dynamicParameters;
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			// get the current request context and managed object
			RequestContext rc = PageUtil.getCurrentRequestContext(pageContext);
			// With no rendered object, an error is logged and nothing is written.
			ManagedObject mo = rc.getRenderedManagedObject();
			
			// if we dont have a managed object we should bail
			if (mo == null) {
				if (logger.isErrorEnabled())
					logger.error("Unable to find content component in request context."); 
				return SKIP_BODY;
			}
			
			// not sure we should worry about an abstract component as that should never be used in the 
			// templates directly. Just cast it and get the necessary urls
			Map<String, String> componentUrls = ((ContentComponent)mo).getComponentUrls(rc);
			
			// lets check and set the current urls
			String renderUrl = componentUrls.get(mo.getContentManagementId().getId());
			
			// we are going to take the dynamic parameters and add them to the url
			if (!StringUtil.isEmpty(this.getDynamicParameters())) {
				// look at the array of parameters and add them to the renderUrl
				String urlParameters = this.getDynamicParameters();
				// dynamicParameters is a comma-separated list of names, and the names are not
				// trimmed. The value of each listed parameter becomes "%{name}", so for "page" the
				// value of page becomes %{page}.
				String[] parameterKeys = urlParameters.split(",");
				for (final String urlParameter : parameterKeys) {
					// replace the parameter value with a placeholder
					renderUrl = UrlUtils.replaceParameterInQueryString(renderUrl, urlParameter, "%{" + urlParameter + "}");
				}
			}
			
			// lets now set this back into the cache
			componentUrls.put(mo.getContentManagementId().getId(), renderUrl);

			// get the jsp writer
			JspWriter out = this.pageContext.getOut();
			StringBuffer s = new StringBuffer();

			// should we exculde the script tag
			if (!isExcludeScriptTag())
				s.append("<script type=\"text/javascript\">");

			// now lets put this component into our global cache for the external javascript
			for (final String urlKey : componentUrls.keySet()) {
				// Every map entry is emitted, including the render URL just stored back. Keys and
				// URLs are placed inside single quotes exactly as they are.
				s.append("\n");
				s.append("OT.wem.ajax.addURL(");
				s.append("'"); s.append(urlKey); s.append("'");
				s.append(",");
				s.append("'"); s.append(componentUrls.get(urlKey)); s.append("'");
				s.append(");\n");
			}

			if (!isExcludeScriptTag())
				s.append("</script>\n");

			out.println(s.toString());
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(SysUtil.convertExceptionToString(ex)); 
			throw new JspException(ex.getMessage());
		}

		return SKIP_BODY;
	}	
}
