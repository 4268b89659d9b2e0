/*
 * Declares the columns every stored object row exposes, plus the change-tracking pair modified()
 * and clean(). Code can therefore read, set and test rows of different kinds through one type. It
 * exposes no per-column flags, so through this type a caller learns only whether something in the
 * row changed, not which column.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public interface ICMSObjectRow {

  /**
   * In FileSourceRow and FileRecItemRow, this is true once any flagged setter has run since
   * construction or the last clean().
   */
  public boolean modified();
  public void clean();

  public ObjectId getId();
  public void setId(ObjectId x);
  public CMSObjectType getType();
  public void setType(CMSObjectType x);
  public int getDeploymentTypeId();
  public void setDeploymentTypeId(int x);
  public ObjectId getParentProjectId();
  public void setParentProjectId(ObjectId x);
  public String getName();
  public void setName(String x);
  public String getLastModComment();
  public void setLastModComment(String x);
  public Date getCreationTime();
  public void setCreationTime(Date x);
  public String getCreator();
  public void setCreator(String x);
  public Date getLastModTime();
  public void setLastModTime(Date x);
  public String getLastModifier();
  public void setLastModifier(String x);
  public int getModCount();
  public void setModCount(int x);
  public int getPubModCount1();
  public void setPubModCount1(int x);
  public int getPubModCount2();
  public void setPubModCount2(int x);
  public int getLockCount();
  public void setLockCount(int x);
  public String getLockOwner();
  public void setLockOwner(String x);
  public Date getLockTime();
  public void setLockTime(Date x);
  public void setAccessControl(byte[] x);
  public byte[] getAccessControl();
  public boolean getAutoChangeHistoryTracking();
  public void setAutoChangeHistoryTracking(boolean b);
  /**
   * FileSourceRow returns null here and ignores the setter, so callers must allow a null path.
   */
  public String getParentProjectPath();
  public void setParentProjectPath(String s);
  
}
