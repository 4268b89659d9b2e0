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
 * Looks up a value by name, property and scope, stores it as a request attribute, then includes
 * the rendering JSP. Subclasses can change both the attribute key and the JSP by overriding
 * getReqParamKey and getRenderJSP.
 */
public class VgnWorkflowInputOutputDataTag extends VgnTagSupport
{
	/**
	 * The bean name
	 */
	private String name = null;

	/**
	 * The bean property
	 */
	private String property = null;

	/**
	 * The bean scope
	 */
	private String scope = null;

	/**
	 * Public so the rendering JSP and other code can read the attribute under the same key.
	 */
	public static final String WORKFLOW_IODATA_REQUEST_PARAM = "vgnWorkflowIOData";

	private static final String RENDER_WORKFLOW_INPUTS_JSP = 
		"/secure/common/selectors/workflow/renderWorkflowInputOutputData.jsp";

	/**
	 * Creates a concrete instance 
	 */
	public VgnWorkflowInputOutputDataTag()
	{
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.common.taglib.VgnTagSupport#doStartLogic(org.apache.struts.action.ActionErrors)
	 */
	public int doStartLogic(ActionErrors errors)
		throws AuthorizationException, ValidationException, ApplicationException
	{
		HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();

		// With a null or empty name no lookup runs, and null is stored under the key. That
		// replaces any value an earlier tag left on the same request.
		Object paramValue = null;
		try
		{	
			// Depending upon whether the tag user posted values for name, scope and property, 
			// extract the value from the parameter or attribute
			if ((getName() != null) && (!getName().equals("")))
			{
				paramValue = RequestUtils.lookup(pageContext, getName(), getProperty(), getScope());
			}				
			// Must be set before the include, because the included JSP reads the value from the
			// request under this key.
			req.setAttribute(getReqParamKey(), paramValue);

			pageContext.include(getRenderJSP());

			// The tag body is never evaluated; all output comes from the included page.
			return SKIP_BODY;
		}
		catch (ServletException e)
		{
			// Servlet, IO and JSP failures are all wrapped the same way: message "1" carrying the
			// cause's message, with the cause attached.
			MsgObject msg = SelectorsWorkflowInputOutputTagMsg.getMsgObject("1", e.getMessage());
			throw ApplicationException.getOne(this, msg, e);
		}
		catch (IOException e)
		{
			MsgObject msg = SelectorsWorkflowInputOutputTagMsg.getMsgObject("1", e.getMessage());
			throw ApplicationException.getOne(this, msg, e);
		}	
		catch (JspException e)
		{
			MsgObject msg = SelectorsWorkflowInputOutputTagMsg.getMsgObject("1", e.getMessage());
			throw ApplicationException.getOne(this, msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.common.taglib.VgnTagSupport#release()
	 */
	public void release()
	{
		// Clears the attributes so a pooled tag instance does not carry them into its next use.
		super.release();
		setName(null);
		setProperty(null);
		setScope(null);
	}

	/**
	 * Returns the JSP that renders the workflow input/output data
	 */
	protected String getRenderJSP()
	{
		return RENDER_WORKFLOW_INPUTS_JSP;
	}

	/**
	 * Returns the request attribute key for the workflow input/output data
	 */
	protected String getReqParamKey()
	{
		return WORKFLOW_IODATA_REQUEST_PARAM;	
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name
	 *          The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return Returns the property.
	 */
	public String getProperty()
	{
		return property;
	}

	/**
	 * @param property
	 *          The property to set.
	 */
	public void setProperty(String property)
	{
		this.property = property;
	}

	/**
	 * @return Returns the scope.
	 */
	public String getScope()
	{
		return scope;
	}

	/**
	 * @param scope
	 *          The scope to set.
	 */
	public void setScope(String scope)
	{
		this.scope = scope;
	}
}
