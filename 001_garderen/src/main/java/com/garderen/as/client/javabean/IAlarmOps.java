/*
 * Declares alarm operations for issuing, checking, expiring, listing and removing alarms. Every
 * method throws RemoteException, so an EJB remote interface can extend this one, as StreamOps does
 * with IStreamOps. The constants name the server logic class and the EJB home by string only.
 */
package com.garderen.as.client.javabean;

/**
 *
 * <p>Operations for issuing, expiring, finding and removing alarms.
 */
public interface IAlarmOps
    extends IOps
{
    // Name of logic layer interface (no reference at compile time)
    static final String AS_OPS_LOGIC_LOCAL    = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen";
        /**
         * Lookup name of the remote bean. It has the same form as the JNDI_NAME constants in the
         * home interfaces.
         */
        static final String AS_OPS_JNDI_NAME      = "com.garderen.as.client.ejb.AlarmOps";
        /**
         * Name of the home interface as a string. The same name is a key that ClassForName
         * preloads, so ClassForName.getClass resolves it from the cache.
         */
        static final String AS_OPS_EJB_HOME       = "com.garderen.as.client.ejb.AlarmOpsHome";

    public boolean  exists(com.garderen.as.client.common.Alarm alarm)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  expire(com.garderen.as.client.common.AlarmSource source, java.util.Date date)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  expire(com.garderen.cms.client.common.ObjectId objectId, java.util.Date date)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public com.garderen.as.client.common.Alarm []  findAll()
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public com.garderen.as.client.common.AlarmLevel  getLevel(java.lang.String name)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  issue(com.garderen.as.client.common.Alarm alarm)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  remove(com.garderen.as.client.common.Alarm alarm)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  removeAll()
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    /**
     * The removeBy methods limit removal to one level, object or source, while removeAll applies
     * no filter.
     */
    public void  removeByLevel(com.garderen.as.client.common.AlarmLevel level)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  removeByObject(com.garderen.cms.client.common.ObjectId objectId)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
    public void  removeBySource(com.garderen.as.client.common.AlarmSource source)
        throws java.rmi.RemoteException, com.garderen.as.client.exception.ApplicationException;
}
