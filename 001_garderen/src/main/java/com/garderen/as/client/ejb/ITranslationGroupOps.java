package com.garderen.as.client.ejb;

import com.garderen.as.client.common.labels.aspects.TranslationStale;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.TranslationGroup;
import java.util.List;

/**
 * The business methods of the TranslationGroupOps session bean, implemented by com.garderen.as.server.logic.mlc.TranslationGroupOpsLogic.
 */
public abstract interface ITranslationGroupOps
  extends IOps
{
  public static final String MAPPED_NAME = "TranslationGroupOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.mlc.TranslationGroupOpsLogic";

  public abstract TranslationGroup findById(TranslationGroupRef groupRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract TranslationGroup findByMember(ManagedObjectVCMRef member)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ManagedObjectVCMRef> getTranslationsByLocale(TranslationGroupRef groupRef, AsLocaleRef locale)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ManagedObjectVCMRef> getTranslationsByLocale(ManagedObjectVCMRef exemplar, AsLocaleRef locale)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean isExemplarTranslation(ManagedObjectVCMRef member)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ObjectTypeRef getObjectTypeRef(TranslationGroupRef groupRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void markTranslationStale(ManagedObjectVCMRef sourceTranslationId, List<ManagedObjectVCMRef> targetTranslationIds)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean clearTranslationStale(ManagedObjectVCMRef translationId)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean clearTranslationStale(ManagedObjectVCMRef translationId, TranslationGroupRef tgRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean clearTranslationPending(TranslationGroupRef tgRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract TranslationStale findTranslationStaleLabel(TranslationGroupRef tgRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract TranslationStale newTranslationStaleLabel(TranslationGroupRef tgRef)
    throws ApplicationException, AuthorizationException, ValidationException;
}

