/*
 * Reads and writes fields by reflection and creates objects from class names, turning each
 * reflection failure into the application's own exception with a coded message object. The two
 * field methods search only the fields declared directly on the given class and force access, so
 * private fields work as well. newInstance resolves the name through a shared class cache, builds
 * the object with its no-argument constructor and checks it against an expected type before the
 * unchecked cast.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ReflectionUtil
{
  /**
   * Does nothing when the class or field name is missing or empty, so a blank name raises no
   * error. An inherited field is not found, since only the class's own declarations are searched.
   * Both failure kinds use message code 63 with the field name and differ only in error code.
   */
  public static void setDeclaredField(Class cls, String fieldName, Object object, Object value)
    throws ApplicationException
  {
    if ((cls == null) || (fieldName == null) || (fieldName.length() == 0)) return;
    try {
      Field field = cls.getDeclaredField(fieldName);
      field.setAccessible(true);
      field.set(object, value);
    }
    catch (NoSuchFieldException noSuchFieldException)
    {
      MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
      throw ApplicationException.getOne(ASErrorCode.NOSUCH_FIELD_ERROR, object, msg, noSuchFieldException);
    }
    catch (IllegalAccessException illegalAccessException)
    {
      MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
      throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, object, msg, illegalAccessException);
    }
  }

  /**
   * Mirrors setDeclaredField, but returns null for a missing class or blank name, which a caller
   * cannot tell apart from a field that holds null.
   */
  public static Object getDeclaredField(Class cls, String fieldName, Object object)
    throws ApplicationException
  {
    if ((cls == null) || (fieldName == null) || (fieldName.length() == 0)) return null;
    try {
      Field field = cls.getDeclaredField(fieldName);
      field.setAccessible(true);
      return field.get(object);
    }
    catch (NoSuchFieldException noSuchFieldException)
    {
      MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
      throw ApplicationException.getOne(ASErrorCode.NOSUCH_FIELD_ERROR, object, msg, noSuchFieldException);
    }
    catch (IllegalAccessException illegalAccessException)
    {
      MsgObject msg = ClientJavaBeanMsg.getMsgObject("63", fieldName);
      throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, object, msg, illegalAccessException);
    }
  }

  /**
   * Class objects keyed by fully qualified name, read and written only inside the synchronized
   * lookup below; a name that fails to load is never stored.
   */
  private static HashMap<String, Class> classMap = new HashMap(128);

  private static final synchronized Class getClassByName(String className)
    throws ClassNotFoundException
  {
    Class clazz = classMap.get(className);

    if (clazz == null) {
      clazz = Class.forName(className);
      classMap.put(className, clazz);
    }
    return clazz;
  }

  public static <T> T newInstance(String className, Class cls)
    throws ValidationException
  {
    Class clazz = null;
    try {
      clazz = getClassByName(className);
    }
    catch (Exception e) {
      MsgObject msg = ClientCommonMsg.getMsgObject("110", className);
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, className, msg);
    }

    Object instance = null;
    try {
      instance = clazz.newInstance();
    }
    catch (Exception e) {
      MsgObject msg = ClientCommonMsg.getMsgObject("111", clazz.getName());
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, className, msg);
    }

    // Example: newInstance("java.util.ArrayList", java.util.List.class) passes this check, while
    // the same name with String.class fails with message 112.
    if (!cls.isAssignableFrom(instance.getClass())) {
      MsgObject msg = ClientCommonMsg.getMsgObject("112", instance.getClass().getName(), cls.getName(), cls.getName());
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, className, msg);
    }
    return (T) instance;
  }
}
