package com.garderen.https;

import com.rsa.ssl.CipherSuite;
import com.rsa.ssl.CipherSuiteLists;

/**
 * Full-strength SSL support: while this class is present the socket factory is not limited to
 * export cipher suites and offers the full list.
 */
public class VSFSupport {

  public CipherSuite[] getList() {
    return CipherSuiteLists.All();
  }
}
