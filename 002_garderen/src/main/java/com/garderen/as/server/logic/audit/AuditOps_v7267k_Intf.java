package com.garderen.as.server.logic.audit;

/************************************************************************
 * <code>AuditOps_v7267k_Intf</code> is the WebLogic generated interface 
 * which will contain all the invokers for the bean implementation.
 * <p>
 * The invokers on this interface are the following.
 *  <li> issue - this method will perform the issuing of an audit event.
 *  <li> select - this method will perform the selection of audit events.
 *  <li> delete - this method will perform the deletion of audit events.
 *
 ***********************************************************************/

public interface AuditOps_v7267k_Intf
  extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{

  /**
   * The implementing class declares none of these methods itself, so each signature here must
   * match the one it inherits from AuditOpsLogic exactly.
   */
  public void issue(com.garderen.as.client.common.Audit p1) 
	throws com.garderen.as.client.exception.ApplicationException;

  public com.garderen.as.client.common.Audit[] select(java.lang.String p1, 
                                               com.garderen.as.client.common.AlarmLevel p2, 
                                               com.garderen.as.client.common.AlarmSource p3) 
	throws com.garderen.as.client.exception.ApplicationException;

  /**
   * delete takes the same three parameter types, in the same order, as select.
   */
  public void delete(java.lang.String p1, 
                     com.garderen.as.client.common.AlarmLevel p2, 
                     com.garderen.as.client.common.AlarmSource p3) 
	throws com.garderen.as.client.exception.ApplicationException;

}
