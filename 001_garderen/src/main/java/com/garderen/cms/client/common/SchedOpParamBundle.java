/*
 * Holds one named, typed parameter of a scheduled operation as three optional properties: name,
 * type code and an untyped value. Each field pairs with a bit in a SchedOpParamBundleFlags passed
 * to Bundle. The typed accessors and the generic get/set/remove keep field and flag in step, and a
 * getter throws VgnIllegalStateException while its flag is clear.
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

public class SchedOpParamBundle extends Bundle implements Serializable, ITranslatableBundle {
   private String       paramName;
   private ParamTypeCode      paramType;
   /**
    * Declared as Object, so nothing here checks that the value matches paramType; keeping the two
    * consistent is up to callers.
    */
   private Object       paramValue;

   public SchedOpParamBundle() {
      super(new SchedOpParamBundleFlags());
   }

   public SchedOpParamBundle(SchedOpParamBundleFlags flags) {
      super(flags);
   }

   /**
    * Dispatches on the key's integer value, so the key must be a SchedOpParamProp: a SchedOpProp
    * with value 0, 1 or 2 would be read as paramName, paramType or paramValue. Values outside 0..2
    * go to Bundle.get.
    */
   public Object get(IObjectProp prop) {
      switch (((EnumObject) prop).getValue()) {
         case SchedOpParamProp.PARAM_NAME_VAL:
            return getParamName();
         case SchedOpParamProp.PARAM_TYPE_VAL:
            return getParamType();
         case SchedOpParamProp.PARAM_VALUE_VAL:
            return getParamValue();
         default:
            return super.get(prop);
      }
   }

   /**
    * paramName and paramType are cast, so a wrong class throws ClassCastException. paramValue is
    * passed through uncast, so any object, including null, is accepted and marks the property
    * present.
    */
   public void set(IObjectProp prop, Object val) {
      switch (((EnumObject) prop).getValue()) {
         case SchedOpParamProp.PARAM_NAME_VAL:
            setParamName((String) val);
            break;
         case SchedOpParamProp.PARAM_TYPE_VAL:
            setParamType((ParamTypeCode) val);
            break;
         case SchedOpParamProp.PARAM_VALUE_VAL:
            setParamValue(val);
            break;
         default:
            super.set(prop, val);
            break;
      }
   }

   /**
    * Each typed remove nulls the field and clears its flag, and keys outside 0..2 go to
    * Bundle.remove.
    */
   public void remove(IObjectProp prop) {
      switch (((EnumObject) prop).getValue()) {
         case SchedOpParamProp.PARAM_NAME_VAL:
            removeParamName();
            break;
         case SchedOpParamProp.PARAM_TYPE_VAL:
            removeParamType();
            break;
         case SchedOpParamProp.PARAM_VALUE_VAL:
            removeParamValue();
            break;
         default:
            super.remove(prop);
            break;
      }
   }

   protected IObjectProp getPropInstance(int val) {
      return SchedOpParamProp.getInstance(val);
   }

   public boolean hasParamName() {
      return has(SchedOpParamProp.PARAM_NAME);
   }

   /**
    * Presence is decided by the flag: a name explicitly set to null passes this check and returns
    * null.
    */
   public String getParamName() throws VgnIllegalStateException {
      if (!hasParamName()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "paramName");
         throw new VgnIllegalStateException(mo);
      }
      return paramName;
   }

   public void setParamName(String val) {
      paramName =  val;
      _flags.set(SchedOpParamProp.PARAM_NAME);
   }

   public void removeParamName() {
      paramName = null;
      _flags.clear(SchedOpParamProp.PARAM_NAME);
   }

   public boolean hasParamType() {
      return has(SchedOpParamProp.PARAM_TYPE);
   }

   public ParamTypeCode getParamType() throws VgnIllegalStateException {
      if (!hasParamType()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "paramType");
         throw new VgnIllegalStateException(mo);
      }
      return paramType;
   }

   public void setParamType(ParamTypeCode val) {
      paramType =  val;
      _flags.set(SchedOpParamProp.PARAM_TYPE);
   }

   public void removeParamType() {
      paramType = null;
      _flags.clear(SchedOpParamProp.PARAM_TYPE);
   }

   /**
    * This is the only reliable way to tell an absent value from one set to null, because
    * getParamValue throws in the first case and returns null in the second.
    */
   public boolean hasParamValue() {
      return has(SchedOpParamProp.PARAM_VALUE);
   }

   public Object getParamValue() throws VgnIllegalStateException {
      if (!hasParamValue()) {
         MsgObject mo = VgnUtilMsg.getMsgObject( "41", "paramValue");
         throw new VgnIllegalStateException(mo);
      }
      return paramValue;
   }

   public void setParamValue(Object val) {
      paramValue =  val;
      _flags.set(SchedOpParamProp.PARAM_VALUE);
   }

   public void removeParamValue() {
      paramValue = null;
      _flags.clear(SchedOpParamProp.PARAM_VALUE);
   }
}
