/*
 * Represents one audit record: a level, a source, a message key with up to three arguments, and
 * optional raw data. At creation each record is stamped with a new GUID, the current time and the
 * current user. Both constructors share the validation in set. Records are issued, queried and
 * deleted through an IAuditOps bean that getOps obtains once and caches in a static field. The
 * find and remove helpers pass id, level and source to select or delete, with null in the
 * positions not used. Two static helpers convert a MsgObject to and from Java-serialized bytes.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IAuditOps;
import com.garderen.as.client.ejb.IAuditOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;

public class Audit
  implements Serializable
{
  private static final ContextLogger log = LoggingManager.getContextLogger(Audit.class);
  /**
   * Upper limit on message arguments; set checks against the same value, 3.
   */
  public static final int MAX_ARGUMENTS = 3;
  protected String id;
  protected Date time;
  protected String user;
  protected AlarmLevel level;
  protected AlarmSource source;
  protected String key;
  protected String[] args;
  protected byte[] data;
  
  /**
   * Every check runs before any field is assigned. Null args become an empty array, then null
   * entries are removed, then level, source and key are checked, then the count. For example,
   * {"a", null, "b", null} becomes {"a", "b"} and passes, while four non-null strings fail with
   * count 4 against the limit 3.
   */
  private void set(AlarmLevel level, AlarmSource source, String key, String[] args, byte[] data)
    throws ValidationException
  {
    if (args == null) {
      args = new String[0];
    }
    // Null arguments are dropped before the count is checked.
    List<String> argslist = new ArrayList(args.length);
    for (String arg : args) {
      if (arg != null) {
        argslist.add(arg);
      }
    }
    // The filtered copy replaces the parameter, so the array that gets stored is a new one and not
    // the caller's.
    args = (String[])argslist.toArray(new String[argslist.size()]);
    if (level == null)
    {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "level");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Audit.class, mo);
    }
    if (source == null)
    {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "source");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Audit.class, mo);
    }
    if (key == null)
    {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "key");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Audit.class, mo);
    }
    if (args.length > 3)
    {
      MsgObject mo = ClientCommonMsg.getMsgObject("94", new Integer(args.length), new Integer(3));
      
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Audit.class, mo);
    }
    // Id, time and user are taken only once validation passes; if newId or getCurrentUser throws
    // ValidationException, construction ends there.
    this.id = newId();
    this.time = new Date();
    this.user = getCurrentUser();
    this.level = level;
    this.source = source;
    this.key = key;
    this.args = args;
    this.data = data;
  }
  
  public Audit(AlarmLevel level, AlarmSource source, String key, String[] args, byte[] data)
    throws ValidationException
  {
    set(level, source, key, args, data);
  }
  
  public Audit(AlarmLevel level, AlarmSource source, String key, String[] args)
    throws ValidationException
  {
    set(level, source, key, args, null);
  }
  
  public String getId()
  {
    return this.id;
  }
  
  public Date getTime()
  {
    return this.time;
  }
  
  public String getUser()
  {
    return this.user;
  }
  
  public AlarmLevel getLevel()
  {
    return this.level;
  }
  
  public AlarmSource getSource()
  {
    return this.source;
  }
  
  public String getKey()
  {
    return this.key;
  }
  
  /**
   * Returns the stored array itself, so changes the caller makes to it are seen by this record.
   */
  public String[] getArgs()
  {
    return this.args;
  }
  
  public byte[] getData()
  {
    return this.data;
  }
  
  /**
   * Builds a fresh message on each call from the stored key and arguments.
   */
  public MsgObject getMsgObject()
  {
    return AlarmMsg.getMsgObject(this.key, this.args);
  }
  
  public void issue()
    throws ApplicationException
  {
    getOps().issue(this);
  }
  
  /**
   * Returns the first record select yields for this id, or null when it yields none.
   */
  public static Audit findById(String id)
    throws ApplicationException
  {
    Audit[] audits = getOps().select(id, null, null);
    return audits.length >= 1 ? audits[0] : null;
  }
  
  public static Audit[] findByLevel(AlarmLevel level)
    throws ApplicationException
  {
    return getOps().select(null, level, null);
  }
  
  public static Audit[] findBySource(AlarmSource source)
    throws ApplicationException
  {
    return getOps().select(null, null, source);
  }
  
  public static Audit[] findAll()
    throws ApplicationException
  {
    return getOps().select(null, null, null);
  }
  
  public static void removeById(String id)
    throws ApplicationException
  {
    getOps().delete(id, null, null);
  }
  
  public static void removeBySource(AlarmSource source)
    throws ApplicationException
  {
    getOps().delete(null, null, source);
  }
  
  public static void removeByLevel(AlarmLevel level)
    throws ApplicationException
  {
    getOps().delete(null, level, null);
  }
  
  public static void removeAll()
    throws ApplicationException
  {
    getOps().delete(null, null, null);
  }
  
  /**
   * The message part and the data part each get their own try block. A failure in one is written
   * into the result as Unavailable (...) instead of being thrown. Data bytes are decoded with the
   * platform default charset, and missing data prints as null.
   */
  public String toString()
  {
    String msg = null;
    try
    {
      msg = getMsgObject().toString();
    }
    catch (Exception e)
    {
      msg = "Unavailable (" + e.getMessage() + ")";
    }
    String data = null;
    try
    {
      if (getData() != null) {
        data = new String(getData());
      }
    }
    catch (Exception e)
    {
      data = "Unavailable (" + e.getMessage() + ")";
    }
    return "{" + "auditTime" + "=" + getTime() + "," + "auditLevel" + "=" + getLevel() + "," + "auditSource" + "=" + getSource() + "," + "Message" + "=" + msg + "," + "Data" + "=" + data + "}";
  }
  
  /**
   * Shared by all instances and static helpers; it is filled on the first getOps call and reused
   * afterwards.
   */
  private static IAuditOps _ops = null;
  
  protected static IAuditOps getOps()
    throws ApplicationException
  {
    if (_ops == null) {
      _ops = new AuditOpsBeanHelper().getBean();
    }
    return _ops;
  }
  
  // Prefers the injected local bean and falls back to the ops factory.
  private static class AuditOpsBeanHelper
  {
    /**
     * getBean falls back to OpsFactory whenever this field is null.
     */
    @EJB
    private IAuditOpsLocal _opsLocal;
    
    public IAuditOps getBean()
      throws ApplicationException
    {
      return this._opsLocal != null ? this._opsLocal : (IAuditOps)OpsFactory.create(IAuditOps.class);
    }
  }
  
  /**
   * Any failure in the authorization lookup is wrapped in ValidationException, so no Audit is
   * built without a current user.
   */
  private String getCurrentUser()
    throws ValidationException
  {
    try
    {
      return ConfigUtil.getAuthzOps().getCurrentUser();
    }
    catch (Exception e)
    {
      MsgObject msg = ClientCommonMsg.getMsgObject("108");
      throw ValidationException.getOne(Audit.class, msg, e);
    }
  }
  
  /**
   * A GUID failure is reported as an invalid parameter, so construction stops.
   */
  private String newId()
    throws ValidationException
  {
    try
    {
      return GUID.generateString();
    }
    catch (Exception e)
    {
      MsgObject msg = ClientCommonMsg.getMsgObject("87", "guid");
      
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Audit.class, msg);
    }
  }
  
  /**
   * Leaves every field null and skips validation; it can be used only by subclasses and by code in
   * the same package.
   */
  protected Audit() {}
  
  /**
   * Reverses getByteArray: reads one object from the bytes and returns it only if it is a
   * MsgObject. Null input, any other type, or an IO or class-lookup error all give null, and the
   * errors are logged.
   */
  public static MsgObject getMsgObject(byte[] data)
  {
    MsgObject ret = null;
    if (data != null)
    {
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      try
      {
        ObjectInputStream deserializer = new ObjectInputStream(bais);
        Object obj = deserializer.readObject();
        if ((obj != null) && ((obj instanceof MsgObject))) {
          ret = (MsgObject)obj;
        }
      }
      catch (IOException e)
      {
        log.error(CustomerMsg.getMsgObject("Unable to deserialize data"), e);
      }
      catch (ClassNotFoundException e)
      {
        log.error(CustomerMsg.getMsgObject("Unable to deserialize data"), e);
      }
    }
    return ret;
  }
  
  /**
   * Writes msg with Java serialization; close flushes the object stream before toByteArray, so the
   * bytes are complete. Returns null for a null msg or when writing fails, which is logged.
   */
  public static byte[] getByteArray(MsgObject msg)
  {
    byte[] ret = null;
    if (msg != null) {
      try
      {
        ByteArrayOutputStream memoryOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream serializer = new ObjectOutputStream(memoryOutputStream);
        serializer.writeObject(msg);
        serializer.close();
        ret = memoryOutputStream.toByteArray();
      }
      catch (IOException e)
      {
        log.error(CustomerMsg.getMsgObject("Unable to serialize the MsgObject"), e);
      }
    }
    return ret;
  }
}
