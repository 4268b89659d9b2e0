package com.garderen.authn;

import com.garderen.authz.server.impl.RealmUtil;
import com.garderen.cms.server.ejb.CMSSessionBean;

import java.security.Principal;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.realm.JNDIRealm;

/**
 * The container's realm for an LDAP directory, as the installer writes it (inside an
 * AuditableLockOutRealm): Tomcat's JNDIRealm, whose roles are the names of the user's groups,
 * with the installer's group attributes (groupBase, groupSearch, groupName, groupSubtree standing
 * for roleBase, roleSearch, roleName, roleSubtree), the administrators group, and an audit
 * provider that records each login. Once started it is the directory the authorization server
 * reads users and groups from. Every user it authenticates also holds the user role that the
 * program's session beans allow (unless the realm's commonRole names another).
 */
public class LDAPRealm extends JNDIRealm
{
	private String administratorsGroup = null;
	private boolean auditingEnabled = false;
	private VgnAuditProvider auditor = null;

	public LDAPRealm()
	{
		setCommonRole(CMSSessionBean.USER_ROLE);
	}

	public String getGroupBase() { return getRoleBase(); }
	public void setGroupBase(String groupBase) { setRoleBase(groupBase); }

	public String getGroupSearch() { return getRoleSearch(); }
	public void setGroupSearch(String groupSearch) { setRoleSearch(groupSearch); }

	public String getGroupName() { return getRoleName(); }
	public void setGroupName(String groupName) { setRoleName(groupName); }

	public boolean getGroupSubtree() { return getRoleSubtree(); }
	public void setGroupSubtree(boolean groupSubtree) { setRoleSubtree(groupSubtree); }

	/**
	 * The group whose members administer the server.
	 */
	public String getAdministratorsGroup() { return administratorsGroup; }
	public void setAdministratorsGroup(String administratorsGroup) { this.administratorsGroup = administratorsGroup; }

	public boolean getAuditingEnabled() { return auditingEnabled; }
	public void setAuditingEnabled(boolean enable) { this.auditingEnabled = enable; }

	public VgnAuditProvider getAuditor() { return auditor; }

	/**
	 * A null class name is ignored and keeps any auditor already set.
	 */
	public void setAuditor(String auditProviderClassName)
	{
		if (auditProviderClassName == null)
			return;
		this.auditor = RealmUtil.getAuditor(auditProviderClassName);
	}

	private boolean isAuthAuditorEnabled()
	{
		return auditingEnabled && auditor != null && auditor.isEnabled();
	}

	/**
	 * Authenticates against the directory and, with auditing on, records the outcome.
	 */
	@Override
	public Principal authenticate(String username, String credentials)
	{
		Principal principal = super.authenticate(username, credentials);
		if (isAuthAuditorEnabled())
		{
			if (principal == null)
				auditor.writeEvent(VgnAuditProvider.FAILED_LOGIN_EVENT, "Failed Login for " + username, username);
			else
				auditor.writeEvent(VgnAuditProvider.SUCCESSFUL_LOGIN_EVENT, "Successful Login for " + username, username);
		}
		return principal;
	}

	@Override
	protected void startInternal() throws LifecycleException
	{
		super.startInternal();
		RealmUtil.setDirectoryRealm(this);
	}

	@Override
	protected void stopInternal() throws LifecycleException
	{
		if (RealmUtil.getDirectoryRealm() == this)
			RealmUtil.setDirectoryRealm(null);
		super.stopInternal();
	}
}
