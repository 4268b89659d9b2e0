package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
  * A bit field class describing which properties are present in a StaticFileBundle.
  * A "true" flag means that the property is present.
  */
public class StaticFileBundleFlags extends FileItemBundleFlags
                                   implements ITranslatableJavaBean
{
  /**
   * Constructs a new StaticFileBundleFlags instance with all flag bits
   * initially cleared.
   */
  public StaticFileBundleFlags()
  {
    // 36 is the property count, giving flag indexes 0 through 35. It must match the loop bound in
    // toNames and the largest bundle property value, which is 35.
    super(36, 0);
  }

  /**
   * Constructs a new StaticFileBundleFlags instance initialized to
   * contain the properties given by the specified integer.
   * @param bits The property bits with which to initialize this
   * StaticFileBundleFlags instance
   */
  public StaticFileBundleFlags(int bits)
    throws VgnIllegalArgumentException
  {
    // The same count of 36 applies whatever initial bits are passed; bits outside that range are
    // the superclass's concern.
    super(36, bits);
  }

  /**
   * Constructs a new StaticFileBundleFlags instance initialized to
   * contain the properties given by the specified integer array.
   * @param bits The property bits(indexed by long word) with which to initialize this
   * StaticFileBundleFlags instance
   */
  public StaticFileBundleFlags(int bits[])
    throws VgnIllegalArgumentException
  {
    super(36, bits);
  }

  /**
   * Constructs a new StaticFileBundleFlags instance with a modified property size
   * initialized to contain the properties given by the specified integer.
   */
  protected StaticFileBundleFlags(int propSize, int bits)
    throws VgnIllegalArgumentException
  {
    // Lets a subclass with more properties reuse these accessors with a larger size.
    super(propSize, bits);
  }

  /**
   * Constructs a new StaticFileBundleFlags instance initialized to
   * contain the properties given by the specified integer array.
   * @param bitfield The property bits with which to initialize this
   * StaticFileBundleFlags instance
   */
  protected StaticFileBundleFlags(int propSize, int bitfield[])
    throws VgnIllegalArgumentException
  {
    super(propSize, bitfield);
  }

  /**
   * Determines if the flag bit corresponding to property XML_FILE_ID is set.
   * @return true, when the flag bit is set
   */
  public boolean hasXmlFileId()
  {
    return isSet(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Sets the flag bit corresponding to property XML_FILE_ID.
   */
  public void setXmlFileId()
  {
    set(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Clears the flag bit corresponding to property XML_FILE_ID.
   */
  public void clearXmlFileId()
  {
    clear(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Determines if the flag bit corresponding to property RECORD_SOURCE_ID is set.
   * @return true, when the flag bit is set
   */
  public boolean hasRecordSourceId()
  {
    return isSet(StaticFileProp.RECORD_SOURCE_ID);
  }

  /**
   * Sets the flag bit corresponding to property RECORD_SOURCE_ID.
   */
  public void setRecordSourceId()
  {
    set(StaticFileProp.RECORD_SOURCE_ID);
  }

  /**
   * Clears the flag bit corresponding to property RECORD_SOURCE_ID.
   */
  public void clearRecordSourceId()
  {
    clear(StaticFileProp.RECORD_SOURCE_ID);
  }

  /**
   * Answers a string describing the flags that are set
   * within this instance of a StaticFileBundleFlags.
   * An empty string means no flags set.
   */
  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);
    // The upper bound 35 is the property count of 36 minus one. It must move together with the
    // sizes in the public constructors, or new properties will be left out of the names.
    for( int i=0; i<=35; i++ )
    {
      if (getFlagBit(i))
      {
        if (buf.length() > 0) buf.append(',');
        // Every set bit, including those inherited from FileItemBundleFlags, must be resolvable by
        // StaticFileProp.getInstance, or this call fails.
        buf.append(StaticFileProp.getInstance(i).toString());
      }
    }
    // Names are joined with a bare comma, for example "A,B". The result is empty when no flag is
    // set.
    return buf.toString();
  }

}
