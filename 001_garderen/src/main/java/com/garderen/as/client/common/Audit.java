package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IAuditOps;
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

/**
 * Facilitates the generation and access of audit or alarm messages.
 */
public class Audit implements Serializable {

  private static final ContextLogger log = LoggingManager.getContextLogger(Audit.class);

  /**
   * The maximum number of arguments which can be provided to an audit (or
   * alarm) message.
   */
  public static final int MAX_ARGUMENTS = 3;

  // Instance Data

  protected String id;

  protected Date time;

  protected String user;

  protected AlarmLevel level;

  protected AlarmSource source;

  protected String key;

  protected String[] args;

  protected byte[] data;

  // Auxiliary (Common) Instance Methods

  private void set(AlarmLevel level, AlarmSource source, String key,
    String[] args, byte[] data) throws ValidationException {
    // Get rid of any nulls in the arguments
    if (args == null) {
      args = new String[0];
    }

    List<String> argslist = new ArrayList<String>(args.length);
    for (String arg : args) {
      if (arg != null) {
        argslist.add(arg);
      }
    }
    args = argslist.toArray(new String[argslist.size()]);

    // Do some validation
    if (level == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "level");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        Audit.class, mo);
    }

    if (source == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "source");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        Audit.class, mo);
    }

    if (key == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "key");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        Audit.class, mo);
    }

    if (args.length > MAX_ARGUMENTS) {
      MsgObject mo = ClientCommonMsg.getMsgObject("94", new Integer(args.length),
        new Integer(MAX_ARGUMENTS));
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        Audit.class, mo);
    }

    // Set the basic fields
    this.id = newId();
    this.time = new Date();
    this.user = getCurrentUser();

    // Set the fields given
    this.level = level;
    this.source = source;
    this.key = key;
    this.args = args;
    this.data = data;
  }

  // Constructors

  /**
   * Audit constructor.
   * 
   * @param level
   *          The severity of the audit message.
   * @param source
   *          The source of the audit message.
   * @param key
   *          The unique identifier of the audit message.
   * @param args
   *          The arguments of the audit message.
   * @param data
   *          The arbitrary data associated with the audit message.
   * @throws ValidationException
   *           if any validation error occurs.
   */
  public Audit(AlarmLevel level, AlarmSource source, String key,
    String[] args, byte[] data) throws ValidationException {
    set(level, source, key, args, data);
  }

  /**
   * Audit constructor.
   * 
   * @param level
   *          The severity of the audit message.
   * @param source
   *          The source of the audit message.
   * @param key
   *          The unique identifier of the audit message.
   * @param args
   *          The arguments of the audit message.
   * @throws ValidationException
   *           if any validation error occurs.
   */
  public Audit(AlarmLevel level, AlarmSource source, String key, String[] args)
      throws ValidationException {
    set(level, source, key, args, null);
  }

  // Methods

  /**
   * Retrieves the id of the audit message.
   * 
   * @return the id of the audit message.
   */
  public String getId() {
    return id;
  }

  /**
   * Retrieves the time of the audit message.
   * 
   * @return the time of the audit message.
   */
  public Date getTime() {
    return time;
  }

  /**
   * Retrieves the author of the audit message.
   * 
   * @return the author of the audit message.
   */
  public String getUser() {
    return user;
  }

  /**
   * Retrieves the level of the audit message.
   * 
   * @return the level of the audit message.
   */
  public AlarmLevel getLevel() {
    return level;
  }

  /**
   * Retrieves the source of the audit message.
   * 
   * @return the source of the audit message.
   */
  public AlarmSource getSource() {
    return source;
  }

  /**
   * Retrieves the key of the audit message.
   * 
   * @return the key of the audit message.
   */
  public String getKey() {
    return key;
  }

  /**
   * Retrieves the arguments of the audit message.
   * 
   * @return the arguments of the audit message.
   */
  public String[] getArgs() {
    return args;
  }

  /**
   * Retrieves the data of the audit message.
   * 
   * @return the data of the audit message.
   */
  public byte[] getData() {
    return data;
  }

  /**
   * Returns the MsgObject of the alarm from the key and arguments.
   * 
   * @return a message object that describes the audit or alarm.
   */
  public MsgObject getMsgObject() {
    return AlarmMsg.getMsgObject(key, args);
  }

  /**
   * Issues an audit message.
   * 
   * @throws ApplicationException
   *           If the audit cannot be issued.
   */
  public void issue() throws ApplicationException {
    getOps().issue(this);
  }

  /**
   * Gets the audit message that has the specified id.
   * 
   * @param id
   *          The id of the audit message.
   * @return the audit message with the specified id.
   * @throws ApplicationException
   *           If the audit messages cannot be retrieved.
   */
  public static Audit findById(String id) throws ApplicationException {
    Audit[] audits = getOps().select(id, null, null);

    if (audits.length >= 1) {
      return audits[0];
    }

    return null;
  }

  /**
   * Gets all the audit messages that have the specified level.
   * 
   * @param level
   *          The level of the audit message.
   * @return the audit messages that have the specified level.
   * @throws ApplicationException
   *           If the audit messages cannot be retrieved.
   */
  public static Audit[] findByLevel(AlarmLevel level)
      throws ApplicationException {
    return getOps().select(null, level, null);
  }

  /**
   * Gets the audit messages that have the specified source.
   * 
   * @param source
   *          The source of the audit message.
   * @return the audit messages that have the specified source.
   * @throws ApplicationException
   *           If the audit messages cannot be retrieved.
   */
  public static Audit[] findBySource(AlarmSource source)
      throws ApplicationException {
    return getOps().select(null, null, source);
  }

  /**
   * Gets all the audit messages.
   * 
   * @return all the audit messages.
   * @throws ApplicationException
   *           If the audit messages cannot be retrieved.
   */
  public static Audit[] findAll() throws ApplicationException {
    return getOps().select(null, null, null);
  }

  /**
   * Removes the audit message that has the specified id.
   * 
   * @param id
   *          The id of the audit message to be removed.
   * @throws ApplicationException
   *           If the audit messages cannot be deleted.
   */
  public static void removeById(String id) throws ApplicationException {
    getOps().delete(id, null, null);
  }

  /**
   * Removes all audit messages that have the specified source.
   * 
   * @param source
   *          The source of the audit messages to be removed.
   * @throws ApplicationException
   *           If the audit messages cannot be deleted.
   */
  public static void removeBySource(AlarmSource source)
      throws ApplicationException {
    getOps().delete(null, null, source);
  }

  /**
   * Removes all audit messages that have the specified level.
   * 
   * @param level
   *          The level of the audit messages to be removed.
   * @throws ApplicationException
   *           If the audit messages cannot be deleted.
   */
  public static void removeByLevel(AlarmLevel level)
      throws ApplicationException {
    getOps().delete(null, level, null);
  }

  /**
   * Remove all audit messages available.
   * 
   * @throws ApplicationException
   *           If the audit messages cannot be deleted.
   */
  public static void removeAll() throws ApplicationException {
    getOps().delete(null, null, null);
  }

  public String toString() {
    String msg = null;
    try {
      msg = getMsgObject().toString();
    } catch (Exception e) {
      msg = "Unavailable (" + e.getMessage() + ")";
    }
    String data = null;
    try {
      if (getData() != null) {
        data = new String(getData());
      }
    } catch (Exception e) {
      data = "Unavailable (" + e.getMessage() + ")";
    }
    return "{" + "auditTime" + "=" + getTime() + "," + "auditLevel" + "="
        + getLevel() + "," + "auditSource" + "=" + getSource() + "," + "Message"
        + "=" + msg + "," + "Data" + "=" + data + "}";
  }

  // Operations Access
  private static IAuditOps _ops = null;

  protected static IAuditOps getOps() throws ApplicationException {
    if (_ops == null) {
      _ops = (IAuditOps) OpsFactory.create(IAuditOps.class);
    }
    return _ops;
  }

  // Auxiliary (Utility) Methods

  private String getCurrentUser() throws ValidationException {
    try {
      return ConfigUtil.getAuthzOps().getCurrentUser();
    } catch (Exception e) {
      MsgObject msg = ClientCommonMsg.getMsgObject("108");
      throw ValidationException.getOne(Audit.class, msg, e);
    }
  }

  private String newId() throws ValidationException {
    try {
      return GUID.generateString();
    } catch (Exception e) {
      MsgObject msg = ClientCommonMsg.getMsgObject("87", "guid");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        Audit.class, msg);
    }
  }

  protected Audit() {
  }
  
	/**
	 * This method converts the data byte array into MsgObject.
	 * 
	 * @return  Deserialized MsgObject
	 */
	public static MsgObject getMsgObject( byte[] data ){
	    MsgObject ret = null;

	    if( data != null ){
	      ByteArrayInputStream bais = new ByteArrayInputStream( data );
	      try{
	        ObjectInputStream deserializer = new ObjectInputStream( bais );
	        Object obj = deserializer.readObject();
	        if( obj != null && obj instanceof MsgObject ){
	          ret = ( MsgObject ) obj;
	        }
	      }catch( IOException e ){
	        log.error( CustomerMsg.getMsgObject( 
	        		"Unable to deserialize data" ), e );
	      }catch (ClassNotFoundException e) {
	        log.error( CustomerMsg.getMsgObject( 
	        		"Unable to deserialize data" ), e );		 
	      }
	    }
	    return ret;
	}
	
	/**
	 * Returns the byte[] representation of the given MsgObject.
	 * 
	 * @return MsgObject as byte[]
	 */
  public static byte[] getByteArray(MsgObject msg) {
    byte[] ret = null;
    if (msg != null) {
      try {
        ByteArrayOutputStream memoryOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream serializer = new ObjectOutputStream(
            memoryOutputStream);
        serializer.writeObject(msg);
        serializer.close();

        ret = memoryOutputStream.toByteArray();
      } catch (IOException e) {
        log.error(CustomerMsg.getMsgObject( 
        		"Unable to serialize the MsgObject" ), e);
      }
    }
    return ret;
  }
  
}
