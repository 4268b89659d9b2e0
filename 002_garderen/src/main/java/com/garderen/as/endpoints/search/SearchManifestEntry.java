/*
 * Holds one manifest line of the form type,action,vcmId, for example CT,U,123. Both factory
 * methods go through the private setters, which accept only the types CT and CH, the actions C, U
 * and D, and a non-null id, and throw ApplicationException otherwise. printString writes the three
 * fields back with the comma delimiter, so parseEntry of its output rebuilds the same fields as
 * long as the id holds no comma.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.event.ServerEventMsg;

import java.util.StringTokenizer;

public class SearchManifestEntry
{

  protected String vcmId;

  protected String type;

  protected String action;

  public static final String MANIFEST_DELIMETER = ",";

  /**
   * Use getSearchManifestEntry or parseEntry to create entries.
   */
  private SearchManifestEntry()
  {
    super();
  }

  public static SearchManifestEntry getSearchManifestEntry(
      String type, String action, String vcmId)
      throws ApplicationException
  {
    // The setters run type, then action, then id, so the first invalid field is the one that
    // throws.
    SearchManifestEntry entry = new SearchManifestEntry();
    entry.setType(type);
    entry.setAction(action);
    entry.setVCMId(vcmId);
    return entry;
  }

  /**
   * parseEntry
   * 
   * @param temp
   */
  public static SearchManifestEntry parseEntry(String temp)
      throws ApplicationException
  {
    // StringTokenizer skips empty tokens and does not trim. So CT,,U,1 parses as type CT, action
    // U, id 1, while CT, U,1 fails on the action because of the space. An id containing a comma
    // makes more than three tokens and is rejected.
    StringTokenizer st = new StringTokenizer(temp, MANIFEST_DELIMETER);
    if (st.countTokens() != 3)
    {
      Exception e = new IllegalArgumentException(
          "Invalid manifest entry: <" + temp + "> expected 3 tokens, but "
              + st.countTokens() + " were returned.");
      throw ApplicationException.getOne(
          ASErrorCode.INVALID_PARAMETER, ServerEventMsg
              .getMsgObject("4"), e);
    }

    String type = st.nextToken();
    String action = st.nextToken();
    String vcmId = st.nextToken();
    return getSearchManifestEntry(type, action, vcmId);
  }

  /**
   * @return Returns the VCM id.
   */
  public String getVCMId()
  {
    return vcmId;
  }

  /**
   * @param id
   *            The VCM id to set.
   */
  private void setVCMId(String id)
      throws ApplicationException
  {
    if (null == id)
    {
      throw ApplicationException.getOne(
          ASErrorCode.INVALID_PARAMETER, this, ServerEventMsg
              .getMsgObject("4"));
    }
    this.vcmId = id;
  }

  /**
   * @return Returns the type.
   */
  public String getType()
  {
    return type;
  }

  /**
   * @param typeString
   *            The type to set.
   */
  private void setType(String typeString)
      throws ApplicationException
  {
    // The comparison is exact and case-sensitive, so ct or a padded CT is rejected.
    if (null == typeString 
        || !("CT".equals(typeString) || "CH".equals(typeString)))
    {
      throw ApplicationException.getOne(
          ASErrorCode.INVALID_PARAMETER, this, ServerEventMsg
              .getMsgObject("4"));
    }
    this.type = typeString;
  }

  /**
   * @return Returns the action.
   */
  public String getAction()
  {
    return action;
  }

  /**
   * @param actionString
   *            The action to set.
   */
  private void setAction(String actionString)
      throws ApplicationException
  {
    if (null == actionString 
        || !("C".equals(actionString) || "U".equals(actionString) || "D".equals(actionString))) 
    {
      throw ApplicationException.getOne(
          ASErrorCode.INVALID_PARAMETER, this, ServerEventMsg
              .getMsgObject("4"));
    }
    this.action = actionString;
  }

  /**
   * printString
   */
  public String printString()
  {
    StringBuffer buff = new StringBuffer(getType());
    buff.append(MANIFEST_DELIMETER);
    buff.append(getAction());
    buff.append(MANIFEST_DELIMETER);
    buff.append(getVCMId());
    return buff.toString();
  }
  
  public boolean isChannel() {
    return "CH".equals(getType());
  }
  
  public boolean isObjectType() {
    return "CT".equals(getType());
  }
  
  public boolean isCreate() {
    return "C".equals(getAction());
  }
  
  public boolean isUpdate() {
    return "U".equals(getAction());
  }
  
  public boolean isDelete() {
    return "D".equals(getAction());
  }
}
