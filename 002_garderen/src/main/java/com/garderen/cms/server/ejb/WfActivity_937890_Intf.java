/*
 * Lists the business operations and the container lifecycle callbacks that the WfActivity bean
 * implementation must provide. It extends the container's WLEnterpriseBean contract, and the Impl
 * class in this package implements it. Most business methods declare CMSException, while most
 * callbacks declare no checked exceptions, which limits what implementations may throw.
 */
package com.garderen.cms.server.ejb;

public interface WfActivity_937890_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean {
  /**
   * An implementation may throw only CMSException among checked exceptions here, as with the other
   * business methods that declare it.
   */
  public void activate()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.ejb.WfProcess asProcess()
      throws com.garderen.cms.client.common.CMSException;

  public void assign(com.garderen.cms.client.ejb.WfUser param0)
      throws com.garderen.cms.client.common.CMSException;

  public void complete()
      throws com.garderen.cms.client.common.CMSException;

  /**
   * No checked exceptions are declared, so implementations of this callback, and of ejbLoad,
   * ejbPassivate, ejbStore and the context setters, cannot throw checked exceptions.
   */
  public void ejbActivate();

  /**
   * The finder takes a WfId and returns a WfId. Besides CMSException it may also throw
   * FinderException.
   */
  public com.garderen.cms.client.common.WfId ejbFindByPrimaryKey(com.garderen.cms.client.common.WfId param0)
      throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException;

  public void ejbLoad();

  public void ejbPassivate();

  /**
   * Among the lifecycle callbacks only ejbRemove may throw a checked exception, RemoveException.
   */
  public void ejbRemove()
      throws javax.ejb.RemoveException;

  public void ejbStore();

  public int getAssignmentCount()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.common.WfId[] getAssignmentIds()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags param0)
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.authz.client.Capability[] getCapabilitiesForUser(String param0)
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.common.WfEventAuditBundle[] getHistory()
      throws com.garderen.cms.client.common.CMSException;

  public int getHistoryCount()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.common.WfId getId()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.ejb.IProcessData getInputProcessData()
      throws com.garderen.cms.client.common.CMSException;

  /**
   * The boolean is passed through to the implementation unchanged. The output variant below takes
   * the same kind of flag.
   */
  public com.garderen.cms.client.ejb.IProcessDataInfo getInputProcessDataInfo(boolean flag)
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.ejb.IProcessData getOutputProcessData()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.ejb.IProcessDataInfo getOutputProcessDataInfo(boolean flag)
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.ejb.WfPayload getPayload()
      throws com.garderen.cms.client.common.CMSException;

  public com.garderen.cms.client.ejb.WfProcess getProcess()
      throws com.garderen.cms.client.common.CMSException;

  /**
   * Unlike the surrounding methods, getUser declares no checked exception, so callers need no
   * handler for it.
   */
  public String getUser();

  public com.garderen.cms.client.common.WfState[] getValidStates()
      throws com.garderen.cms.client.common.CMSException;

  public boolean isAssignedActivity(com.garderen.cms.client.ejb.WfAssignment param0)
      throws com.garderen.cms.client.common.CMSException;

  public boolean isInputReadOnly()
      throws com.garderen.cms.client.common.CMSException;

  public boolean isOutputReadOnly()
      throws com.garderen.cms.client.common.CMSException;

  public boolean isProcess()
      throws com.garderen.cms.client.common.CMSException;

  public void offer(com.garderen.cms.client.ejb.WfUser param0)
      throws com.garderen.cms.client.common.CMSException;

  public void proceed()
      throws com.garderen.cms.client.common.CMSException;

  public void reactivate(com.garderen.cms.client.ejb.IProcessData param0)
      throws com.garderen.cms.client.common.CMSException;

  public void resume()
      throws com.garderen.cms.client.common.CMSException;

  /**
   * The Impl class wraps this callback so that it runs with state code 1 and the bean pushed onto
   * AllowedMethodsHelper.
   */
  public void setEntityContext(javax.ejb.EntityContext entityContext);

  public void setInputProcessData(com.garderen.cms.client.ejb.IProcessData param0)
      throws com.garderen.cms.client.common.CMSException;

  public void setOutputProcessData(com.garderen.cms.client.ejb.IProcessData param0)
      throws com.garderen.cms.client.common.CMSException;

  public void setPriority(com.garderen.cms.client.common.WfPriority param0)
      throws com.garderen.cms.client.common.CMSException;

  public void setTimeout(java.util.Date param0)
      throws com.garderen.cms.client.common.CMSException;

  /**
   * Declares no checked exception, unlike the business operations around it.
   */
  public void setWfEntityBm(com.garderen.cms.server.bm.WfEntityBm param0);

  public void suspend()
      throws com.garderen.cms.client.common.CMSException;

  public void terminate()
      throws com.garderen.cms.client.common.CMSException;

  public void unsetEntityContext();
}
