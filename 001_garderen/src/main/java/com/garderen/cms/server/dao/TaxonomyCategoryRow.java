/*
 * Holds one taxonomy category's column values for the DAO layer, pairing each value with a flag
 * that its setter raises. The flags let callers tell which columns were assigned since the row was
 * created or last cleaned. modified() reports whether any column was assigned, and clean() lowers
 * every flag. Static validate methods hand a candidate value to a validator without needing a row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class TaxonomyCategoryRow  {

   
   
   /**
     * column id
     */
     private boolean mModId = false;
     private ObjectId mId;
     /**
      * Stores the value and raises mModId, even when x is null or equal to the current id, so
      * modified() returns true afterwards.
      */
     public void setId (ObjectId x) {
        mId = x;
        mModId = true;    
   }
   public boolean modId () {
        return mModId;    
   }
   public ObjectId getId () {
        return mId;    
   }
    /**
     * column name
     */
     private boolean mModName = false;
     private String mName;
     public void setName (String x) {
        mName = x;
        mModName = true;    
   }
   public boolean modName () {
        return mModName;    
   }
   public String getName () {
        return mName;    
   }
   /**
    * Static, so a name can be checked before any row exists; the false argument is passed to
    * ObjectNameValidator as given, while validateDescription passes true to its validator.
    */
   public static void validateName (String x) {
        ObjectNameValidator.validate(x, false);
   }
    /**
     * column description
     */
     private boolean mModDescription = false;
     private String mDescription;
     public void setDescription (String x) {
        mDescription = x;
        mModDescription = true;    
   }
   public boolean modDescription () {
        return mModDescription;    
   }
   public String getDescription () {
        return mDescription;    
   }
   public static void validateDescription (String x) {
        BigStringValidator.validate(x, true);
   }
    /**
     * column parentId
     */
     private boolean mModParentId = false;
     private ObjectId mParentId;
     public void setParentId (ObjectId x) {
        mParentId = x;
        mModParentId = true;    
   }
   public boolean modParentId () {
        return mModParentId;    
   }
   public ObjectId getParentId () {
        return mParentId;    
   }
    /**
     * column taxonomyId
     */
     private boolean mModTaxonomyId = false;
     private ObjectId mTaxonomyId;
     public void setTaxonomyId (ObjectId x) {
        mTaxonomyId = x;
        mModTaxonomyId = true;    
   }
   public boolean modTaxonomyId () {
        return mModTaxonomyId;    
   }
   public ObjectId getTaxonomyId () {
        return mTaxonomyId;    
   }
    /**
     * column path
     */
     private boolean mModPath = false;
     private String mPath;
     public void setPath (String x) {
        mPath = x;
        mModPath = true;    
   }
   public boolean modPath () {
        return mModPath;    
   }
   public String getPath () {
        return mPath;    
   }
   public static void validatePath (String x) {
        TreePathValidator.validate(x, false);
   }
   /**
     * Returns true if any field of this row has been assigned a value. 
     */
     public boolean modified () {
        boolean result = false;
        // True as soon as any one of the six flags is set; for example, after only setPath is
        // called, modified() is true and modPath is the only mod method that returns true.
        if (mModId || mModName || mModDescription || mModParentId || mModTaxonomyId || mModPath  )
            result = true;
        return result;
    }
    
    /** 
     * Clears the modified flags of all fields of this row. 
     */
    public void clean() {
        // Only the flags are reset and the stored values stay, so a row that is loaded and then
        // cleaned reports no changes until a setter runs again.
        mModId = false;
        mModName = false;
        mModDescription = false;
        mModParentId = false;
        mModTaxonomyId = false;
        mModPath = false;
    }  
    public String toString () {
        // A null field prints as "null" through string concatenation.
        return "" + mId + "," + mName + "," + mDescription + "," + mParentId + "," + mTaxonomyId;
    }
}
