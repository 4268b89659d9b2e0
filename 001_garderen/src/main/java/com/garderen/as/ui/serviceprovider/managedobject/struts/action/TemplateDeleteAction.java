package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ManagedObjectLogic;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.Category;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateDeleteAction extends SPFImmediateAction {

	/** The LOG */
	private static final Category LOG = Category.getInstance(TemplateDeleteAction.class);

	/***************************************************************************
	 * Static Variables/Constants
	 **************************************************************************/

	/** (Partial) name of redirect request parameter to get context of forward */
	protected static final String FORWARD_CONTEXT = "spfForwardContext"; //$NON-NLS-1$

	/** (Partial) name of redirect request parameter to get URL for forward */
	protected static final String FORWARD_URL = "spfForwardUrl"; //$NON-NLS-1$

	/** (Partial) name of request parameter specifying the navigation context */
	protected static final String SPF_CTX = "spfCtx"; //$NON-NLS-1$

	/** (Partial) name of redirect request parameter to get current project path */
	protected static final String SPF_CP = "spfCP"; //$NON-NLS-1$

	/** (Partial) name of the service provider ID request parameter */
	protected static final String SPF_SPID = "spfSPId"; //$NON-NLS-1$

	/**
	 * (Partial) name of the last service provider logical path request
	 * parameter
	 */
	protected static final String SPF_LP = "spfLP"; //$NON-NLS-1$
	/** JSP path for the list view. */
	public static final String LISTVIEW_JSP_PATH = "/vgn-ext-templating-cma/secure/console/list_view.jsp"; //$NON-NLS-1$

	/** JSP path for the list view navigation. */
	public static final String NAVIGATION_JSP_PATH = "/secure/common/spf/listViewNavigation.jsp"; //$NON-NLS-1$

	/**
	 * {@link String} for constructing query strings by appending request
	 * parameters.
	 */
	public static final String AMPERSAND = "&"; //$NON-NLS-1$

	/** String for the equals sign in query strings. */
	public static final String EQUALS = "="; //$NON-NLS-1$			

	/** String for the question mark. */
	public static final String QUESTION_MARK = "?"; //$NON-NLS-1$

	public void doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
			final HttpServletResponse response, final ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		ManagedObjectLogic.deleteSelectedObjects(CMSActionUtils.getSelectedObjectVCMRefs(request));

	}

	public ActionForward getErrorActionForward(final ActionForward afCurrent, final ActionMapping mapping,
			final ActionForm form, final HttpServletRequest request, final HttpServletResponse response,
			final ActionErrors errors) {

		// Do nothing if there are no errors
		if (errors == null || errors.empty()) {
			return afCurrent;
		}

		// Application errors are shown on the console failure page
		final Iterator it = errors.get("com.garderen.as.client.exception.ApplicationException"); //$NON-NLS-1$
		if (it.hasNext()) {
			return getConsoleActionFailure();
		}

		String fullPath = request.getHeader("Referer"); //$NON-NLS-1$
		String context = UrlUtils.getContextFromURL(fullPath);
		String path = UrlUtils.getPathFromURL(fullPath, context);

		try {
			// When performing infield actions, errors need to be redirected to the
			// the "listViewNavigation.jsp".
			if (context.equals(SysUtil.getVAPPortalContext())) {

				context = request.getParameter(FORWARD_CONTEXT);
				path = NAVIGATION_JSP_PATH + QUESTION_MARK + SPF_CTX + EQUALS + request.getParameter(SPF_CTX) + AMPERSAND
						+ FORWARD_URL + EQUALS + LISTVIEW_JSP_PATH + AMPERSAND + SPF_CP + EQUALS
						+ request.getParameter(SPF_CP) + AMPERSAND + SPF_SPID + EQUALS
						+ request.getParameter(SPF_SPID) + AMPERSAND + SPF_LP + EQUALS + request.getParameter(SPF_LP);
			}
		} catch (ApplicationException ae) {
			LOG.error(ae.getMsgObject());
		}

		if (context != null && path != null) {
			return ContextUtils.createRedirectForward(context, path);
		}

		return afCurrent;
	}

}
