package com.garderen.rms.common.util.text;

/**
 * This class returns a formatted time string.
 * 
 */
public class TimeFormatter {
  /**
   * We don't want anyone instantiating this class.
   */
  private TimeFormatter() {

  }

  /**
   * Create a string of the total elapsed time in days, hours, minutes, and seconds.
   * 
   * @param millis long total run time in milliseconds.
   * @return String of the total run time in days, hours, minutes and seconds.
   */
  public static String makeTimeString(final long millis) {
    final int millisPerSec = 1000;

    final int secsPerDay = 60 * 60 * 24;

    final int secsPerHour = 60 * 60;

    final int secsPerMinute = 60;

    StringBuffer sbTime = new StringBuffer();

    // Integer division drops the sub-second part: 1999 ms gives "1 second", and under 1000 ms
    // gives "0 seconds".
    long elapsed = millis / millisPerSec;

    long days = elapsed / secsPerDay;

    long hours = (elapsed % secsPerDay) / secsPerHour;

    long minutes = (elapsed % secsPerHour) / secsPerMinute;

    long seconds = elapsed % secsPerMinute;

    boolean bFirst = true;

    // Zero units are skipped: 90061000 ms gives "1 day, 1 hour, 1 minute, 1 second", and 3600000
    // ms gives "1 hour".
    if (days != 0) {
      // We had days

      bFirst = false;

      sbTime.append(days);

      sbTime.append(" day");

      if (days > 1) {
        sbTime.append("s");
      }
    }

    if (hours != 0) {
      // We had hours

      if (!bFirst) {
        sbTime.append(", ");
      } else {
        bFirst = false;
      }

      sbTime.append(hours);

      sbTime.append(" hour");

      if (hours > 1) {
        sbTime.append("s");
      }
    }

    if (minutes != 0) {
      // We had minutes

      if (!bFirst) {
        sbTime.append(", ");
      } else {
        bFirst = false;
      }

      sbTime.append(minutes);

      sbTime.append(" minute");

      if (minutes > 1) {
        sbTime.append("s");
      }
    }

    if ((seconds != 0) || bFirst) {
      // Display seconds if there are any or if nothing else was displayed

      if (!bFirst) {
        sbTime.append(", ");
      } else {
        bFirst = false;
      }

      sbTime.append(seconds);

      sbTime.append(" second");

      // Uses != 1 rather than > 1 so that the zero case reads "0 seconds".
      if (seconds != 1) {
        sbTime.append("s");
      }
    }

    return sbTime.toString();
  }
}
