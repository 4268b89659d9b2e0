package com.garderen.as.ui.serviceprovider.role;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.role.struts.form.SelectRoleForm;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.authz.client.AuthzRoleBundle;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.junit.Test;

/**
 * The /rolesp web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class RoleWebAppTest
{
	@Test
	public void findUsersOpensTheUserSearchPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/rolesp");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/find/user.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/rolesp /secure/find/user.jsp"), ConsoleWebApp.DISPATCHED);
	}

	/**
	 * A role picked on the role selection a user's roles sheet opens: the selection page posts the list's
	 * selectors (spfSOs), which the update's form takes; AddUserRoleAction looks the role up, and a failed
	 * lookup (no authorization service here) is shown on the error page, not dropped from the user's page.
	 */
	@Test
	public void aRolePickedForAUserIsLookedUpAndAFailedLookupShown() throws Exception
	{
		HttpSession session = ConsoleWebApp.newSession();
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session
				: "getContextPath".equals(m.getName()) ? "/rolesp" : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		VgnSession vgnSession = VgnSessionMgr.createSession(request, false);
		UserBean editor = new UserBean();
		editor.setId("editor");
		editor.setRoles(new AuthzRoleBundle[0]);
		PropertyPage page = new PropertyPage();
		page.setAttribute("UserState", editor);
		vgnSession.setAttribute("userPage", page);

		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("propertyPageId", "userPage");
		parameters.put("spfSOs", "ROLDeveloper");
		parameters.put("cmdOK", "cmdOK");
		parameters.put(VgnSessionMgr.VGN_SESSION_KEY, vgnSession.getSessionKey());
		ConsoleWebApp.get("/rolesp").perform("/secure/select/role/user/update.do", parameters, session);
		assertArrayEquals(new String[] { "ROLDeveloper" },
			((SelectRoleForm) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get("selectRoleForm")).getSelectedRoles());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
		assertTrue(ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(PageContext.EXCEPTION) instanceof ApplicationException);
	}
}
