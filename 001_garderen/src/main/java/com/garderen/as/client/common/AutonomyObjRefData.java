package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;

/**
 * Plain holder for an object type and two attribute definitions, each paired with an int and a
 * string key. Nothing is validated: references and strings stay null until set.
 */
public class AutonomyObjRefData extends ApplicationObjectData implements java.io.Serializable
{
   private ObjectTypeRef _objType;
   private AppObjectId _attributeDefinition1;
   private AppObjectId _attributeDefinition2;
   /**
    * An int key reads 0 until it is set. Unlike BlobData's ordinal, there is no flag, so an unset
    * key cannot be told apart from 0.
    */
   private int _keyInt1;
   private int _keyInt2;
   private String _keyString1;
   private String _keyString2;

   /**
    * Retrieve the value of the AttributeDefinition1 field
    *
    **/
   public AppObjectId getAttributeDefinition1() { return _attributeDefinition1; }

   /**
    * Retrieve the value of the AttributeDefinition2 field
    *
    **/
   public AppObjectId getAttributeDefinition2() { return _attributeDefinition2; }

   /**
    * Retrieve the value of the KeyInt1 field
    *
    **/
   public int getKeyInt1() { return _keyInt1; }

   /**
    * Retrieve the value of the KeyInt2 field
    *
    **/
   public int getKeyInt2() { return _keyInt2; }

   /**
    * Retrieve the value of the KeyString1 field
    *
    **/
   public String getKeyString1() { return _keyString1; }

   /**
    * Retrieve the value of the KeyString2 field
    *
    **/
   public String getKeyString2() { return _keyString2; }

   /**
    * Retrieve the value of the ObjType field
    *
    **/
   public ObjectTypeRef getObjType() { return _objType; }

   /**
    * Set the value of the AttributeDefinition1 field
    *
    **/
   public void setAttributeDefinition1( AppObjectId value ) { _attributeDefinition1 = value; }

   /**
    * Set the value of the AttributeDefinition2 field
    *
    **/
   public void setAttributeDefinition2( AppObjectId value ) { _attributeDefinition2 = value; }

   /**
    * Set the value of the KeyInt1 field
    *
    **/
   public void setKeyInt1( int value ) { _keyInt1 = value; }

   /**
    * Set the value of the KeyInt2 field
    *
    **/
   public void setKeyInt2( int value ) { _keyInt2 = value; }

   /**
    * Set the value of the KeyString1 field
    *
    **/
   public void setKeyString1( String value ) { _keyString1 = value; }

   /**
    * Set the value of the KeyString2 field
    *
    **/
   public void setKeyString2( String value ) { _keyString2 = value; }

   /**
    * Set the value of the ObjType field
    *
    **/
   public void setObjType( ObjectTypeRef value ) { _objType = value; }

}
