/*
 * Contract for an attribute definition: it gives a display label, help text and XML name, lists
 * the object types it applies to, creates and sets properties on its definition data, reads and
 * writes its value on a managed object, and adds sorting and filtering to queries.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.IQueryOp;
import com.garderen.util.MsgObject;

import java.util.Set;

public interface VirtualAttributeDefinition {

  MsgObject getLabel();

  MsgObject getHelpText();

  String getXmlName();

  Set<AsObjectType> getSupportedObjectTypes();

  AttributeDefinitionData newDefinition();

  Set<AttributeDefinitionData.AttributeDefinitionProperty> getMutableAttributeDefinitionProperties();

  Set<AttributeDefinitionData.AttributeDefinitionProperty> getImmutableAttributeDefinitionProperties();

  void setFixedAttributeDefinitionProperties(AttributeDefinitionData definition);

  void setDefaultAttributeDefinitionProperties(AttributeDefinitionData definition);

  void setAttributeValue(ManagedObject object, Object value) throws ApplicationException;

  Object getAttributeValue(ManagedObject object) throws ApplicationException;

  void addOrderBy(ManagedObjectDBQuery query, boolean ascending) throws ApplicationException;

  void checkAttribute(ManagedObjectWhereClause whereClause, IQueryOp op, Object value, boolean caseSensitive) throws ApplicationException;

}
