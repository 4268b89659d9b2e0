/*
 * Converts user agent names and group agent names to and from a qualified form, each through its
 * own pair of methods.
 */
package com.garderen.authz;

public abstract interface IAgentQualifier
{
  public abstract String qualifyUserAgent(String agentName);
  
  public abstract String qualifyGroupAgent(String agentName);
  
  public abstract String unqualifyUserAgent(String agentName);
  
  public abstract String unqualifyGroupAgent(String agentName);
}
