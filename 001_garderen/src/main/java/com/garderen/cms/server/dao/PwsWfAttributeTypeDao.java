/*
 * Adds no members; install, uninstall and getTableName come from PwsWfAttributeTypeBase.
 */
package com.garderen.cms.server.dao;

public class PwsWfAttributeTypeDao extends PwsWfAttributeTypeBase
{
  public PwsWfAttributeTypeDao()
  {
  }
}
