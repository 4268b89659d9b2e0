package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.util.StringQueryOp;

/**
 * Base of the templating content beans. VgnExtTemplatingObjectListener calls the handlers below
 * around each create, update and delete of such an object; a bean overrides the ones it needs.
 */
public abstract class VgnExtTemplatingObject extends ContentInstance
{
  private static final long serialVersionUID = 1L;

  /**
   * The instances of the content type whose attribute has the given value (zero or more).
   */
  public static IPagingList findByAttribute(ContentTypeRef contentTypeRef, String attributeName, String value)
      throws ApplicationException, ValidationException
  {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(contentTypeRef);
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(attributeName, StringQueryOp.EQUAL, value);
    query.setWhereClause(wc);
    return QueryManager.execute(query);
  }

  /** The name must be unique among the instances of the content type (this one aside). */
  protected void validateName(ContentTypeRef contentTypeRef, String attributeName, String name)
      throws ApplicationException, ValidationException
  {
    for (Object o : findByAttribute(contentTypeRef, attributeName, name).asList())
    {
      ManagedObject other = (ManagedObject) o;
      if (getContentManagementId() == null || !getContentManagementId().equals(other.getContentManagementId()))
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
            ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_OBJECT_IS_INVALID, name));
    }
  }

  /**
   * Whether the object is internal to the templating system; a bean that is says so by
   * overriding this.
   */
  protected boolean isInternal()
  {
    return false;
  }

  public void handlePreCreate(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePreUpdate(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePreDelete(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePostCreate(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePostUpdate(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePostDelete(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }
}
