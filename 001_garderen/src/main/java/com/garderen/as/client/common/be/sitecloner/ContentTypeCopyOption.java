/*
 * Holds a serializable pair of copy choices for a content type. One is a copy mode (NONE,
 * REFERENCE or CLONE); the other is a path mode with an optional path id and name. getMsgObject
 * maps any of these option strings to its message.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;

public class ContentTypeCopyOption implements Serializable
{

  public final static String NONE = "none";
  public final static String REFERENCE = "ref";
  public final static String CLONE = "clone";
  public final static String PATH_CONTENT_INSTANCE = "ci";
  public final static String PATH_CONTENT_TYPE = "ct";
  public final static String PATH_EXPLICIT = "explicit";
  public final static String PATH_CUSTOM = "custom";
  public final static String PATH_DEFAULT = "default";

  private String copyOption;
  /**
   * Only the one-argument constructor keeps this default, because the four-argument one overwrites
   * it, even with null.
   */
  private String pathOption = PATH_CONTENT_INSTANCE;
  private String pathId;
  private String pathName;

  /**
   * Path id and name stay null, and the path option keeps its default.
   */
  public ContentTypeCopyOption(String copyOption)
  {
    this.copyOption = copyOption;
  }

  public ContentTypeCopyOption(String copyOption, String pathOption,
      String pathId, String pathName)
  {
    this.copyOption = copyOption;
    this.pathOption = pathOption;
    this.pathId = pathId;
    this.pathName = pathName;
  }

  public String getCopyOption()
  {
    return copyOption;
  }

  public void setCopyOption(String copyOption)
  {
    this.copyOption = copyOption;
  }

  public String getPathOption()
  {
    return pathOption;
  }

  public void setPathOption(String pathOption)
  {
    this.pathOption = pathOption;
  }

  public String getPathId()
  {
    return pathId;
  }

  public void setPathId(String pathId)
  {
    this.pathId = pathId;
  }

  public String getPathName()
  {
    return pathName;
  }

  public void setPathName(String pathName)
  {
    this.pathName = pathName;
  }

  /**
   * Each constant is compared as constant.equals(option), so a null option raises no exception and
   * matches nothing.
   */
  public static MsgObject getMsgObject(String option)
  {
    MsgObject ret = CustomerMsg.getMsgObject("");
    String key = null;

    if (NONE.equals(option))
      key = "47";
    else if (REFERENCE.equals(option))
      key = "48";
    else if (CLONE.equals(option))
      key = "49";
    else if (PATH_CONTENT_INSTANCE.equals(option))
      key = "50";
    else if (PATH_CONTENT_TYPE.equals(option))
      key = "51";
    else if (PATH_EXPLICIT.equals(option))
      key = "52";
    else if (PATH_CUSTOM.equals(option))
      key = "53";
    else if (PATH_DEFAULT.equals(option))
      key = "54";

    // When no constant matches, the CustomerMsg object built above is returned instead of a BEMsg
    // one.
    if (key != null)
      ret = BEMsg.getMsgObject(key);

    return ret;
  }
}
