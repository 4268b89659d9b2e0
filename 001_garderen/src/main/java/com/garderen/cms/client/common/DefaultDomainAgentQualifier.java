package com.garderen.cms.client.common;

import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.LDAPUtil;
import com.garderen.util.StringUtil;

/**
 * This agent qualifier transforms unqualified names into fully-qualified
 * ones which include the default domain, and back.
 */
public class DefaultDomainAgentQualifier implements IAgentQualifier
{
   private static final ContextLogger LOGGER = 
      LoggingManager.getContextLogger(DefaultDomainAgentQualifier.class.getName());
   
   @Override
   public String qualifyUserAgent(String agent)
   {
      // agent must not be null, because contains is called on it.
      String qualifiedName = agent;
      
      // Make sure it is of the form username@domain
      if (!agent.contains("@") && !"ObjectCreator".equals(agent))
      {
         String defaultDomain = LDAPUtil.getDefaultDomain();
         // When no default domain is configured, the name is returned unchanged. "ObjectCreator"
         // and names that already contain '@' are never changed.
         if (!StringUtil.isEmpty(defaultDomain))
         {
            qualifiedName = agent + '@' + defaultDomain;
         }
      }

      return qualifiedName;
   }

   @Override
   public String qualifyGroupAgent(String agent)
   {
      String qualifiedName = agent;

      // Make sure it is of the form groupname@domain
      if (!agent.contains("@") && !AuthzConstants.ALL_USERS.equals(agent))
      {
         // A group name is left as it is when it already contains '@' or equals
         // AuthzConstants.ALL_USERS.
         String defaultDomain = LDAPUtil.getDefaultDomain();
         if (!StringUtil.isEmpty(defaultDomain))
         {
            qualifiedName = agent + '@' + defaultDomain;
         }
      }
      
      return qualifiedName;
   }

   @Override
   public String unqualifyUserAgent(String agent)
   {
      return LDAPUtil.getUnqualifiedUsername(agent);
   }

   @Override
   public String unqualifyGroupAgent(String agent)
   {
      String unqualifiedGroupname = agent;
      
      // Only act if there is a domain present; the domain is stripped only
      // when it is the default domain.
      if (agent.contains("@"))
      {
         // The last '@' is used, so "a@b@corp" gives the domain "corp" and the group name "a@b".
         String groupDomain = agent.substring(agent.lastIndexOf('@')+1);
         // If the default domain cannot be read, a warning is logged and the name is returned
         // unchanged.
         try
         {
            if (StringUtil.equals(groupDomain, LDAPUtil.getDefaultDomain()))
            {
               unqualifiedGroupname = agent.substring(0, agent.lastIndexOf('@'));
            }
         }
         catch(Exception e)
         {
            // Unable to determine the default domain; keep the name as is.
            LOGGER.warn("Exception while fetching domain", e);
         }
      }

      return unqualifiedGroupname;
   }

}
