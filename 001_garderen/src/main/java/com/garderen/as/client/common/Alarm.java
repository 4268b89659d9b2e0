package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IAlarmOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.Validate;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents an alarm entry.
 */
public class Alarm implements Serializable {
  private static final ContextLogger log = LoggingManager.getContextLogger(Alarm.class);

  /**
   * set() rejects an alarm whose argument count, after null entries are dropped, is greater than
   * this value.
   */
  public static final int MAX_ARGUMENTS = 3;

  // initialized on create
  protected java.util.Date time;
  protected int count;
  protected AlarmLevel level;
  protected AlarmSource source;
  protected ObjectId object;
  protected String key;
  protected String[] args;
  protected byte[] data;

  /**
   * Stores the caller's array as given. Later changes to that array show through getData(). set()
   * never assigns this field.
   */
  public void setData(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return this.data;
  }

  // All default initialization is done in here
  private void set(AlarmLevel level, AlarmSource source, ObjectId object, String key, String[] args) throws ApplicationException {
    // build default id/args as necessary
    if (object == null) {
      // Alarms built through the public constructors never hold a null object, so findByObject can
      // call equals on it directly. "No object" is the stored marker (the column's default, what
      // AlarmDao reads back for it), so count, update and delete find the alarm's row.
      object = new ObjectId("------------------------------------NULL");
    }
    if (args == null) {
      args = new String[0];
    }

    // Null entries are dropped and the rest keep their order, before the count is checked. For
    // example, {"a", null, "b", "c"} passes with three arguments.
    List argslist = new ArrayList(args.length);
    for (String arg : args) {
      if (arg != null) {
        argslist.add(arg);
      }
    }
    args = (String[]) argslist.toArray(new String[argslist.size()]);

    // Every check runs before any field is written, so a rejected alarm keeps none of its inputs.
    if (level == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "level");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
    }
    if (source == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "source");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
    }
    if (key == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "key");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
    }
    // Four or more non-null arguments are refused here, because the message helpers accept at most
    // three.
    if (args.length > MAX_ARGUMENTS) {
      MsgObject mo = ClientCommonMsg.getMsgObject("94", new Integer(args.length), new Integer(MAX_ARGUMENTS));
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
    }

    // The time is read from the local clock when the object is built, not when issue() is called.
    // The count always starts at zero here.
    this.time = new java.util.Date();
    this.count = 0;
    this.level = level;
    this.source = source;
    this.object = object;
    this.key = key;
    this.args = args;
  }

  /**
   * Constructor.
   * 
   * @param level
   *          the level
   * @param source
   *          the source
   * @param key
   *          the key
   * @throws ApplicationException
   */
  public Alarm(AlarmLevel level, AlarmSource source, String key) throws ApplicationException {
    set(level, source, null, key, null);
  }

  /**
   * Constructor.
   * 
   * @param level
   *          the level
   * @param source
   *          the source
   * @param key
   *          the key
   * @param args
   *          the arguments associated with the key
   * @throws ApplicationException
   */
  public Alarm(AlarmLevel level, AlarmSource source, String key, String[] args) throws ApplicationException {
    set(level, source, null, key, args);
  }

  /**
   * Constructor.
   * 
   * @param level
   *          the level
   * @param source
   *          the source
   * @param object
   *          the object
   * @param key
   *          the key
   * @throws ApplicationException
   */
  public Alarm(AlarmLevel level, AlarmSource source, ObjectId object, String key) throws ApplicationException {
    set(level, source, object, key, null);
  }

  /**
   * Constructor.
   * 
   * @param level
   *          the level
   * @param source
   *          the source
   * @param object
   *          the object
   * @param key
   *          the key
   * @param args
   *          the arguments associated with the key
   * @throws ApplicationException
   */
  public Alarm(AlarmLevel level, AlarmSource source, ObjectId object, String key, String[] args) throws ApplicationException {
    set(level, source, object, key, args);
  }

  /**
   * Return the time when this alarm was issued.
   * 
   * @return the time
   */
  public java.util.Date getTime() {
    return this.time;
  }

  /**
   * Return the number of times this alarm has been issued.
   * 
   * @return the count
   */
  public int getCount() {
    return this.count;
  }

  /**
   * Return the level of the alarm.
   * 
   * @return the level
   */
  public AlarmLevel getLevel() {
    return this.level;
  }

  /**
   * Return the source of the alarm.
   * 
   * @return the source
   */
  public AlarmSource getSource() {
    return this.source;
  }

  /**
   * Return the object of the alarm.
   * 
   * @return the object
   */
  public ObjectId getObject() {
    return this.object;
  }

  /**
   * Return the key of the alarm.
   * 
   * @return the key
   */
  public String getKey() {
    return this.key;
  }

  /**
   * Return the arguments of the alarm.
   * 
   * @return the arguments
   */
  public String[] getArgs() {
    // Returns the internal array itself, so a caller's edits change this alarm.
    return this.args;
  }

  /**
   * Return a class representing a localized message of the alarm.
   * 
   * @return the localized message
   */
  public MsgObject getMsgObject() {
    return AlarmMsg.getMsgObject(this.key, this.args);
  }

  /**
   * Tests if the alarm already exists.
   * 
   * @throws ApplicationException
   * @return true if the alarm already exists
   */
  public boolean exists() throws ApplicationException {
    return getOps().exists(this);
  }

  /**
   * Create or update this alarm.
   * 
   * @throws ApplicationException
   */
  public void issue() throws ApplicationException {
    getOps().issue(this);
  }

  /**
   * Log the alarm and it's arguments.
   */
  public void log() {
    // The level picks the log priority. Inactive maps to debug.
    log.log(getLevel().getLogLevel().toLog4J(), getMsgObject());
  }

  /**
   * Remove this alarm from the system.
   * 
   * @throws ApplicationException
   */
  public void remove() throws ApplicationException {
    getOps().remove(this);
  }

  /**
   * Find all alarms for the designated level.
   * 
   * @param level
   *          the level to search for
   * @return alarms matching that level
   * @throws ApplicationException
   */
  public static Alarm[] findByLevel(AlarmLevel level) throws ApplicationException {
    // The full list is fetched on every call and filtered here. Only exact level matches are kept.
    Alarm[] alarms = findAll();
    List<Alarm> result = new ArrayList<Alarm>(alarms.length);
    for (Alarm alarm : alarms) {
      if (alarm.getLevel().equals(level)) {
        result.add(alarm);
      }
    }
    return result.toArray(new Alarm[result.size()]);
  }

  /**
   * Find all alarms for the designated source.
   * 
   * @param source
   *          the source to search for
   * @return alarms matching that source
   * @throws ApplicationException
   */
  public static Alarm[] findBySource(AlarmSource source) throws ApplicationException {
    Alarm[] alarms = findAll();
    List<Alarm> result = new ArrayList<Alarm>(alarms.length);
    for (Alarm alarm : alarms) {
      // Sources are matched with isa, not equals as the level and object finders use.
      if (alarm.getSource().isa(source)) {
        result.add(alarm);
      }
    }
    return result.toArray(new Alarm[result.size()]);
  }

  /**
   * Find all alarms for the designated object.
   * 
   * @param id
   *          the object to search for
   * @return alarms matching that object
   * @throws ApplicationException
   */
  public static Alarm[] findByObject(ObjectId id) throws ApplicationException {
    Alarm[] alarms = findAll();
    List<Alarm> result = new ArrayList<Alarm>(alarms.length);
    for (Alarm alarm : alarms) {
      if (alarm.getObject().equals(id)) {
        result.add(alarm);
      }
    }
    return result.toArray(new Alarm[result.size()]);
  }

  /**
   * Find all alarms.
   * 
   * @return all alarms
   * @throws ApplicationException
   */
  public static Alarm[] findAll() throws ApplicationException {
    return getOps().findAll();
  }

  /**
   * Remove all alarms matching the designated source.
   * 
   * @param source
   *          the source to match
   * @throws ApplicationException
   */
  public static void removeBySource(AlarmSource source) throws ApplicationException {
    getOps().removeBySource(source);
  }

  /**
   * Remove all alarms matching the designated object.
   * 
   * @param object
   *          the object to match
   * @throws ApplicationException
   */
  public static void removeByObject(ObjectId object) throws ApplicationException {
    getOps().removeByObject(object);
  }

  /**
   * Remove all alarms matching the designated level.
   * 
   * @param level
   *          the level to match
   * @throws ApplicationException
   */
  public static void removeByLevel(AlarmLevel level) throws ApplicationException {
    getOps().removeByLevel(level);
  }

  /**
   * Remove all alarms from the system.
   * 
   * @throws ApplicationException
   */
  public static void removeAll() throws ApplicationException {
    getOps().removeAll();
  }

  /**
   * Expire alarms matching the designated source against the designated time.
   * 
   * @param source
   *          the source to match
   * @param time
   *          the time to match
   * @throws ApplicationException
   */
  public static void expire(AlarmSource source, java.util.Date time) throws ApplicationException {
    getOps().expire(source, time);
  }

  /**
   * Expire alarms matching the designated object against the designated time.
   * 
   * @param object
   *          the object to match
   * @param time
   *          the time to match
   * @throws ApplicationException
   */
  public static void expire(ObjectId object, java.util.Date time) throws ApplicationException {
    getOps().expire(object, time);
  }

  /**
   * Compares level, source, key and arguments; equals(Object) and hashCode use the same fields, so
   * collections find equal alarms. Time, count, object and data are ignored.
   */
  public boolean equals(Alarm that) {
    if (that == null) {
      return false;
    }
    if (!this.getLevel().equals(that.getLevel())) {
      return false;
    }
    if (!this.getSource().equals(that.getSource())) {
      return false;
    }
    if (!this.getKey().equals(that.getKey())) {
      return false;
    }
    if (!(this.getArgs().length == that.getArgs().length)) {
      return false;
    }
    // Arguments built by set() contain no null elements, so comparing them element by element
    // cannot hit a null receiver.
    for (int i = 0; i < this.getArgs().length; i++) {
      if (!this.getArgs()[i].equals(that.getArgs()[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean equals(Object that) {
    return (that instanceof Alarm) && equals((Alarm) that);
  }

  @Override
  public int hashCode() {
    int h = (level == null) ? 0 : level.hashCode();
    h = 31 * h + ((source == null) ? 0 : source.hashCode());
    h = 31 * h + ((key == null) ? 0 : key.hashCode());
    h = 31 * h + Arrays.hashCode(args);
    return h;
  }

  /**
   * Looks up the level stored for a message key through the ops. It is unrelated to the instance
   * getter of the same name.
   */
  public static AlarmLevel getLevel(String key) throws ApplicationException {
    return getOps().getLevel(key);
  }

  @Override
  public String toString() {
    // Message lookup errors are caught so toString never fails because of them. The error text is
    // put into the output instead.
    String msg = null;
    try {
      msg = getMsgObject().toString();
    } catch (Exception e) {
      msg = "Unavailable (" + e.getMessage() + ")";
    }
    return "{alarmTime=" + getTime() + "," + "alarmCount" + "=" + getCount() + "," + "alarmLevel" + "=" + getLevel() + "," + "alarmSource" + "=" + getSource() + "," + "Message" + "=" + msg + "}";
  }

  public static ObjectId getAlarmObjectId(String alarmMsgKey) throws ValidationException {
    String ALARM_MSG = "Alarm";
    // The key "12" becomes "Alarm12", followed by zeros up to GUID.ID_LENGTH characters.
    StringBuilder id = new StringBuilder("Alarm").append(alarmMsgKey);
    // Keys longer than the room left after the "Alarm" prefix are rejected, so the substring below
    // never cuts any key text.
    Validate.maxLength("alarmMsgKey", alarmMsgKey, GUID.ID_LENGTH - "Alarm".length());
    // pad with zeros up to the id length
    for (int i = id.length(); i < GUID.ID_LENGTH; i++) {
      id.append("0");
    }
    return new ObjectId(id.toString().substring(0, GUID.ID_LENGTH));
  }

  // lazily created ops instance
  private static IAlarmOps _ops = null;

  /**
   * Not synchronized. Threads calling this for the first time may each create an instance, and the
   * last assignment is kept.
   */
  private static IAlarmOps getOps() throws ApplicationException {
    if (_ops == null) {
      _ops = (IAlarmOps) OpsFactory.create(IAlarmOps.class);
    }
    return _ops;
  }

  /**
   * Leaves every field null and skips all validation in set().
   */
  protected Alarm() {
  }

}
