/*
 * Content instance that stores a property group and names its attribute and relation keys through
 * constants returned by overridable getters. Saving a new group trims its name, rejects the
 * reserved "Custom" name, and queries existing instances of the same content type for an equal
 * name before delegating to ContentInstance.commit. Groups that are already saved skip these
 * checks.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.StringQueryOp;

/**
 * 该类是处理属性群对象的基类。
 * 它处理属性群对象的持久性。
 * 在创建属性群内容实例的时候，属性群名称的唯一性将被检查。
 */
public class PropertyGroup 
  extends ContentInstance 
  implements IPropertyGroup 
{

  /**
   * 指定属性群名称属性。
   */
  public static final String GROUP_ATTRIBUTE_NAME = "groupName";

  /**
   * 指定属性名称属性。
   */
  public static final String PROPERTY_ATTRIBUTE_NAME = "propertyName";

  /**
   * 指定默认属性值属性。
   */
  public static final String PROPERTY_VALUE_ATTRIBUTE_NAME = "propertyDefaultValue";

  /**
   * 指定属性说明属性。
   */
  public static final String PROPERTY_DESCRIPTION_ATTRIBUTE_NAME = "propertyDescription";

  /**
   * 指定属性目录属性。
   */
  public static final String PROPERTY_INDEX_ATTRIBUTE_NAME = "propertyIndex";

  /**
   * 指定属性关系名称。
   */
  public static final String PROPERTIES_RELATION_NAME = "Properties";

  /**
   * 给定定制内容实例属性群名称。
   */
  public static final String CUSTOM_PROPERTY_GROUP_NAME = "Custom";

  /**
   * 返回本内容实例属性的属性群名称值。
   */
  public String getGroupAttributeName()
  {
    return GROUP_ATTRIBUTE_NAME;
  }

  /**
   * 返回本实例属性值的名称。
   */
  public String getPropertyAttributeName()
  {
    return PROPERTY_ATTRIBUTE_NAME;
  }

  /**
   * 返回本实例属性默认值的属性名称。
   */
  public String getPropertyValueAttributeName()
  {
    return PROPERTY_VALUE_ATTRIBUTE_NAME;
  }

  /**
   * 返回本实例属性说明的属性名称。
   */
  public String getPropertyDescriptionAttributeName()
  {
    return PROPERTY_DESCRIPTION_ATTRIBUTE_NAME;
  }

  /**
   * 返回本实例属性索引的属性名称。
   */
  public String getPropertyIndexAttributeName()
  {
    return PROPERTY_INDEX_ATTRIBUTE_NAME;
  }

  /**
   * 返回通向内容实例属性的关系名称。
   */
  public String getPropertiesRelationName()
  {
    return PROPERTIES_RELATION_NAME;
  }

  /**
   * 保存这个属性群对象。属性组名称是唯一的，这些在创建内容实例的时候检查和确定。
   */
  public void commit() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (isNew())
    {
      // A missing group name makes trim throw NullPointerException before any check runs.
      String name = (String)getAttributeValue(getGroupAttributeName());
      name = name.trim();

      // The trimmed name is written back so that the stored value matches the one checked for
      // uniqueness.
      setAttributeValue(getGroupAttributeName(), name);

      // The comparison happens after trimming and is case-sensitive, so " Custom " is rejected
      // while "custom" is accepted.
      if (name.equals(CUSTOM_PROPERTY_GROUP_NAME))
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                         PropertyGroup.class,
                                         ClientJavaBeanMsg.getMsgObject("109",
                                                                "" + CUSTOM_PROPERTY_GROUP_NAME));

      // 检查名称是否是唯一的
      ContentInstanceDBQuery query = 
        new ContentInstanceDBQuery((ContentTypeRef)getObjectTypeRef());
      // The query is bound to this instance's own content type, so the same name under another
      // content type is not a conflict.
      ContentInstanceWhereClause clause = query.createWhereClause();
      // The trimmed name is compared with StringQueryOp.EQUAL.
      clause.checkAttribute(getGroupAttributeName(), StringQueryOp.EQUAL, 
                            name, false);
      query.addWhereClause(clause);
      IPagingList results = QueryManager.execute((Query)query, (AsObjectRequestParameters)RequestParameters.getImmutableInstanceTopRelationOnly());

      // Any single match rejects the save, and only the count is inspected.
      if (results.size() > 0)
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
                                         PropertyGroup.class, 
                                         ClientJavaBeanMsg.getMsgObject("110", 
                                                              name));
    }

    // This is reached for new groups that passed the checks and for existing groups without any
    // check.
    super.commit();
  }
}
