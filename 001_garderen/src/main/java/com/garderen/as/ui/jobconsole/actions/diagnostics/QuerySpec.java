/*
 * Describes one diagnostic query by title, SQL text and row limit, and runs it through EpOps into
 * a QueryResult.
 */
package com.garderen.as.ui.jobconsole.actions.diagnostics;

import com.garderen.cms.client.javabean.EpOps;

import java.rmi.RemoteException;
import java.sql.SQLException;

public class QuerySpec
{
  private String title;
  private String query;
  private int maxRows;

  public QuerySpec()
  {
    this.title = "Unknown";
    this.query = null;
    this.maxRows = -1;
  }

  public QuerySpec(String title, String query)
  {
    this.title = title;
    this.query = query;
    this.maxRows = -1;
  }

  public String getTitle()
  {
    return this.title;
  }

  void setTitle(String title)
  {
    this.title = title;
  }

  public String getQuery()
  {
    return this.query;
  }

  void setQuery(String query)
  {
    this.query = query;
  }

  public int getMaxRows()
  {
    return this.maxRows;
  }

  public void setMaxRows(int maxRows)
  {
    this.maxRows = maxRows;
  }

  /**
   * The title and limit are copied onto a fresh result before execution, and on success the object
   * returned by executeQuery replaces it. SQL or remote failures are recorded into the original
   * result, so these failures still yield a result rather than an exception.
   */
  public QueryResult execute(EpOps epOps)
  {
    QueryResult result = new QueryResult();
    result.setTitle(this.title);
    result.setMaxRows(this.maxRows);
    try
    {
      result = (QueryResult)epOps.executeQuery(this.query, result);
    }
    catch (SQLException ex)
    {
      result.consumeException(ex);
    }
    catch (RemoteException ex)
    {
      result.consumeException(ex);
    }
    return result;
  }
}
