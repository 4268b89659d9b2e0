package com.garderen.cms.client.common;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Public interface to arbitrate return of results to a query.
 *
 */
public interface IQueryResult {


   /**
    * Returns the maximum number of rows to return from the query.
    */
   public int getMaxRows();

   /**
    * Called with the <code>ResultSet</code> of a query. All
    * operations on the <code>ResultSet</code> must be done from within
    * this method.
    * 
    * @param rs ResultSet taken from a database query invocation
    * @throws SQLException if reading the <code>ResultSet</code> fails
    */
   public void consume(ResultSet rs) throws SQLException;

   /**
    * Called to handle exceptions that occur within a query.
    * @param e to handle
    */
   public void consumeException(Exception e);
}
