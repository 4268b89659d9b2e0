package com.garderen.authz.client;

import com.garderen.authz.IAgentQualifier;

/**
 *  Default implementation of agent qualification that does not do any
 *  qualification.
 */
public class DefaultAgentQualifier implements IAgentQualifier
{
    /**
     *  Return the qualified name for a user agent using a given name.
     *  @param name the base (unqualified) name for which a qualified name is desired.
     *  @return String with the qualified user agent name.  If no name qualification is
     *          provided, this method does nothing.
     */
    @Override
    public String qualifyUserAgent(String name)
    {
        // Identity mapping, so qualifying and then unqualifying returns the same string. A null
        // name comes back as null.
        return name;
    }

    /**
     *  Return the qualified name for a group agent using a given name.
     *  @param name the base (unqualified) name for which a qualified name is desired.
     *  @return String with the qualified group agent name.  If no name qualification is
     *          provided, this method does nothing.
     */
    @Override
    public String qualifyGroupAgent(String name)
    {
        // Group names pass through unchanged, the same as user names.
        return name;
    }

    /**
     *  Return an unqualified user name from a qualified name.
     *  @param name String with the qualified name for which an unqualified
     *              version is desired.
     *  @return String containing the unqualified name for the agent.
     *          If no qualification is provided, this method does nothing.
     */
    @Override
    public String unqualifyUserAgent(String name)
    {
        // Returns its input unchanged, the inverse of qualifyUserAgent.
        return name;
    }

    /**
     *  Return an unqualified group name from a qualified name.
     *  @param name String with the qualified name for which an unqualified
     *              version is desired.
     *  @return String containing the unqualified name for the agent.
     *          If no qualification is provided, this method does nothing.
     */
    @Override
    public String unqualifyGroupAgent(String name)
    {
        // Returns its input unchanged, the inverse of qualifyGroupAgent.
        return name;
    }
}
