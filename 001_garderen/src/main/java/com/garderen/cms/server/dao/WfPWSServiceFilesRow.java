package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
* Store a Row of vgnWfPWSServiceFiles.
*/
public class WfPWSServiceFilesRow
{
   /**
    * Each field has a flag that setters raise and clean() lowers. insert ignores the flags and
    * writes both fields whatever their state.
    */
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
   private  boolean  mModId  =  false;
   private  ObjectId    mId;
   /******************************************************************************
   * Field  setter method.
   * @param  value  new value to set 
   */
   public void   setId( ObjectId  value )
   {
      // A null id is stored as is. What the database receives then depends on
      // ServerObjectId.setParameter.
      mId  =  value;
      mModId  =  true;
   }
   /******************************************************************************
   * Is  field changed?
   * @return true if da field has been changed since last call of clean()
   */
   public boolean   modId( )
   {
      return mModId;
   }
   /******************************************************************************
   * Field getter method.
   * @return  value of field
   */
   public ObjectId     getId( )
   {
      return  mId;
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
           mModId         )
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
            // Only the flags are cleared. Both ids are kept.
            mModXMLId   =   false;
            mModId   =   false;
   }
}
