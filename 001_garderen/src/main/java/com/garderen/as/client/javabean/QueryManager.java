/*
 * Static entry points for running queries. Each execute variant returns a RemotablePagingList that
 * carries a server logic class name, the method "execute", and parallel arrays of argument values
 * and type names. The RequestParameters form only casts and reuses the AsObjectRequestParameters
 * form. executeListQuery hands off to QueryManagerBase, which checks the parameters and returns a
 * list filled from the server.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IQueryManagerOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 该类封装了执行过滤查询的方法。
 */
public class QueryManager extends QueryManagerBase implements Serializable {
  /**
   * 使用查询参数过滤查询。
   * @param query Query（或子类的实体）
   * @see com.garderen.as.client.javabean.RemotablePagingList#getRange(int, int)
   */
  public static IPagingList execute(Query query) throws ApplicationException,
                                                        ValidationException
  {
    // The cast routes the null to the AsObjectRequestParameters overload directly.
    return execute(query, (AsObjectRequestParameters)null);
  }

  /**
   * 使用请求参数过滤查询。
   * @param query Query（或子类的实体）
   * @param params RequestParameters
   * @see com.garderen.as.client.javabean.RemotablePagingList
   */
  public static IPagingList execute(Query query, AsObjectRequestParameters params) 
    throws ApplicationException, ValidationException
  {
    // The type names are the declared types Query and AsObjectRequestParameters, not the runtime
    // subclasses of the values.
    String[] pagingListParamTypes = 
               new String[] {Query.class.getName (),
                             AsObjectRequestParameters.class.getName ()};
    Object[]  pagingListParams = 
               new Object[] { query, params};
    // Unlike executeListQuery, no check is made here that params fit the query's
    // request-parameters class.
    return new RemotablePagingList("com.garderen.as.server.logic.query.QueryManagerOpsLogic", 
                                   "execute",
                                   pagingListParams,
                                   pagingListParamTypes);
  }

  /**
   * 使用请求参数过滤查询。
   * @param query Query（或子类的实体）
   * @param params RequestParameters
   */
  public static IPagingList execute(Query query, RequestParameters params) 
    throws ApplicationException, ValidationException
  {
    // Both parameter forms end up in the same paging-list construction.
    return execute(query, (AsObjectRequestParameters)params);
  }

  /**
   * 以同步或集的方式来执行查询。所有的元素返回都是加载和迁移自服务器的！注意事项！！客户必须考虑这些方面进行决定去使用这种方式，因为这反映了被迁移值的数量和
   * 返回元素的类型，被被寻找定位的对象的属性值大小.
   * @param query Query（或子类的实体）
   * @param params RequestParameters 用户必须给属性值和访问的对象关联自定义参数
   * @see com.garderen.as.client.javabean.QueryManagerBase#executeListQuery(Query, AsObjectRequestParameters)
   */
  public static java.util.List executeListQuery(Query query, AsObjectRequestParameters params) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // This forwards unchanged to the base implementation.
    return QueryManagerBase.executeListQuery(query, params);
  }

  /**
   * Declares IQueryManagerOps as the operations interface.
   */
  protected Class getLogicInterface() { return IQueryManagerOps.class; }

  private static final ContextLogger log = LoggingManager.getContextLogger(QueryManager.class);
}
