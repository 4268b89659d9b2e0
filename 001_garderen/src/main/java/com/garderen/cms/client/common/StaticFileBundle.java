package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
  * Bundle class defining a StaticFile object.
  * The bundle is used to convey the state of a StaticFile object to/from the client.
  * @see StaticFile
  */
@SuppressWarnings("serial")
public class StaticFileBundle extends FileItemBundle
                              implements Serializable, ITranslatableBundle
{
  /**
   * The ObjectId persistent field xmlFileId of this StaticFileBundle.
   */
  private ObjectId xmlFileId;

  /**
   * The ObjectId persistent field recordSourceId of this StaticFileBundle.
   */
  private ObjectId recordSourceId;

  /**
   * Constructs a StaticFileBundle having no present properties.
   */
  public StaticFileBundle()
  {
    // The default flags start with every bit cleared, so a new bundle has no properties present.
    // hasObjectType still answers true because that property is fixed.
    super(new StaticFileBundleFlags());
  }

  /**
   * Constructs a StaticFileBundle having no present properties.
   * @param flags The ITranslatableFlags implementation class
   * instance for the translatable class
   */
  public StaticFileBundle(StaticFileBundleFlags flags)
  {
    super(flags);
  }

  /**
   * Gets the object type of the business object represented by this StaticFileBundle.
   * @return The object type of the business object represented by this StaticFileBundle
   * @see com.garderen.cms.client.common.CMSObjectType
   */
  public com.garderen.cms.client.common.CMSObjectType getObjectType()
  {
    return CMSConstantsBase.StaticFile.TYPE;
  }

  /**
   * This is a no-op so that a StaticFileBundle can be traversed using "introspection".
   * @param type The object type
   */
  public void setObjectType(CMSObjectType type)
  {
  }

  /**
   * Determines if this StaticFileBundle has a present property object type.
   * @return true, always
   */
  public boolean hasObjectType()
  {
    return true;
  }

  /**
   * Gets the value of the specified property of this Object.
   * @param prop The property to get
   * @return The value of the specified property of this Object
   * @exception VgnIllegalStateException if the specified property is not present for this object
   * @exception VgnIllegalArgumentException if this class does not support the specified property
   */
  public Object get(IObjectProp prop)
  {
    // A prop that is not an EnumObject throws ClassCastException here. The cases 34 and 35 must
    // stay in step with set and remove. Every other value is delegated to FileItemBundle, so
    // inherited properties keep working.
    switch (((EnumObject)prop).getValue())
    {
      case 34 : return getXmlFileId();
      case 35 : return getRecordSourceId();
      default : return super.get(prop);
    }
  }

  /**
   * Sets the value of the specified property of this Object.
   * @param prop The property to change
   * @param val The new value for the property
   * @exception VgnIllegalArgumentException if this class does not support the specified property
   */
  public void set(IObjectProp prop, Object val)
  {
    switch (((EnumObject)prop).getValue())
    {
      // A null value passes the cast and is stored as present. A value of another type throws
      // ClassCastException before anything changes.
      case 34 : setXmlFileId((ObjectId)val);  break;
      case 35 : setRecordSourceId((ObjectId)val);  break;
      default : super.set(prop,val);  break;
    }
  }

  /**
   * Removes the specified property from this Object.
   * @param prop The property to remove
   * @exception VgnIllegalArgumentException if this class does not support the specified property
   */
  public void remove(IObjectProp prop)
  {
    switch (((EnumObject)prop).getValue())
    {
      case 34 : removeXmlFileId();  break;
      case 35 : removeRecordSourceId();  break;
      default : super.remove(prop);  break;
    }
  }

  /**
   * Answers an instance of the StaticFileProp based on the specified attributeID.
   * @param val The attribute integer value
   * @return The IObjectProp instance
   */
  protected IObjectProp getPropInstance(int val)
  {
    // The superclass uses this to turn a raw attribute value into a prop. Values outside
    // StaticFileProp fail in StaticFileProp.getInstance.
    return StaticFileProp.getInstance(val);
  }

  // -------------------------------------------------------------------------
  // Accessor methods for StaticFileBundle properties and getter/setter aliases
  // -------------------------------------------------------------------------

  /**
   * Determines if the property XML_FILE_ID is present in this StaticFileBundle.
   * @return true, if this StaticFileBundle has a present property XML_FILE_ID
   */
  public boolean hasXmlFileId()
  {
    return has(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Gets the value of the property XML_FILE_ID.
   * @return The value of the property XML_FILE_ID
   * represented as an ObjectId
   * @exception VgnIllegalStateException if the property XML_FILE_ID is not present for this StaticFileBundle
   */
  public ObjectId getXmlFileId()
  {
    // Presence comes from the flag bit, not from a null check. After setXmlFileId(null) this
    // returns null, while after removeXmlFileId it throws.
    if (!hasXmlFileId())
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("41","xmlFileId");
      throw new VgnIllegalStateException(mo);
    }
    return xmlFileId;
  }

  /**
   * Sets the value of the property XML_FILE_ID.
   * This also causes the property XML_FILE_ID to be present
   * in this StaticFileBundle.
   * @param val The new value for the property
   */
  public void setXmlFileId(ObjectId val)
  {
    // The field is assigned before the flag is set. The flag alone decides presence, so setting it
    // is what makes the value readable.
    xmlFileId = val;
    _flags.set(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Removes the property XML_FILE_ID from this StaticFileBundle.
   */
  public void removeXmlFileId()
  {
    // The field is nulled together with clearing the flag, so a later set-then-get never sees a
    // stale value.
    xmlFileId = null;
    _flags.clear(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Determines if the property RECORD_SOURCE_ID is present in this StaticFileBundle.
   * @return true, if this StaticFileBundle has a present property RECORD_SOURCE_ID
   */
  public boolean hasRecordSourceId()
  {
    return has(StaticFileProp.RECORD_SOURCE_ID);
  }

  /**
   * Gets the value of the property RECORD_SOURCE_ID.
   * @return The value of the property RECORD_SOURCE_ID
   * represented as an ObjectId
   * @exception VgnIllegalStateException if the property RECORD_SOURCE_ID is not present for this StaticFileBundle
   */
  public ObjectId getRecordSourceId()
  {
    // Same rule as getXmlFileId: presence is the flag bit, so an explicitly set null is returned
    // rather than rejected.
    if (!hasRecordSourceId())
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("41","recordSourceId");
      throw new VgnIllegalStateException(mo);
    }
    return recordSourceId;
  }

  /**
   * Sets the value of the property RECORD_SOURCE_ID.
   * This also causes the property RECORD_SOURCE_ID to be present
   * in this StaticFileBundle.
   * @param val The new value for the property
   */
  public void setRecordSourceId(ObjectId val)
  {
    // Setting the flag is what makes getRecordSourceId succeed; the value itself may be null.
    recordSourceId = val;
    _flags.set(StaticFileProp.RECORD_SOURCE_ID);
  }

  /**
   * Removes the property RECORD_SOURCE_ID from this StaticFileBundle.
   */
  public void removeRecordSourceId()
  {
    // The field is nulled as well as unflagged, so removal leaves no leftover reference.
    recordSourceId = null;
    _flags.clear(StaticFileProp.RECORD_SOURCE_ID);
  }

}
