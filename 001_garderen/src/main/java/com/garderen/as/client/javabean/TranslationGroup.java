package com.garderen.as.client.javabean;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.labels.aspects.TranslationStale;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.ejb.ITranslationGroupOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The group of managed objects that are translations of one another: the objects of one type,
 * one per locale. Groups are read through the translation group ops; the server fills them.
 */
public class TranslationGroup implements Serializable
{
  protected TranslationGroupRef tgRef;

  protected ObjectTypeRef otRef;

  protected List<TranslationGroupMember> members;

  public TranslationGroup()
  {
  }

  /**
   * A copy sharing the members of the given group.
   */
  public TranslationGroup(TranslationGroup group)
  {
    tgRef = group.tgRef;
    otRef = group.otRef;
    members = group.members == null ? null : Collections.unmodifiableList(group.members);
  }

  public TranslationGroupRef getTranslationGroupId()
  {
    return tgRef;
  }

  /**
   * The type of the objects in the group.
   */
  public ObjectTypeRef getObjectTypeRef()
  {
    return otRef;
  }

  public List<TranslationGroupMember> getMembers()
  {
    return members == null ? Collections.<TranslationGroupMember>emptyList() : members;
  }

  /**
   * The content-management ids of the members.
   */
  public List<ManagedObjectVCMRef> getMemberIds()
  {
    List<ManagedObjectVCMRef> ids = new ArrayList<ManagedObjectVCMRef>();
    for (TranslationGroupMember member : getMembers())
    {
      ids.add(member.getContentManagementId());
    }
    return ids;
  }

  /**
   * The members in the locale.
   */
  public List<TranslationGroupMember> getMembersByLocale(AsLocaleRef locale)
  {
    List<TranslationGroupMember> inLocale = new ArrayList<TranslationGroupMember>();
    for (TranslationGroupMember member : getMembers())
    {
      if (locale == null ? member.getLocale() == null : locale.equals(member.getLocale()))
      {
        inLocale.add(member);
      }
    }
    return inLocale;
  }

  public static TranslationGroup findById(TranslationGroupRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().findById(ref);
  }

  public static TranslationGroup findByMember(ManagedObjectVCMRef member) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().findByMember(member);
  }

  public static ObjectTypeRef getObjectTypeRef(TranslationGroupRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().getObjectTypeRef(ref);
  }

  /**
   * The members of the group in the locale.
   */
  public static List<ManagedObjectVCMRef> getTranslationsByLocale(TranslationGroupRef ref, AsLocaleRef locale)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().getTranslationsByLocale(ref, locale);
  }

  /**
   * The members, in the locale, of the group the exemplar belongs to.
   */
  public static List<ManagedObjectVCMRef> getTranslationsByLocale(ManagedObjectVCMRef exemplar, AsLocaleRef locale)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().getTranslationsByLocale(exemplar, locale);
  }

  /**
   * Marks the target translations stale against the source translation.
   */
  public static void markTranslationStale(ManagedObjectVCMRef source, List<ManagedObjectVCMRef> targets)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().markTranslationStale(source, targets);
  }

  /**
   * Clears the stale mark of the translation; true if it was marked.
   */
  public static boolean clearTranslationStale(ManagedObjectVCMRef translation)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().clearTranslationStale(translation);
  }

  /**
   * Clears the stale mark of the translation in the given group; true if it was marked.
   */
  public static boolean clearTranslationStale(ManagedObjectVCMRef translation, TranslationGroupRef ref)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().clearTranslationStale(translation, ref);
  }

  /**
   * The member recorded as the source of this group's translation-stale label, or null when the
   * group has no such label or the source is no longer a member.
   */
  public TranslationGroupMember getTranslationStaleSourceMember()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    TranslationStale staleLabel = getLocalOps().findTranslationStaleLabel(tgRef);
    if (staleLabel == null)
    {
      return null;
    }
    ManagedObjectVCMRef sourceId = staleLabel.getSourceTranslationId();
    for (TranslationGroupMember member : getMembers())
    {
      if (sourceId != null && sourceId.equals(member.getContentManagementId()))
      {
        return member;
      }
    }
    return null;
  }

  public static boolean clearTranslationPending(TranslationGroupRef ref)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().clearTranslationPending(ref);
  }

  private static ITranslationGroupOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (ITranslationGroupOps) OpsFactory.create(ITranslationGroupOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(TranslationGroup.class, mo, e);
    }
  }
}
