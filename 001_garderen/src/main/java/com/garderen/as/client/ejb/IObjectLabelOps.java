/*
 * Declares the ObjectLabelOps bean's operations on object labels. These cover walking a label
 * hierarchy from an ObjectLabelRef, listing domains, finding labels for managed objects or
 * domains, adding or setting a managed object's labels, and formatting or suggesting labels for a
 * locale. Every method that returns full ObjectLabel beans takes a RequestParameters argument,
 * while those returning only ObjectLabelRef lists take none. Every method may throw
 * ApplicationException, AuthorizationException and ValidationException, and the two generic
 * methods select obsolete labels by an ObjectLabelAspect subclass.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelDomainRequestParameters;
import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;

import java.util.List;

public abstract interface IObjectLabelOps extends IManagedObjectOps
{
  public static final String MAPPED_NAME = "ObjectLabelOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.objectlabel.ObjectLabelOpsLogic";

  /**
   * getPath, getTree and getSubObjectLabelRefs each take one ObjectLabelRef and return a list of
   * ObjectLabelRef.
   */
  public abstract List<ObjectLabelRef> getPath(ObjectLabelRef objectLabelRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabelRef> getTree(ObjectLabelRef objectLabelRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabel> getSubObjectLabels(ObjectLabelRef objectLabelRef, RequestParameters requestParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabelRef> getSubObjectLabelRefs(ObjectLabelRef objectLabelRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabel> findDomainObjectLabels(RequestParameters requestParameters, ObjectLabelDomainRequestParameters domainParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Takes a list of ManagedObjectVCMRef, the same argument type that getObjectLabelRefs and
   * filterObjectLabelIds take.
   */
  public abstract List<ObjectLabel> findObjectLabels(List<ManagedObjectVCMRef> managedObjectRefs, RequestParameters requestParameters, ObjectLabelRequestParameters labelParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabelRef> getDomainObjectLabelRefs(ObjectLabelDomainRequestParameters domainParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabelDomain> getObjectLabelDomains(ObjectLabelDomainRequestParameters domainParameters)
    throws AuthorizationException, ValidationException, ApplicationException;

  public abstract List<ObjectLabelRef> getObjectLabelRefs(List<ManagedObjectVCMRef> managedObjectRefs, ObjectLabelRequestParameters labelParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Takes no request parameters, while setObjectLabelRefs below also takes
   * ObjectLabelRequestParameters, and both return nothing.
   */
  public abstract void addObjectLabelRefs(ManagedObjectVCMRef managedObjectRef, List<ObjectLabelRef> objectLabelRefs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void setObjectLabelRefs(ManagedObjectVCMRef managedObjectRef, List<ObjectLabelRef> objectLabelRefs, ObjectLabelRequestParameters labelParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * The aspect is chosen by a Class bounded by ObjectLabelAspect, so only that type or its
   * subclasses compile as arguments.
   */
  public abstract <T extends ObjectLabelAspect> List<ObjectLabelRef> getObsoleteObjectLabelRefs(Class<T> aspectClass)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract <T extends ObjectLabelAspect> List<ObjectLabel> findObsoleteObjectLabels(Class<T> aspectClass, RequestParameters requestParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Formatter and Suggester are types nested in ObjectLabel, and both format and suggest take an
   * AsLocaleRef.
   */
  public abstract String format(ObjectLabel.Formatter formatter, List<ObjectLabelRef> objectLabelRefs, AsLocaleRef localeRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ObjectLabel.Suggestion> suggest(ObjectLabel.Suggester suggester, String text, AsLocaleRef localeRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Takes ManagedObjectVCMRef entries but returns ObjectLabelRef entries.
   */
  public abstract List<ObjectLabelRef> filterObjectLabelIds(List<ManagedObjectVCMRef> managedObjectRefs)
    throws ApplicationException, AuthorizationException, ValidationException;
}
