/*
 * Writes one call to OT.wem.ajax.execute for the component being rendered, optionally wrapped in a
 * script element. Its six positional arguments are, in order: the component key, the data, a
 * callbacks object, the dynamic parameter data, a host object and the async flag. Output is
 * produced only when the request context's rendered managed object is a ContentComponent;
 * otherwise nothing is written. Attribute values are pasted into the script as raw JavaScript
 * source, so the caller must supply valid expressions, such as quoted strings or function names.
 */
package com.garderen.ext.templating.mvc.taglib.ajax;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ExecuteComponentURLTagSupport extends TagSupport {

    // init the logger
    private static final ContextLogger logger = LoggingManager.getContextLogger(ExecuteComponentURLTagSupport.class);
    
    /**
     * When set, the action is joined to the tag id to form the key passed to the script.
     */
    private String action = null;
	// defaults to false
	private boolean excludeScriptTag = false;
	/**
	 * This value is written as raw script text through its string form, or as the literal null
	 * when unset.
	 */
	private Object data = null;
	private String success = null;
	private String error = null;
	private String complete = null;
	private String beforeSend = null;
	private String dynamicParameterData = null;
	private String host = null;
	private String port = null;
	private String protocol = null;
	/**
	 * Defaults to true and is emitted as the quoted string 'true' or 'false', not as a boolean
	 * literal.
	 */
	private boolean async = true;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getBeforeSend() {
		return beforeSend;
	}

	public void setBeforeSend(String beforeSend) {
		this.beforeSend = beforeSend;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDynamicParameterData() {
		return dynamicParameterData;
	}

	public void setDynamicParameterData(String dynamicParameterData) {
		this.dynamicParameterData = dynamicParameterData;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public boolean getAsync() {
		return async;
	}

	public void setAsync(boolean async) {
		this.async = async;
	}

	public boolean isExcludeScriptTag() {
		return excludeScriptTag;
	}

	public void setExcludeScriptTag(boolean excludeScriptTag) {
		this.excludeScriptTag = excludeScriptTag;
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			// get the request context and object
			RequestContext rc = PageUtil.getCurrentRequestContext(pageContext);
			ManagedObject mo = rc.getRenderedManagedObject();
			
			// if we dont have a managed object we should bail
			if (mo == null) {
				return SKIP_BODY;
			}
			
			// make sure we have a component and are good
			if (!(mo instanceof ContentComponent))		
				return SKIP_BODY;

			// get the jsp writer
			JspWriter out = this.pageContext.getOut();
			StringBuffer s = new StringBuffer();

			// should we exculde the script tag
			if (!isExcludeScriptTag())
				s.append("<script type=\"text/javascript\">");
			
			s.append("\n");
			s.append("OT.wem.ajax.execute(");
			
			// lets get the id and check if its valid
			String componentKey = this.getId();
			// For example, id "news" with action "refresh" gives the key 'news:refresh', and
			// without an action the key is 'news'. An unset id concatenates as 'null'.
			if (!StringUtil.isEmpty(this.getAction()))
				componentKey = this.getId() + ":" + this.getAction();
				
			// lets append the data
			s.append("'" + componentKey + "'");
			s.append(",");
			
			if (this.getData() != null) 
				s.append(this.getData());
			else
				s.append("null");

			s.append(",");
			
			// we are going to build the object
			List<String> functions = new ArrayList<String>();
			
			// lets check for each of these
			functions.add("success:" + this.getSuccess());

			// The success entry is always added, even when unset, in which case it reads
			// "success:null". The other callbacks appear only when they are non-empty.
			if (!StringUtil.isEmpty(this.getError()))
				functions.add("error:" + this.getError());

			if (!StringUtil.isEmpty(this.getComplete()))
				functions.add("complete:" + this.getComplete());

			if (!StringUtil.isEmpty(this.getBeforeSend()))
				functions.add("beforeSend:" + this.getBeforeSend());
			
			s.append("{");
			int i = 0;
			// The counter suppresses the leading comma. For example, success "onOk" and error
			// "onErr" produce {success:onOk,error:onErr}.
			for (String function : functions) {
				if (i > 0)
					s.append(",");
				s.append(function);
				i++;
			}
			s.append("}");

			// and now dynamic parameter data
			if (!StringUtil.isEmpty(this.getDynamicParameterData()))
				s.append("," + this.getDynamicParameterData());
			else
				s.append(",null");
			
			// Protocol and port are added only inside a host object. For example, host H and port
			// 8080 give {host:H, port:8080}.
			if (!StringUtil.isEmpty(this.getHost())) {			
				s.append(",{host:" + this.getHost());
				if (!StringUtil.isEmpty(this.getProtocol()))
					s.append(", protocol:" + this.getProtocol());
	
				if (!StringUtil.isEmpty(this.getPort()))
					s.append(", port:" + this.getPort());
				
				s.append("}");
			} else {
				// A null placeholder keeps the async flag in the sixth argument position.
				s.append(",null");
			}
			
			// lets have our async back
			s.append(",'" + this.async + "'");
			
			s.append(");\n");
			if (!isExcludeScriptTag())
				s.append("</script>\n");

			out.println(s.toString());
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(SysUtil.convertExceptionToString(ex)); 
			// The stack trace is logged first because the rethrown exception carries only the
			// message.
			throw new JspException(ex.getMessage());
		}

		return SKIP_BODY;
	}	
}
