package com.garderen.appservers;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Locations of a TomEE installation.
 */
public class TomEEDeployUtil
{
   /**
    * The TomEE instance directory: the catalina.base system property, else catalina.home (the
    * installation, which is also the instance when no separate base is set), else the working
    * directory.
    */
   public static Path getCatalinaBase()
   {
      String base = System.getProperty("catalina.base", System.getProperty("catalina.home", System.getProperty("user.dir")));
      return Paths.get(base);
   }
}
