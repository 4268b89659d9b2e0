/*
 * Presents a query's results as a paging list that runs the query on demand: size runs a count
 * query and subList runs a select over one index range, and each call goes back to the query layer
 * instead of caching. Validation failures from either query are rethrown as ApplicationException.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PagingList;

import java.util.List;

public class QueryResultPagingList extends PagingList {
  private Query mQuery;
  private AsObjectRequestParameters mParams;

  public QueryResultPagingList(Query query, AsObjectRequestParameters params) {
    this.mQuery = query;
    
    // A clone is kept so the list does not follow later changes to the caller's params; with null
    // params the query supplies its own.
    if (params != null) {
      this.mParams = (AsObjectRequestParameters)params.clone();
    } else {
      this.mParams = query.createRequestParameters();
    }
  }

  private QueryResultPagingList() {
  }
  
  public int size() throws ApplicationException {
    int size = 0;
    try {
      size = AsObjectQueryImplBase.executeQueryCount(this.mQuery, this.mParams);
    } catch (ValidationException e) {
      throw ApplicationException.getOne(this, e);
    }
    
    return size;
  }

  public List subList(int beginIndex, int endIndex) throws ApplicationException {
    List results = null;

    try {
      // endIndex is inclusive here: subList(0, 9) passes bounds 0 and 10.
      results = AsObjectQueryImplBase.executeQuerySelect(
          this.mQuery, this.mParams, beginIndex, endIndex + 1);
    } catch (ValidationException e) {
      throw ApplicationException.getOne(this, e);
    }

    return results;
  }

  public List asList() throws ApplicationException {
    // Limited to indexes 0 through 4999, passed on as bounds 0 and 5000.
    return subList(0, 4999);
  }
}
