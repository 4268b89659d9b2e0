/*
 * Gives unmanaged objects a save and delete lifecycle through an operations object fetched by
 * getOps. isNew treats a null id as unsaved. commit and autocommit send this object out and copy
 * the returned object's base data back into this instance, while remove only asks for deletion.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.ejb.IPersistableUnmanagedObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

/**
 * 该类定义了可以持久化的非管理对象的基类。
 */
public abstract class PersistableUnmanagedObject extends UnmanagedObject { 
  /**
   * 构造函数
   *
   * @param objData UnmanagedObjectData 
   */
  public PersistableUnmanagedObject(ApplicationObjectData objData) 
  { 
    super(objData); 
  } 

  /**
   * 检测对象是否为新对象，如果对象为新，则返回true。
   */
  public boolean isNew()
  {
    // The id is the only test, so any object whose id is set counts as saved.
    return getId() == null;
  }

  /**
   * 持久化一个非管理对象以及它的附属对象（由它继承的）。
   * 如果方法成功，非管理对象的属性都被刷新成后台保存的值。
   * 该方法所有调用都要包含在事务处理以内。
   */
  public void commit() throws ApplicationException, AuthorizationException, 
                              ValidationException
  {
    // Only the base data of the returned object is copied, so callers keep holding this same
    // instance; if commit throws, the local data is left unchanged.
    PersistableUnmanagedObject obj = getOps().commit(this);
    setData(obj.getBaseData());
  }

  /**
   * 持久化一个非管理对象以及它的附属对象（由它继承的）。
   * 如果方法成功，非管理对象的属性都被刷新成后台保存的值。
   * 自动事务处理用于此方法以内。
   */
  public void autocommit() throws ApplicationException, AuthorizationException,
                                  ValidationException
  {
    PersistableUnmanagedObject obj = getOps().autocommit(this);
    setData(obj.getBaseData());
  }

  /**
   * 删除一个非管理对象的持久对象。
   */
  public void remove() throws ApplicationException, AuthorizationException
  {
    // No data is copied back after deletion, so the local state, id included, stays as it was.
    getOps().delete(this);
  }

  protected Class getLogicInterface()
  {
    return IPersistableUnmanagedObjectOps.class;
  }

  protected IPersistableUnmanagedObjectOps getOps() 
    throws ApplicationException
  {
    // The cast assumes the inherited operations object implements the persistable interface.
    return (IPersistableUnmanagedObjectOps)super.getOps();
  }
  
  private static IPersistableUnmanagedObjectOps getLocalOps() throws ApplicationException {
    try {
      return (IPersistableUnmanagedObjectOps)OpsFactory.
        create(IPersistableUnmanagedObjectOps.class);
    } catch (ApplicationException e) {
      // A factory failure is rethrown with message code "10" and UnmanagedObject as its source,
      // keeping the original exception as the cause argument.
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(UnmanagedObject.class, mo, e);
    }
  }
}
