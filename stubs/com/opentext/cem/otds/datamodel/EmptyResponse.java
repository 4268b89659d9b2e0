// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds.datamodel;

/** A reply without a body. */
public class EmptyResponse extends Response
{
}
