package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.taglib.VgnTagSupport;

/**
 * This class defines the HTML markup that prevents the browser from caching the
 * active pages in an example ViewChooser configuration file.
 */
public class VgnNoCacheTag extends VgnTagSupport {

	/**
	 * Returns the HTML markup that prevents the browser from caching the active
	 * pages in an example ViewChooser configuration file.
	 * 
	 * @return int Constant that indicates the return of the evaluation of the
	 *         tag.
	 * 
	 * @throws AuthorizationException if a user is unable to perform the
	 *             required action due to authorization restrictions.
	 * @throws ValidationException if there is a problem with input fields, or
	 *             validating and canonicalizing input fields.
	 * @throws ApplicationException if a problem occurs.
	 * 
	 */
	@Override
	public int doStartLogic(VgnActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<meta http-equiv=\"Expires\" CONTENT=\"0\">");
		s.append("<meta http-equiv=\"Pragma\" CONTENT=\"no-cache\">");
		s.append("<meta http-equiv=\"Cache-Control\" CONTENT=\"no-cache\">");
		doWrite(s.toString());
		// The body is never evaluated, so the meta tags are the tag's whole output.
		return SKIP_BODY;
	}
}
