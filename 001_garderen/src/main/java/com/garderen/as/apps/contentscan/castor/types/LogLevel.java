package com.garderen.as.apps.contentscan.castor.types;

import java.io.Serializable;

/**
 * The log level of a content scan options file, as the text given in the log element.
 */
public class LogLevel implements Serializable {
   private String value;

   private LogLevel(String value) {
      this.value = value;
   }

   /**
    * Castor builds the value from the element text through this method.
    */
   public static LogLevel valueOf(String value) {
      return new LogLevel(value);
   }

   public String toString() {
      return this.value;
   }
}
