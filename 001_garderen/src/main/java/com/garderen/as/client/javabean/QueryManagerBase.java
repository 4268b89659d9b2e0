/*
 * Turns a query into a RemotableQueryResultList after checking that any request parameters are of
 * the class the query declares.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.List;

/**
 * 该类是封装了查询基本方法的基类。
 */
public abstract class QueryManagerBase implements Serializable {
  /*
   * 以同步或集的方式来执行查询。所有的元素返回都是加载和迁移自服务器的！注意事项！！客户必须考虑这些方面进行决定去使用这种方式，
   * 因为这反映了被迁移值的数量和返回元素的类型，被被寻找定位的对象的属性值大小.
   * @param query Query（或子类的实体）
   * @param params RequestParameters 用户必须给属性值和访问的对象关联自定义参数
   */
  public static java.util.List executeListQuery(Query query, AsObjectRequestParameters params) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // A null query yields null rather than an exception.
    if (query == null)
      return null;

    // Null parameters skip the check; otherwise they must be an instance of the query's declared
    // class or one of its subclasses.
    if (params != null
        && !query.getRequestParametersClass().isInstance(params))
    {
      // Message "98" names both the query's class and the expected parameters class.
      MsgObject mo = ClientCommonMsg.getMsgObject("98", query.getClass().getName(), query.getRequestParametersClass().getName());
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, QueryManagerBase.class, mo);
    }

    return new com.garderen.as.client.javabean.RemotableQueryResultList(query, params);
  }
}
