/*
 * Flat, serializable form of an object reference with up to two key attributes. It holds the
 * object type, an attribute definition for each key, and each key value either as a string or as
 * an int. AutonomyContentData fills it from a ManagedObjectRef and rebuilds the reference from it,
 * treating a non-null string as the key value and otherwise using the int.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;

import java.io.Serializable;

public class AutonomyObjRefData
    extends ApplicationObjectData implements Serializable
{


      
    private ObjectTypeRef _objType;


      
    private AppObjectId _attributeDefinition1;


      
    /**
     * Optional: a null second definition means the reference has a single key.
     */
    private AppObjectId _attributeDefinition2;


      
    /**
     * Defaults to 0 when never set; hasKeyInt1 tells whether setKeyInt1 was called.
     */
    private int _keyInt1;


      
      /**
       * Set only by setKeyInt1 and never reset, so it stays true even if a string key is stored
       * later.
       */
      private boolean _has_keyInt1;


      
    private int _keyInt2;


      
      private boolean _has_keyInt2;


      
    /**
     * Takes precedence over the int slot whenever it is non-null.
     */
    private String _keyString1;


      
    private String _keyString2;


    
    public AutonomyObjRefData() {
        super();
    }


      
    public AppObjectId getAttributeDefinition1()
    {
        return this._attributeDefinition1;
    } //-- AppObjectId getAttributeDefinition1() 


      
    public AppObjectId getAttributeDefinition2()
    {
        return this._attributeDefinition2;
    } //-- AppObjectId getAttributeDefinition2() 


      
    public int getKeyInt1()
    {
        return this._keyInt1;
    } //-- int getKeyInt1() 


      
    public int getKeyInt2()
    {
        return this._keyInt2;
    } //-- int getKeyInt2() 


      
    public String getKeyString1()
    {
        return this._keyString1;
    } //-- String getKeyString1() 


      
    public String getKeyString2()
    {
        return this._keyString2;
    } //-- String getKeyString2() 


      
    public ObjectTypeRef getObjType()
    {
        return this._objType;
    } //-- ObjectTypeRef getObjType() 


      
    public boolean hasKeyInt1()
    {
        return this._has_keyInt1;
    } //-- boolean hasKeyInt1() 


      
    public boolean hasKeyInt2()
    {
        return this._has_keyInt2;
    } //-- boolean hasKeyInt2() 


      
    public void setAttributeDefinition1(AppObjectId attributeDefinition1)
    {
        this._attributeDefinition1 = attributeDefinition1;
    } //-- void setAttributeDefinition1(AppObjectId) 


      
    public void setAttributeDefinition2(AppObjectId attributeDefinition2)
    {
        this._attributeDefinition2 = attributeDefinition2;
    } //-- void setAttributeDefinition2(AppObjectId) 


      
    public void setKeyInt1(int keyInt1)
    {
        this._keyInt1 = keyInt1;
        this._has_keyInt1 = true;
    } //-- void setKeyInt1(int) 


      
    public void setKeyInt2(int keyInt2)
    {
        this._keyInt2 = keyInt2;
        this._has_keyInt2 = true;
    } //-- void setKeyInt2(int) 


      
    /**
     * Storing null here makes readers fall back to the int slot for the first key.
     */
    public void setKeyString1(String keyString1)
    {
        this._keyString1 = keyString1;
    } //-- void setKeyString1(String) 


      
    public void setKeyString2(String keyString2)
    {
        this._keyString2 = keyString2;
    } //-- void setKeyString2(String) 


      
    public void setObjType(ObjectTypeRef objType)
    {
        this._objType = objType;
    } //-- void setObjType(ObjectTypeRef) 


}
