/*
 * Creator action for static-file objects: forwards to the static-file submit JSP and takes its
 * title from a role-based home-page message localized to the request's locale.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class StaticFileObjectCreatorAction extends ContentRepositoryCreatorAction {

	private static String FORWARDING_URL = "/managedobject/secure/staticFileSubmit.jsp";
	@Override
	public String getForwardingURL() {
		return FORWARDING_URL;
	}

	@Override
	public String getTitle(HttpServletRequest req, Locale locale) {
		return RoleBasedHomePageMsg.getMsgObject("24").localize(locale);
	}
	
}
