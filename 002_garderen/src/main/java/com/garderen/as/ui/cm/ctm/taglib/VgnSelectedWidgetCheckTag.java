package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Tag class for the selected widget check widget.  This class checks that the widget class
 * for the selected attribute has been instantiated.  If it has, the class writes nothing.
 * If the widget class is not present this class throws an exception.
 * <br>
 */

public class VgnSelectedWidgetCheckTag extends VgnTagSupport {
	
    /**
     * Process the start tag.
     * @throws AuthorizationException When the user does not have permission for the operation being performed
     * @throws ValidationException When an invalid condition exists in the data
     * @throws ApplicationException When an unknown application error occurs
     */
    public int doStartLogic(ActionErrors errors)
	    throws AuthorizationException, ValidationException,
	    ApplicationException {
	
	// This tag only validates. It writes nothing when the check passes and always skips its body.
	HttpServletRequest request = 
	    (HttpServletRequest)pageContext.getRequest();
	
	String pageKey = request.getParameter("pageKey");
	if (pageKey== null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("1");
	    throw ApplicationException.getOne(null, this, mo);
	}

	// VgnWidgetListTag reads this same "SelectedWidget" attribute under the same pageKey to mark
	// its selected option.
	IVCMWidget selectedWidget = (IVCMWidget)PropertyUtils.getAttribute(request, pageKey,
		"SelectedWidget");
	
	// A missing selected widget throws with message 11 instead of letting the page render without
	// one.
	if (selectedWidget == null) {
            MsgObject mo = CtmTaglibMsg.getMsgObject("11");
            throw ApplicationException.getOne(null, this, mo);
        }
	return SKIP_BODY;
    }
}
