package com.garderen.ext.templating;

/*
 *  Version
 *  =======
 *
 *  This class returns the version string
 */

public class Version
{
  /**
   * The version is a literal, so it changes only when this line is edited.
   */
  public static String getVersion (){
    return "2.0.6";
  }
}
