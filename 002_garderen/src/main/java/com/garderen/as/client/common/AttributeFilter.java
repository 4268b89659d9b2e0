/*
 * Base for filters on one named attribute. The constructor rejects a null attribute name and
 * starts the mapped name equal to it. Each filter holds a query specifier that starts as EXISTS.
 * Subclasses change the specifier through setSpecifier, while exists() resets it and returns this
 * so calls can be chained. Specifiers are serializable constants that resolve back to a shared
 * instance when deserialized.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Hashtable;

public abstract class AttributeFilter
  implements IAttributeFilter, Cloneable
{
  private String attribute = null;
  
  private String mappedName = null;
  private SearchQuerySpecifier specifier = SearchQuerySpecifier.EXISTS;
  
  /**
   * A null attribute raises VgnIllegalArgumentException; mappedName begins as the same string and
   * can be replaced later.
   */
  public AttributeFilter(String attribute)
  {
    if (attribute == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(attribute));
      
      throw new VgnIllegalArgumentException(mo);
    }
    this.attribute = attribute;
    this.mappedName = attribute;
  }
  
  public String getAttribute()
  {
    return this.attribute;
  }
  
  /**
   * Unlike the constructor, this accepts null, so getMappedName can return null after such a call.
   */
  public void setMappedName(String mappedName)
  {
    this.mappedName = mappedName;
  }
  
  public String getMappedName()
  {
    return this.mappedName;
  }
  
  public SearchQuerySpecifier getSpecifier()
  {
    return this.specifier;
  }
  
  public AttributeFilter exists()
  {
    setSpecifier(SearchQuerySpecifier.EXISTS);
    return this;
  }
  
  protected void setSpecifier(SearchQuerySpecifier specifier)
  {
    // A null argument falls back to EXISTS, so the held specifier is never null.
    this.specifier = (specifier == null ? SearchQuerySpecifier.EXISTS : specifier);
  }
  
  /**
   * Shallow copy: the clone shares the attribute, mappedName and specifier references with the
   * original.
   */
  public Object clone()
  {
    AttributeFilter clone = null;
    try
    {
      clone = (AttributeFilter)super.clone();
    }
    catch (CloneNotSupportedException ce) {}
    return clone;
  }
  
  public static abstract class SearchQuerySpecifier
    implements Serializable
  {
    private int type = -1;
    private String stringValue = null;
    
    public static final int EXISTS_TYPE = 0;
    public static final SearchQuerySpecifier EXISTS = new SearchQuerySpecifier(0, "EXISTS")
    {

      };
    
    protected SearchQuerySpecifier(int type, String stringValue)
    {
      this.type = type;
      this.stringValue = stringValue;
    }
    
    public int getType()
    {
      return this.type;
    }
    
    /**
     * Static initialisers run in textual order, and init reads EXISTS, so this table must stay
     * declared after EXISTS or it would store null.
     */
    private static Hashtable _memberTable = init();
    
    private static Hashtable init()
    {
      Hashtable members = new Hashtable();
      members.put("EXISTS", EXISTS);
      return members;
    }
    
    public String toString()
    {
      return this.stringValue;
    }
    
    // Maps a deserialized instance back to the shared constant of the same name.
    Object readResolve()
      throws ObjectStreamException
    {
      // Looks up by the string value; any name not put in the table by init resolves to null.
      return _memberTable.get(toString());
    }
  }
}
