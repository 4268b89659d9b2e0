package com.garderen.https;

/**
 * Convenience class for printing to the console with different routines (for debugging).
 * 
 */

public final class Pr {

  /**
   * Prints an object to <code>System.out</code> - without a newline.
   * 
   * @param obj An arbitrary java object.
   */

  public static void out( Object obj ) {
    // String.valueOf prints "null" for a null argument instead of throwing.
    System.out.print( String.valueOf( obj ) );
  }

  /**
   * Prints an object to <code>System.out</code> and adds a newline.
   * 
   * @param obj An arbitrary java object.
   */

  public static void outn( Object obj ) {
    System.out.println( String.valueOf( obj ) );
    // The yield only hints the scheduler to let other threads run between printed lines. The
    // print-only methods do not yield.
    Thread.yield();
  }

  /**
   * The same as outn.
   * 
   * @param obj The object that is to be output.
   */

  public static void outln( Object obj ) {
    outn( obj );
  }

  /**
   * Prints a newline to <code>System.out</code>.
   */

  public static void outn() {
    System.out.println();
    Thread.yield();
  }

  /**
   * Prints an object to <code>System.err</code> - without a newline. Useful for red-letter alerts
   * to the console.
   * 
   * @param obj An arbitrary java object.
   */

  public static void err( Object obj ) {
    System.err.print( String.valueOf( obj ) );
  }

  /**
   * Prints an object to <code>System.err</code> and adds a newline. Useful for red-letter alerts
   * to the console.
   * 
   * @param obj An arbitrary java object.
   */

  private static void errn( Object obj ) {
    // Private, so callers reach this through errln.
    System.err.println( String.valueOf( obj ) );
    Thread.yield();
  }

  /**
   * The same as errn. Useful for red-letter alerts to the console.
   * 
   * @param obj The object that is to be output.
   */

  public static void errln( Object obj ) {
    errn( obj );
  }

  /**
   * Prints a newline to <code>System.err</code>. Useful for red-letter alerts to the console.
   */

  public static void errn() {
    System.err.println();
    Thread.yield();
  }
}
