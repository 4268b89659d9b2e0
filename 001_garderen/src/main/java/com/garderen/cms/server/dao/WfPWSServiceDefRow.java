package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
* Store a Row of vgnWfPWSServiceDef.
*/
public class WfPWSServiceDefRow
{
   /**
    * Each field has a flag that setters raise and clean() lowers. updateByPrimaryKey relies on
    * these flags to build its set list.
    */
   private  boolean  mModXMLId  =  false;
   private  ObjectId    mXMLId;
   /******************************************************************************
   * Field  setter method.
   * @param  value  new value to set 
   */
   public void   setXMLId( ObjectId  value )
   {
      // Setting the key marks the row modified. updateByPrimaryKey then runs, but it uses the new
      // value only to find the row.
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
   /******************************************************************************
   * Is  one  of  dea  fields  changed?
   * @return true if one or more fields has been changed since last call of clean()
   */
   public boolean modified( )
   {
      // A new row with no setter called reports false. Any column that gets added must also be
      // added here and in clean().
      boolean result   =  false;
      if  (mModXMLId    || 
           mModIsInternal      )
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
            // Only the flags are cleared. The loaded values are kept.
            mModXMLId   =   false;
            mModIsInternal   =   false;
   }
}
