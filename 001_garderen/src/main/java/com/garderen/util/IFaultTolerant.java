package com.garderen.util;

import java.util.List;

/**
 * Represents a fault tolerance facility. IFaultTolerant name stands for
 * Interface for Fault tolerant objects.
 *
 */

public interface IFaultTolerant {

  /**
   * <P>
   * This method MUST be executed after every operation performed by
   * a fault tolerant object.
   * <P>
   * If this method returns <code>true</code>, it will be followed
   * by a retry of the whole transaction. If it returns <code>false</code>,
   * an exception will be thrown to a caller.
   *
   * @param  exceptionList the list of exceptions from the end of the list up
   *         until the last java.sql.SQLException exception.<br>
   *         An exception can be accessed using "get" method of the <code>List</code>.
   * @return <code>true</code> if the calling JDBC method should be
   *         retried and <code>false</code> otherwise.
   */
  public boolean runAfter(List<Exception> exceptionList);
}
