package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

/**
 * This class checks whether the "SelectedWidget" key has been set for the
 * current page and throws an ApplicationException if it has not.
 */
public class VgnSelectedWidgetCheckTag extends VgnTagSupport {

	/**
	 * This method executes before the body of the tag has been evaluated.
	 * 
	 * @param errors VgnActionErrors object.
	 * 
	 * @return int Constant that indicates the return of the evaluation of the
	 *         tag.
	 * 
	 * @throws AuthorizationException if a user is unable to perform the
	 *             required action due to authorization restrictions.
	 * @throws ValidationException if there is a problem with input fields, or
	 *             validating and canonicalizing input fields.
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public int doStartLogic(VgnActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {

		// Throw an ApplicationException if the "pageKey"
		// has not been set.
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		// The page key must be present first, because the selected widget is looked up under it.
		String pageKey = request.getParameter("pageKey");
		if (pageKey == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("1");
			throw ApplicationException.getOne(null, this, mo);
		}

		// Throw an ApplicationException if the
		// `SelectedWidget` has not been set.
		IVCMWidget selectedWidget = (IVCMWidget) PropertyUtils.getAttribute(request, pageKey, "SelectedWidget");
		// Only presence is checked here. A stored value that is not an IVCMWidget fails at the
		// cast above with a ClassCastException instead of this message.
		if (selectedWidget == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("11");
			throw ApplicationException.getOne(null, this, mo);
		}
		// The tag writes nothing and skips its body, so its only effect is to abort the page when
		// either value is missing.
		return SKIP_BODY;
	}
}
