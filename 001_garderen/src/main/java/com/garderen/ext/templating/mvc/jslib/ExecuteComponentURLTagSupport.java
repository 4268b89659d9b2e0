/*
 * Builds one OT.wem.ajax.execute call for a component, optionally inside a script element. The
 * first overload fixes async to true and delegates to the second. The arguments are, in order: a
 * quoted key, the data, a callback object, the dynamic parameter data, a host object, and the
 * async flag. For example, id "c1", action "load", null data, success "onOk", error "onErr", and
 * empty dynamic data and host give
 * OT.wem.ajax.execute('c1:load',null,{success:onOk,error:onErr},null,null,'true');
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class ExecuteComponentURLTagSupport {
	private static final ContextLogger logger = LoggingManager.getContextLogger(ExecuteComponentURLTagSupport.class);

	public String executeComponentURL(RequestContext rc, String id, String action, String success, Object data, String error, String complete, String beforeSend, String dynamicParameterData, String host, String port, String protocol, boolean excludeScriptTag) {
		
		return executeComponentURL(rc, id, action, success, data, error, complete, beforeSend, dynamicParameterData, host, port, protocol, true, excludeScriptTag);
	}

	public String executeComponentURL(RequestContext rc, String id, String action, String success, Object data, String error, String complete, String beforeSend, String dynamicParameterData, String host, String port, String protocol, boolean async, boolean excludeScriptTag) {
		StringBuilder s = new StringBuilder(128);
		try {
			ManagedObject mo = rc.getRenderedManagedObject();
			// The rendered object is checked only as a guard; its contents are not used in the
			// generated script.
			if (mo == null || !(mo instanceof ContentComponent)) {
				if (logger.isErrorEnabled()) {
					logger.error("Unable to find content component in request context.");
				}
				return null;
			}
			if (!excludeScriptTag) {
				s.append("<script type=\"text/javascript\">");
			}
			s.append("\n");
			s.append("OT.wem.ajax.execute(");
			String componentKey = id;
			// The key is "id:action" when an action is given, otherwise just the id.
			if (!StringUtil.isEmpty(action)) {
				componentKey = id + ":" + action;
			}
			
			s.append("").append("'" + componentKey + "'").append(",");
			
			if(data != null) {
				// Data is appended with toString, not quoted, so it must already be a JavaScript
				// expression.
				s.append(data);
			}
			else {
				s.append("null");
			}
			s.append(",");
			
			List<String> functions = new ArrayList<String>();

			// Success is always included, so a null success becomes "success:null"; the other
			// callbacks appear only when non-empty.
			functions.add("success:" + success);

			if (!StringUtil.isEmpty(error)) {
				functions.add("error:" + error);
			}
			if (!StringUtil.isEmpty(complete)) {
				functions.add("complete:" + complete);
			}
			if (!StringUtil.isEmpty(beforeSend)) {
				functions.add("beforeSend:" + beforeSend);
			}
						
			s.append("{");
			int i = 0;
			// The counter puts a comma before every entry except the first.
			for (String function : functions) {
				if (i > 0) {
					s.append(",");
				}
				s.append(function);
				i++;
			}
			
			s.append("}");
			
			if (!StringUtil.isEmpty(dynamicParameterData)) {
				// Dynamic data is written raw, or as null when empty.
				s.append(","+dynamicParameterData);
			}
			else {
				s.append(","+"null");
			}
			
			// Protocol and port are written only when a host is given; without a host the whole
			// object becomes null.
			if (!StringUtil.isEmpty(host)) {
				s.append(",{host:"+host);
				
				if (!StringUtil.isEmpty(protocol)) {
					s.append(", protocol:"+protocol);
				}
				
				if (!StringUtil.isEmpty(port)) {
					s.append(", port:"+port);
				}
				
				s.append("}");
			}
			else {
				s.append(","+"null");
			}
			// Async is written as the quoted string 'true' or 'false', not as a boolean literal.
			s.append(",'" +async + "'");
			
			s.append(");\n");
			if (!excludeScriptTag) {
				s.append("</script>\n");
			}
		}
		catch (Exception ex) {
			// On any exception the error is logged and the partly built text is returned.
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.convertExceptionToString(ex));
			}
		}
		return s.toString();
	}

}
