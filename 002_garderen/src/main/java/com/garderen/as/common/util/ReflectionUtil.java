package com.garderen.as.common.util;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;

/**
 * Utility class for reflection.
 */
public class ReflectionUtil
{
  /**
   * This method will attempt to set the field on the specified object.
   *
   * @param cls
   *          The class to set the field on
   * @param fieldName
   *          The name of the field to set.
   * @param obj
   *          The object to set the field on.
   * @param value
   *          The new value to set the field to.
   * @throws ApplicationException
   *           When the field does not exist or access to it is not allowed.
   */
  public static void setDeclaredField(Class cls, String fieldName, Object obj, Object value)
    throws ApplicationException
  {
    // A null class or a null or empty field name does nothing and throws nothing.
    if (cls != null && fieldName != null && fieldName.length() != 0)
    {
      try
      {
        // Only fields declared on cls itself are found, not inherited ones.
        Field f = cls.getDeclaredField(fieldName);
        // This lets private and protected fields be written.
        f.setAccessible(true);
        // A null obj works only for static fields. For an instance field, Field.set throws
        // NullPointerException.
        f.set(obj, value);
      }
      catch (NoSuchFieldException nsfe)
      {
        // Both failures use the same message key with the field name. Only the error code tells
        // them apart.
        MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
        throw ApplicationException.getOne(ASErrorCode.NOSUCH_FIELD_ERROR, obj, msg, nsfe);
      }
      catch (IllegalAccessException iae)
      {
        MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
        throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, obj, msg, iae);
      }
    }
  }

  /**
   * This method will attempt to access the value of a field through reflection.
   *
   * @param cls
   *          The class to get the field from
   * @param fieldName
   *          The name of the field to get.
   * @param obj
   *          The object to get the field from
   * @throws ApplicationException
   *           When the field does not exist or access to it is not allowed.
   */
  public static Object getDeclaredField(Class cls, String fieldName, Object obj)
    throws ApplicationException
  {
    Object value = null;

    // A null class or a null or empty field name returns null without a lookup, so null does not
    // mean the field holds null.
    if (cls != null && fieldName != null && fieldName.length() != 0)
    {
      try
      {
        Field f = cls.getDeclaredField(fieldName);
        f.setAccessible(true);
        // A null obj works only for static fields, as in setDeclaredField.
        value = f.get(obj);
      }
      catch (NoSuchFieldException nsfe)
      {
        MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
        throw ApplicationException.getOne(ASErrorCode.NOSUCH_FIELD_ERROR, obj, msg, nsfe);
      }
      catch (IllegalAccessException iae)
      {
        MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
        throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, obj, msg, iae);
      }
    }

    return value;
  }
}
