/*
 * Holds one scheduled operation as ten optional properties: identifiers, a name, a destination
 * string with a topic flag, start and end dates, an interval with its type, and a reference id.
 * Each property is a private field paired with a bit in the flags object passed to Bundle, and
 * has/get/set/remove methods keep the two in step. Generic callers reach the same fields through
 * get, set and remove with a SchedOpProp key, and these dispatch on the key's integer value to the
 * typed accessors. A getter throws VgnIllegalStateException whenever the property's flag is clear,
 * so the flag, not a null check, decides presence.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class SchedOpBundle extends Bundle implements Serializable, ITranslatableBundle {
   private ObjectId      opId;
   private SchedOpTypeCode      opType;
   private String       opName;
   private String       JMSDestination;
   private boolean      isTopic;
   private java.util.Date     startTime;
   private java.util.Date     endTime;
   /**
    * interval and intervalType are plain ints, and nothing in this class checks their range or
    * links them to each other.
    */
   private int          interval;
   private int          intervalType;
   private ObjectId      refId;

   /**
    * Starts from a SchedOpBundleFlags built with zero bits, so until a setter runs, each typed
    * getter throws rather than returning a default.
    */
   public SchedOpBundle() {
      super(new SchedOpBundleFlags());
   }

   /**
    * If the supplied flags already mark a property as present, its getter returns whatever the
    * field holds at that point, which right after construction is the Java default (null, 0 or
    * false).
    */
   public SchedOpBundle(SchedOpBundleFlags flags) {
      super(flags);
   }

   /**
    * Dispatches on the key's integer value alone, so the key must be a SchedOpProp: any other
    * EnumObject whose value falls in 0..9 would be read as the SchedOpProp with that value, and a
    * key that is not an EnumObject throws ClassCastException. The primitive properties come back
    * boxed, so IS_TOPIC set to true yields Boolean.TRUE and INTERVAL set to 15 yields Integer 15.
    * An absent property throws from its getter, and values outside 0..9 go to Bundle.get.
    */
   public Object get(IObjectProp prop) {
      switch (((EnumObject) prop).getValue()) {
         case SchedOpProp.OP_ID_VAL:
            return getOpId();
         case SchedOpProp.OP_TYPE_VAL:
            return getOpType();
         case SchedOpProp.OP_NAME_VAL:
            return getOpName();
         case SchedOpProp.JMS_DESTINATION_VAL:
            return getJMSDestination();
         case SchedOpProp.IS_TOPIC_VAL:
            return new Boolean(getIsTopic());
         case SchedOpProp.START_TIME_VAL:
            return getStartTime();
         case SchedOpProp.END_TIME_VAL:
            return getEndTime();
         case SchedOpProp.INTERVAL_VAL:
            return new Integer(getInterval());
         case SchedOpProp.INTERVAL_TYPE_VAL:
            return new Integer(getIntervalType());
         case SchedOpProp.REF_ID_VAL:
            return getRefId();
         default:
            return super.get(prop);
      }
   }

   /**
    * Casts val to the property's declared type, so a value of the wrong class throws
    * ClassCastException before anything changes. For IS_TOPIC, INTERVAL and INTERVAL_TYPE a null
    * val throws NullPointerException while unboxing. For the object-typed properties a null is
    * stored and the flag is still set, so the property counts as present and get returns null.
    */
   public void set(IObjectProp prop, Object val) {
      switch (((EnumObject) prop).getValue()) {
         case SchedOpProp.OP_ID_VAL:
            setOpId((ObjectId) val);
            break;
         case SchedOpProp.OP_TYPE_VAL:
            setOpType((SchedOpTypeCode) val);
            break;
         case SchedOpProp.OP_NAME_VAL:
            setOpName((String) val);
            break;
         case SchedOpProp.JMS_DESTINATION_VAL:
            setJMSDestination((String) val);
            break;
         case SchedOpProp.IS_TOPIC_VAL:
            setIsTopic(((Boolean) val).booleanValue());
            break;
         case SchedOpProp.START_TIME_VAL:
            setStartTime((java.util.Date) val);
            break;
         case SchedOpProp.END_TIME_VAL:
            setEndTime((java.util.Date) val);
            break;
         case SchedOpProp.INTERVAL_VAL:
            setInterval(((Integer) val).intValue());
            break;
         case SchedOpProp.INTERVAL_TYPE_VAL:
            setIntervalType(((Integer) val).intValue());
            break;
         case SchedOpProp.REF_ID_VAL:
            setRefId((ObjectId) val);
            break;
         default:
            super.set(prop, val);
            break;
      }
   }

   /**
    * Routes each key to its typed remove method, which clears that property's flag, and passes
    * keys outside 0..9 to Bundle.remove.
    */
   public void remove(IObjectProp prop) {
      switch (((EnumObject) prop).getValue()) {
         case SchedOpProp.OP_ID_VAL:
            removeOpId();
            break;
         case SchedOpProp.OP_TYPE_VAL:
            removeOpType();
            break;
         case SchedOpProp.OP_NAME_VAL:
            removeOpName();
            break;
         case SchedOpProp.JMS_DESTINATION_VAL:
            removeJMSDestination();
            break;
         case SchedOpProp.IS_TOPIC_VAL:
            removeIsTopic();
            break;
         case SchedOpProp.START_TIME_VAL:
            removeStartTime();
            break;
         case SchedOpProp.END_TIME_VAL:
            removeEndTime();
            break;
         case SchedOpProp.INTERVAL_VAL:
            removeInterval();
            break;
         case SchedOpProp.INTERVAL_TYPE_VAL:
            removeIntervalType();
            break;
         case SchedOpProp.REF_ID_VAL:
            removeRefId();
            break;
         default:
            super.remove(prop);
            break;
      }
   }

   /**
    * Lets Bundle turn a stored integer back into a key, and throws VgnIllegalArgumentException for
    * any value outside 0..9.
    */
   protected IObjectProp getPropInstance(int val) {
      return SchedOpProp.getInstance(val);
   }

   public boolean hasOpId() {
      return has(SchedOpProp.OP_ID);
   }

   /**
    * Every getter below follows this shape: the flag is checked first, and only a set flag lets
    * the field through, even when the field is null.
    */
   public ObjectId getOpId() throws VgnIllegalStateException {
      if (!hasOpId()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "opId");
         throw new VgnIllegalStateException(mo);
      }
      return opId;
   }

   /**
    * Every setter stores the value and then sets the flag, with null accepted and still counted as
    * present.
    */
   public void setOpId(ObjectId val) {
      opId =  val;
      _flags.set(SchedOpProp.OP_ID);
   }

   /**
    * For the object-typed fields, removal nulls the field as well as clearing the flag, so no
    * stale reference stays behind.
    */
   public void removeOpId() {
      opId = null;
      _flags.clear(SchedOpProp.OP_ID);
   }

   public boolean hasOpType() {
      return has(SchedOpProp.OP_TYPE);
   }

   public SchedOpTypeCode getOpType() throws VgnIllegalStateException {
      if (!hasOpType()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "opType");
         throw new VgnIllegalStateException(mo);
      }
      return opType;
   }

   public void setOpType(SchedOpTypeCode val) {
      opType =  val;
      _flags.set(SchedOpProp.OP_TYPE);
   }

   public void removeOpType() {
      opType = null;
      _flags.clear(SchedOpProp.OP_TYPE);
   }

   public boolean hasOpName() {
      return has(SchedOpProp.OP_NAME);
   }

   public String getOpName() throws VgnIllegalStateException {
      if (!hasOpName()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "opName");
         throw new VgnIllegalStateException(mo);
      }
      return opName;
   }

   public void setOpName(String val) {
      opName =  val;
      _flags.set(SchedOpProp.OP_NAME);
   }

   public void removeOpName() {
      opName = null;
      _flags.clear(SchedOpProp.OP_NAME);
   }

   public boolean hasJMSDestination() {
      return has(SchedOpProp.JMS_DESTINATION);
   }

   public String getJMSDestination() throws VgnIllegalStateException {
      if (!hasJMSDestination()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "JMSDestination");
         throw new VgnIllegalStateException(mo);
      }
      return JMSDestination;
   }

   public void setJMSDestination(String val) {
      JMSDestination =  val;
      _flags.set(SchedOpProp.JMS_DESTINATION);
   }

   public void removeJMSDestination() {
      JMSDestination = null;
      _flags.clear(SchedOpProp.JMS_DESTINATION);
   }

   public boolean hasIsTopic() {
      return has(SchedOpProp.IS_TOPIC);
   }

   /**
    * An absent flag throws here instead of falling back to false, so callers must check hasIsTopic
    * first when the property is optional.
    */
   public boolean getIsTopic() throws VgnIllegalStateException {
      if (!hasIsTopic()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "isTopic");
         throw new VgnIllegalStateException(mo);
      }
      return isTopic;
   }

   public void setIsTopic(boolean val) {
      isTopic =  val;
      _flags.set(SchedOpProp.IS_TOPIC);
   }

   /**
    * Only the flag is cleared; the boolean keeps its last value, and getIsTopic refuses to return
    * it until setIsTopic runs again.
    */
   public void removeIsTopic() {
      _flags.clear(SchedOpProp.IS_TOPIC);
   }

   public boolean hasStartTime() {
      return has(SchedOpProp.START_TIME);
   }

   public java.util.Date getStartTime() throws VgnIllegalStateException {
      if (!hasStartTime()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "startTime");
         throw new VgnIllegalStateException(mo);
      }
      return startTime;
   }

   public void setStartTime(java.util.Date val) {
      startTime =  val;
      _flags.set(SchedOpProp.START_TIME);
   }

   public void removeStartTime() {
      startTime = null;
      _flags.clear(SchedOpProp.START_TIME);
   }

   public boolean hasEndTime() {
      return has(SchedOpProp.END_TIME);
   }

   public java.util.Date getEndTime() throws VgnIllegalStateException {
      if (!hasEndTime()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "endTime");
         throw new VgnIllegalStateException(mo);
      }
      return endTime;
   }

   public void setEndTime(java.util.Date val) {
      endTime =  val;
      _flags.set(SchedOpProp.END_TIME);
   }

   public void removeEndTime() {
      endTime = null;
      _flags.clear(SchedOpProp.END_TIME);
   }

   public boolean hasInterval() {
      return has(SchedOpProp.INTERVAL);
   }

   /**
    * Returns the stored int only while the flag is set; a removed interval keeps its old number in
    * the field, but this getter throws instead of exposing it.
    */
   public int getInterval() throws VgnIllegalStateException {
      if (!hasInterval()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "interval");
         throw new VgnIllegalStateException(mo);
      }
      return interval;
   }

   public void setInterval(int val) {
      interval =  val;
      _flags.set(SchedOpProp.INTERVAL);
   }

   /**
    * As with isTopic, only the flag changes here: after setInterval(30) and then removeInterval(),
    * the field still holds 30, but hasInterval is false and getInterval throws.
    */
   public void removeInterval() {
      _flags.clear(SchedOpProp.INTERVAL);
   }

   public boolean hasIntervalType() {
      return has(SchedOpProp.INTERVAL_TYPE);
   }

   public int getIntervalType() throws VgnIllegalStateException {
      if (!hasIntervalType()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "intervalType");
         throw new VgnIllegalStateException(mo);
      }
      return intervalType;
   }

   public void setIntervalType(int val) {
      intervalType =  val;
      _flags.set(SchedOpProp.INTERVAL_TYPE);
   }

   /**
    * Clears only the flag, so the previous intervalType number stays in the field but cannot be
    * read until it is set again.
    */
   public void removeIntervalType() {
      _flags.clear(SchedOpProp.INTERVAL_TYPE);
   }

   public boolean hasRefId() {
      return has(SchedOpProp.REF_ID);
   }

   public ObjectId getRefId() throws VgnIllegalStateException {
      if (!hasRefId()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "refId");
         throw new VgnIllegalStateException(mo);
      }
      return refId;
   }

   public void setRefId(ObjectId val) {
      refId =  val;
      _flags.set(SchedOpProp.REF_ID);
   }

   public void removeRefId() {
      refId = null;
      _flags.clear(SchedOpProp.REF_ID);
   }
}
