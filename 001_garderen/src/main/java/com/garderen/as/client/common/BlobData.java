package com.garderen.as.client.common;

public class BlobData extends ApplicationObjectData implements java.io.Serializable
{
   private int _ordinal;
   /**
    * Tells an ordinal of 0 that was set apart from one never set. Once true, nothing resets it.
    */
   private boolean _has_ordinal;
   /**
    * Kept by reference, so changes to the caller's array after setBlobData show through.
    */
   private byte[] _blobData;

   /**
    * Retrieve the value of the Blob field
    *
    **/
   public byte[] getBlobData() { return _blobData; }

   /**
    * Retrieve the value of the Ordinal field
    *
    **/
   public int getOrdinal() { return _ordinal; }

   /**
    * Returns true if the Ordinal field has been set.
    *
    **/
   public boolean hasOrdinal() { return _has_ordinal; }

   /**
    * Set the value of the Blob field
    *
    **/
   public void setBlobData( byte[] value ) { _blobData = value; }

   /**
    * Set the value of the Ordinal field
    *
    **/
   public void setOrdinal( int value ) { _ordinal = value; _has_ordinal = true; }

}
