package com.garderen.as.client.ejb;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SharedPropertyPushParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import java.util.List;

/**
 * The business methods of the ContentItemOps session bean, implemented by com.garderen.as.server.logic.cm.ContentItemOpsLogic.
 */
public abstract interface IContentItemOps
  extends IExtensibleObjectOps
{
  public static final String MAPPED_NAME = "ContentItemOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentItemOpsLogic";

  public abstract boolean isExemplarTranslation(ManagedObjectVCMRef mo)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ContentItem> findByLocale(ManagedObjectVCMRef mo, AsLocaleRef locale, RequestParameters requestParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ContentItem prepareTranslation(ManagedObjectVCMRef mo, AsLocaleRef locale)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract ContentItem createTranslationByWorkflow(ManagedObjectVCMRef mo, AsLocaleRef locale)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract void pushSharableProperties(ManagedObjectVCMRef sourceMo, ManagedObjectVCMRef targetMo, SharedPropertyPushParameters options)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract List<ManagedObjectVCMRef> findFurlUsage(String furl, ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException;
}

