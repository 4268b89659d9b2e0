// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds;

/** Where the facade keeps the secret of its resource. */
public interface OtdsRestApiPersistence
{
  void saveSecret(String secret);

  String loadSecret();
}
