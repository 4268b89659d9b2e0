package com.garderen.https;

import java.security.SecureRandom;

/**
 * Random bytes for seeding the SSL layer, from the JDK's strong random generator.
 */
public final class VRandom {

  private static final SecureRandom RANDOM = new SecureRandom();

  private VRandom() {
  }

  public static byte[] nextBytes(int count) {
    byte[] bytes = new byte[count];
    RANDOM.nextBytes(bytes);
    return bytes;
  }
}
