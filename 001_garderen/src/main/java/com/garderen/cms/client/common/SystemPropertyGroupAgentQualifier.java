package com.garderen.cms.client.common;

import com.garderen.authz.client.AuthzConstants;
import com.garderen.util.StringUtil;

/**
 * Group agent qualifier that adds the default group domain if a group
 * name does not contain the group domain delimiter '@'.
 * <br>
 * The default group domain is read from a system property.
 */
public class SystemPropertyGroupAgentQualifier extends DefaultDomainAgentQualifier
{
	@Override
	public String qualifyGroupAgent(String agent)
	{
		// Names already containing '@' and the all-users agent pass through unchanged. A null
		// agent throws NullPointerException.
		if (!agent.contains("@")
				&& !AuthzConstants.ALL_USERS.equals(agent))
		{
			// The property is read on every call. If it is unset or empty, the name is returned as
			// is. Otherwise "editors" with domain "corp" becomes "editors@corp".
			String domain = System.getProperty(GROUP_DEFAULT_DOMAIN);//$NON-NLS-1$
			if (!StringUtil.isEmpty(domain))
			{
				return agent + '@' + domain;
			}
			else
			{
				return agent;
			}
		}
		else
		{
			return agent;
		}
	}

	@Override
	public String unqualifyGroupAgent(String groupname)
	{
		// groupnames without a domain part are returned unchanged
		String unqualifiedGroupname = groupname;
		if (groupname.contains("@"))
		{
			// Splits at the last '@', so "a@b@corp" has domain "corp". The suffix is stripped only
			// when it equals the current default domain.
			String domain = groupname.substring(groupname.lastIndexOf('@') + 1);//$NON-NLS-1$
			String defaultGroupDomain = System.getProperty(GROUP_DEFAULT_DOMAIN);
			if (StringUtil.equals(domain, defaultGroupDomain))
			{
				unqualifiedGroupname = groupname.substring(0, groupname.lastIndexOf('@'));
			}
		}
		return unqualifiedGroupname;
	}

	/**
	 * The default OTDS group domain property
	 */
	private static final String GROUP_DEFAULT_DOMAIN = "com.garderen.otds.groupDefaultDomain"; // $NON-NLS-1$
}
