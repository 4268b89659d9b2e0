package com.garderen.as.ui.accesscontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.ui.accesscontrol.struts.form.AddCapabilityForm;
import com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm;
import com.garderen.as.ui.accesscontrol.struts.form.ManagedObjectGroupsSheet;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.authz.client.Capability;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.junit.Test;

/**
 * The /accesscontrol web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class AccessControlWebAppTest
{
	@Test
	public void addingUsersToAnAclOpensTheUserSelection() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/accesscontrol");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/user/select.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/accesscontrol /secure/user/select.jsp"), ConsoleWebApp.DISPATCHED);
	}

	/**
	 * A user's capabilities in an object's ACL settings (the users sheet's addCapabilities button): the mapping
	 * names the branch LoadCapabilitiesAction takes, which fills the capability form with the user's capabilities
	 * over the defaults and marks the user selected.
	 */
	@Test
	public void aUsersCapabilitiesOpenFromTheAclSettings() throws Exception
	{
		HttpSession session = ConsoleWebApp.newSession();
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session
				: "getContextPath".equals(m.getName()) ? "/accesscontrol" : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		VgnSession vgnSession = VgnSessionMgr.createSession(request, false);
		UsersGroupsDataBean acl = new UsersGroupsDataBean();
		UserACLDataBean editor = new UserACLDataBean();
		editor.setUserId("editor");
		acl.setACLUsers(new UserACLDataBean[] { editor });
		acl.setACLUser("editor", new Capability[] { new Capability("VCM", "CHANNEL_WRITE") }, new Capability[0]);
		ArrayList<CapabilityForm> defaults = new ArrayList<CapabilityForm>();
		for (String name : new String[] { "CHANNEL_READ", "CHANNEL_WRITE" }) {
			CapabilityForm c = new CapabilityForm();
			c.setApplicationName("VCM");
			c.setCapabilityName(name);
			c.setCapability(new Capability("VCM", name));
			defaults.add(c);
		}
		acl.setDefaultUsersCapabilities(defaults);
		vgnSession.setAttribute("ACLUsersGroupsOBJ1", acl);

		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("objectId", "OBJ1");
		parameters.put("spfSOs", "USReditor");
		parameters.put(VgnSessionMgr.VGN_SESSION_KEY, vgnSession.getSessionKey());
		ConsoleWebApp.get("/accesscontrol").perform("/secure/user/addCapabilities.do", parameters, session);
		assertEquals(Collections.singletonList("/accesscontrol /secure/capabilities.jsp"), ConsoleWebApp.DISPATCHED);
		Map<String, Boolean> granted = new HashMap<String, Boolean>();
		for (Object c : ((AddCapabilityForm) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get("addCapabilityForm")).getCapabilities()) {
			granted.put(((CapabilityForm) c).getCapabilityName(), ((CapabilityForm) c).isGrant());
		}
		assertEquals(Boolean.FALSE, granted.get("CHANNEL_READ"));
		assertTrue(granted.get("CHANNEL_WRITE"));
		assertArrayEquals(new String[] { "editor" }, acl.getSelectedUsers());
		assertEquals(UsersGroupsDataBean.ACL_USERS, acl.getSelectedTab());
	}

	/**
	 * The groups tab of a saved managed object whose page stored no base object: its default capabilities are the
	 * ones its id names (the lookup that the users tab makes), here a stand-in for the repository's.
	 */
	@Test
	public void aSavedObjectsGroupsTabListsTheCapabilitiesOfItsId() throws Exception
	{
		HttpSession session = ConsoleWebApp.newSession();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("objectId", "OBJ1");
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session
				: "getContextPath".equals(m.getName()) ? "/accesscontrol" : "getLocale".equals(m.getName()) ? Locale.ENGLISH
				: "getParameter".equals(m.getName()) ? parameters.get(a[0]) : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		parameters.put(VgnSessionMgr.VGN_SESSION_KEY, VgnSessionMgr.createSession(request, false).getSessionKey());
		UsersGroupsDataBean acl = new UsersGroupsDataBean();
		acl.setACLGroups(new GroupACLDataBean[0]);
		PropertyPage page = new PropertyPage();
		page.setAttribute("ACLUsersGroups", acl);
		ManagedObjectGroupsSheet sheet = new ManagedObjectGroupsSheet() {
			protected Capability[] getDefaultCapabilities(String id) {
				return "OBJ1".equals(id) ? new Capability[] { new Capability("VCM", "CHANNEL_READ") } : null;
			}
		};
		sheet.doInit(null, page, request, new ActionErrors());
		assertEquals(1, sheet.getCapabilities().size());
		assertEquals("CHANNEL_READ", ((CapabilityForm) sheet.getCapabilities().get(0)).getCapabilityName());
	}
}
