/*
 * Holds the five properties of a scheduled operation activity: operation id, start and end time,
 * iteration number and server id. Each property has its own field paired with a bit in the
 * inherited _flags. Typed setters store the value and then set the bit, removers clear the bit,
 * and typed getters throw VgnIllegalStateException when the bit is clear, so a property can be
 * read only after it is set. The generic get, set and remove dispatch on the property's integer
 * value to these typed methods and pass any other value to the Bundle superclass.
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
import java.util.Date;

/** Bundle of the properties of a scheduled operation activity. */

public class  SchedOpActivityBundle extends Bundle
        implements Serializable, ITranslatableBundle {

    private ObjectId opId;

    private Date startTime;

    private Date endTime;

    private int iterationNum;

    private String serverId;

    public SchedOpActivityBundle() {
           // A fresh flags object starts with every bit cleared, so every typed getter throws
           // until its setter runs.
           super(new SchedOpActivityBundleFlags());
    }
    
    public SchedOpActivityBundle(SchedOpActivityBundleFlags flags) {
           super(flags);
    }

    public Object get(IObjectProp prop) {
           // The prop must be an EnumObject or the cast throws ClassCastException. iterationNum is
           // boxed into an Integer because the generic form returns Object.
           switch (((EnumObject)prop).getValue()) {
           case SchedOpActivityProp.OP_ID_VAL:
                  return getOpId();
           case SchedOpActivityProp.START_TIME_VAL:
                  return getStartTime();
           case SchedOpActivityProp.END_TIME_VAL:
                  return getEndTime();
           case SchedOpActivityProp.ITERATION_NUM_VAL:
                  return new Integer(getIterationNum());
           case SchedOpActivityProp.SERVER_ID_VAL:
                  return getServerId();
           default:
                  // Any other property value is left to the Bundle superclass.
                  return super.get(prop);
           }
    }

    public void set(IObjectProp prop, Object val) {
           switch (((EnumObject)prop).getValue()) {
           case SchedOpActivityProp.OP_ID_VAL:
                  setOpId((ObjectId)val);
                  break;
           case SchedOpActivityProp.START_TIME_VAL:
                  setStartTime((Date)val);
                  break;
           case SchedOpActivityProp.END_TIME_VAL:
                  setEndTime((Date)val);
                  break;
           case SchedOpActivityProp.ITERATION_NUM_VAL:
                  // A null value here throws NullPointerException on unboxing, and in any branch a
                  // value of the wrong type throws ClassCastException.
                  setIterationNum(((Integer)val).intValue());
                  break;
           case SchedOpActivityProp.SERVER_ID_VAL:
                  setServerId((String)val);
                  break;
           default:
                  super.set(prop, val);
           }
    }

    public void remove(IObjectProp prop) {
           switch (((EnumObject)prop).getValue()) {
           case SchedOpActivityProp.OP_ID_VAL:
                  removeOpId();
                  break;
           case SchedOpActivityProp.START_TIME_VAL:
                  removeStartTime();
                  break;
           case SchedOpActivityProp.END_TIME_VAL:
                  removeEndTime();
                  break;
           case SchedOpActivityProp.ITERATION_NUM_VAL:
                  removeIterationNum();
                  break;
           case SchedOpActivityProp.SERVER_ID_VAL:
                  removeServerId();
                  break;
           default:
                  super.remove(prop);
           }
    }

    /**
     * Maps a raw value to its SchedOpActivityProp; any value outside 0 to 4 makes getInstance
     * throw VgnIllegalArgumentException.
     */
    protected IObjectProp getPropInstance(int propVal) {
           return SchedOpActivityProp.getInstance(propVal);
    }

    public boolean hasOpId() {
           return has(SchedOpActivityProp.OP_ID);
    }

    public ObjectId getOpId() {
           // setOpId sets the flag even for a null value, so a stored null id is returned here
           // rather than rejected.
           if (!hasOpId()) {
                  MsgObject mo = VgnUtilMsg.getMsgObject("41", "opId");
                  throw new VgnIllegalStateException(mo);
           }
           return opId;
    }

    public void setOpId(ObjectId val) {
           this.opId = val;
           // The field is written first and then the flag, because the flag is what marks opId as
           // present.
           _flags.set(SchedOpActivityProp.OP_ID);
    }

    public void removeOpId() {
           this.opId = null;
           _flags.clear(SchedOpActivityProp.OP_ID);           
    }

    public boolean hasStartTime() {
           return has(SchedOpActivityProp.START_TIME);
    }

    public Date getStartTime() {
           if (!hasStartTime()) {
                  MsgObject mo = VgnUtilMsg.getMsgObject("41", "startTime");
                  throw new VgnIllegalStateException(mo);
           }
           return startTime;
    }

    public void setStartTime(Date val) {
           this.startTime = val;
           _flags.set(SchedOpActivityProp.START_TIME);
    }

    public void removeStartTime() {
           this.startTime = null;
           _flags.clear(SchedOpActivityProp.START_TIME);           
    }

    public boolean hasEndTime() {
           return has(SchedOpActivityProp.END_TIME);
    }

    public Date getEndTime() {
           if (!hasEndTime()) {
                  MsgObject mo = VgnUtilMsg.getMsgObject("41", "endTime");
                  throw new VgnIllegalStateException(mo);
           }
           return endTime;
    }

    public void setEndTime(Date val) {
           this.endTime = val;
           _flags.set(SchedOpActivityProp.END_TIME);
    }

    public void removeEndTime() {
           this.endTime = null;
           _flags.clear(SchedOpActivityProp.END_TIME);           
    }

    public boolean hasIterationNum() {
           return has(SchedOpActivityProp.ITERATION_NUM);
    }

    public int getIterationNum() {
           if (!hasIterationNum()) {
                  MsgObject mo = VgnUtilMsg.getMsgObject("41", "iterationNum");
                  throw new VgnIllegalStateException(mo);
           }
           return iterationNum;
    }

    public void setIterationNum(int val) {
           // Any int is accepted, including zero or a negative number; zero counts as set only
           // because this flag is set.
           this.iterationNum = val;
           _flags.set(SchedOpActivityProp.ITERATION_NUM);
    }

    public void removeIterationNum() {
           // Unlike the other removers, this one leaves the int field holding its last value. Only
           // the cleared flag makes getIterationNum throw afterwards.
           _flags.clear(SchedOpActivityProp.ITERATION_NUM);           
    }

    public boolean hasServerId() {
           return has(SchedOpActivityProp.SERVER_ID);
    }

    public String getServerId() {
           if (!hasServerId()) {
                  MsgObject mo = VgnUtilMsg.getMsgObject("41", "serverId");
                  throw new VgnIllegalStateException(mo);
           }
           return serverId;
    }

    public void setServerId(String val) {
           this.serverId = val;
           _flags.set(SchedOpActivityProp.SERVER_ID);
    }

    public void removeServerId() {
           this.serverId = null;
           _flags.clear(SchedOpActivityProp.SERVER_ID);           
    }

}
