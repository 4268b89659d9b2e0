package com.garderen.as.ui.common.selectors.workflow.tag;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;

/**
 * JSP tag that stores a looked-up value in the request and then includes a rendering JSP.
 * Subclasses can swap the JSP path and the attribute key by overriding the two protected getters.
 */
public class VgnWorkflowInputOutputDataTag extends VgnTagSupport {
	private String name = null;
	private String property = null;
	private String scope = null;
	public static final String WORKFLOW_IODATA_REQUEST_PARAM = "vgnWorkflowIOData";
	private static final String RENDER_WORKFLOW_INPUTS_JSP = "/secure/common/selectors/workflow/renderWorkflowInputOutputData.jsp";
	/**
	 * Looks up the workflow input/output data, stores it in the request
	 * under the request parameter key and includes the JSP that renders it.
	 *  
	 * @return an int indicating whether to continue processing.
	 * @see com.garderen.as.ui.common.taglib.VgnTagSupport#doStartLogic(VgnActionErrors)
	 */
	public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Object inputs = null;
		try {
			// With no name, nothing is looked up, but the attribute is still set to null. The
			// servlet API treats a null value as removal, so the JSP sees no value left by an
			// earlier tag.
			if(getName()!=null&&!getName().equals("")){ // the value needs to be retrieved
				inputs = RequestUtils.lookup(pageContext, getName(), getProperty(), getScope());
			}
			// This must come before the include, because the included JSP reads the value from the
			// request.
			request.setAttribute(getReqParamKey(), inputs);	
			pageContext.include(getRenderJSP());
		} catch (ServletException ex) {
			// All three failures map to message "1" and keep the original exception as the cause.
			MsgObject msg = SelectorsWorkflowInputOutputTagMsg.getMsgObject("1", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (IOException ex) {
			MsgObject msg = SelectorsWorkflowInputOutputTagMsg.getMsgObject("1", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (JspException ex) {
			MsgObject msg = SelectorsWorkflowInputOutputTagMsg.getMsgObject("1", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		super.release();
		// Tag instances can be pooled and reused, so the attributes are cleared to keep one use
		// from leaking into the next.
		setName(null);
		setProperty(null);
		setScope(null);
	}
	/**
	 * Returns the path of the JSP that renders the inputs.
	 * @return The path of the JSP to render the input data.
	 */
	protected String getRenderJSP() {
		return RENDER_WORKFLOW_INPUTS_JSP;
	}
	protected String getReqParamKey(){
		return WORKFLOW_IODATA_REQUEST_PARAM;
	}
	public String getName() {
		return name;
	}
	public String getProperty() {
		return property;
	}
	public String getScope() {
		return scope;
	}
	public void setName(String string) {
		name = string;
	}
	public void setProperty(String string) {
		property = string;
	}
	public void setScope(String string) {
		scope = string;
	}
}
