package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Holds one row's fields, each with its own modified flag. A setter always raises its flag, even
 * when it stores the same value. Only clean() lowers the flags, and it leaves the values alone.
 */
public class WfPWSRegisteredProgramsRow
{
   private  boolean  mModInterfaceId  =  false;
   private  String   mInterfaceId;
   /******************************************************************************
   * Field  setter method.
   * @param  value  new value to set 
   */
   public void   setInterfaceId( String  value )
   {
      mInterfaceId  =  value;
      mModInterfaceId  =  true;
   }
   /******************************************************************************
   * Is  field changed?
   * @return true if da field has been changed since last call of clean()
   */
   public boolean   modInterfaceId( )
   {
      return mModInterfaceId;
   }
   /******************************************************************************
   * Field getter method.
   * @return  value of field
   */
   public String     getInterfaceId( )
   {
      return  mInterfaceId;
   }
   /**
    * This is static, so a value can be checked before any row exists. setInterfaceId runs no
    * check, so callers must call this first when they want validation.
    */
   public static void validateInterfaceId(String x) 
   {
      BigStringValidator.validate(x, false);
   }
   private  boolean  mModIsInternal  =  false;
   private  boolean  mIsInternal;
   /******************************************************************************
   * Field  setter method.
   * @param  value  new value to set 
   */
   public void   setIsInternal( boolean  value )
   {
      mIsInternal  =  value;
      mModIsInternal  =  true;
   }
   /******************************************************************************
   * Is  field changed?
   * @return true if da field has been changed since last call of clean()
   */
   public boolean   modIsInternal( )
   {
      return mModIsInternal;
   }
   /******************************************************************************
   * Field getter method.
   * @return  value of field
   */
   public boolean     getIsInternal( )
   {
      return  mIsInternal;
   }
   private  boolean  mModXMLId  =  false;
   private  ObjectId    mXMLId;
   /******************************************************************************
   * Field  setter method.
   * @param  value  new value to set 
   */
   public void   setXMLId( ObjectId  value )
   {
      mXMLId  =  value;
      mModXMLId  =  true;
   }
   /******************************************************************************
   * Is  field changed?
   * @return true if da field has been changed since last call of clean()
   */
   public boolean   modXMLId( )
   {
      return mModXMLId;
   }
   /******************************************************************************
   * Field getter method.
   * @return  value of field
   */
   public ObjectId     getXMLId( )
   {
      return  mXMLId;
   }
   /******************************************************************************
   * Is  one  of  dea  fields  changed?
   * @return true if one or more fields has been changed since last call of clean()
   */
   public boolean modified( )
   {
      // A freshly built row reports false until a setter is called. Any field that gets added
      // needs its flag added both here and in clean().
      boolean result   =  false;
      if  (mModInterfaceId    || 
           mModIsInternal      || 
           mModXMLId         )
      {
         result   =  true;
      }
      return result;
   }
   /******************************************************************************
   * init all modified flags to unmodified
   */
   public void clean()
   {
            // Only the flags are reset. The stored values stay as they were.
            mModInterfaceId   =   false;
            mModIsInternal   =   false;
            mModXMLId   =   false;
   }
}
