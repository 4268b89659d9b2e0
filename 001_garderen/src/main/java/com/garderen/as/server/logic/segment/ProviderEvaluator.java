/*
 * Resolves segments by asking pluggable segment query providers, one for each configured provider
 * name. The provider lists are built lazily from getSegmentProperties and cached in static fields
 * shared by all instances and subclasses. getProviders keeps one flat list, and getProvidersByType
 * groups providers under each resolution type they declare. init gathers every provider's initial
 * true and false ids as references, then removes from false any reference that is also true.
 * evaluate resolves references to Segment objects, groups their ids by segment type, and passes
 * the still-unresolved ids through that type's providers in list order until none remain.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Segment;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProviderEvaluator
  implements ISegmentEvaluator
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ProviderEvaluator.class);

  /**
   * Turns a provider-local id into a reference through Segment.calculateId on the type and id;
   * init and evaluate both use this, so their references agree.
   */
  protected ManagedObjectVCMRef getManagedObjectVCMRef(String type, String segmentId)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return new ManagedObjectVCMRef(Segment.calculateId(type, segmentId));
  }

  /**
   * This is a hook for subclasses, and it is consulted only when one of the static caches is first
   * built.
   */
  protected Map<String, SegmentProperties> getSegmentProperties()
  {
    return PluggableInterfaceFactory.getSegmentProperties();
  }

  /**
   * The field is static, so every instance shares it, and volatile, so the double-checked lock
   * below publishes the list only once it is fully built.
   */
  private static volatile List<ISegmentQuery> providers = null;

  protected List<ISegmentQuery> getProviders()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (providers == null)
    {
      synchronized (ProviderEvaluator.class)
      {
        // The check is repeated inside the lock so that two threads that both saw null build the
        // list only once; the list is assigned only after it is complete.
        if (providers == null)
        {
          List<ISegmentQuery> built = new ArrayList();
          Map<String, SegmentProperties> properties = getSegmentProperties();

          // Each configured provider name yields one provider from the factory, added in the map's
          // key iteration order.
          for (String providerName : properties.keySet())
          {
            ISegmentQuery provider = PluggableInterfaceFactory.getSegmentQuery(providerName);
            built.add(provider);
          }
          providers = built;
        }
      }
    }
    return providers;
  }

  private static volatile Map<String, List<ISegmentQuery>> providersByType = null;

  protected Map<String, List<ISegmentQuery>> getProvidersByType()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (providersByType == null)
    {
      synchronized (ProviderEvaluator.class)
      {
        if (providersByType == null)
        {
          Map<String, List<ISegmentQuery>> byType = new HashMap();
          Map<String, SegmentProperties> properties = getSegmentProperties();

          // Providers are fetched from the factory separately from getProviders, and a provider
          // that declares several resolution types appears in the list of each type.
          for (String providerName : properties.keySet())
          {

            ISegmentQuery provider = PluggableInterfaceFactory.getSegmentQuery(providerName);
            List<String> resolutionTypes = provider.getProperties().getResolutionType();

            for (String resolutionType : resolutionTypes)
            {
              // The provider is appended to any existing list. If P1 and then P2 both declare type
              // t, t maps to [P1, P2], and evaluate tries P1 first.
              List typeProviders = (List)byType.get(resolutionType);
              if (typeProviders == null)
                typeProviders = new ArrayList();
              typeProviders.add(provider);
              byType.put(resolutionType, typeProviders);
            }

          }
          providersByType = byType;

        }

      }

    }

    return providersByType;
  }

  public Map<Boolean, Set<ManagedObjectVCMRef>> init(RequestContext context)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    Map result = new HashMap();
    result.put(Boolean.valueOf(true), new HashSet());
    result.put(Boolean.valueOf(false), new HashSet());
    List<ISegmentQuery> providers = getProviders();

 for (ISegmentQuery provider : providers)
    {
      // References are built with the definition type, whereas evaluate groups providers by
      // resolution type.
      String type = provider.getProperties().getDefinionType();
      try
      {
        // A failing provider is logged and skipped: references it added before failing stay, and
        // the remaining providers still run.
        Map segmentIds = provider.init(context);

        for (String segmentId : (Set<String>)segmentIds.get(Boolean.valueOf(true)))
        {
          ManagedObjectVCMRef ref = getManagedObjectVCMRef(type, segmentId);
          ((Set)result.get(Boolean.valueOf(true))).add(ref);
        }

        for (String segmentId : (Set<String>)segmentIds.get(Boolean.valueOf(false)))
        {
          ManagedObjectVCMRef ref = getManagedObjectVCMRef(type, segmentId);
          ((Set)result.get(Boolean.valueOf(false))).add(ref);
        }
      }
      catch (Exception e)
      {
        log.warn(e.getMessage(), e);
      }

    }

    // Removal goes through the iterator so the set is not modified under a running loop
    Iterator<ManagedObjectVCMRef> falseRefs = ((Set<ManagedObjectVCMRef>)result.get(Boolean.valueOf(false))).iterator();
    // A reference reported true by any provider wins. If one provider says X is true and another
    // says X is false, X ends up only in the true set.
    while (falseRefs.hasNext())
    {
      if (((Set)result.get(Boolean.valueOf(true))).contains(falseRefs.next()))
      {
        falseRefs.remove();
      }
    }
    return result;
  }

  public Map<Boolean, Set<ManagedObjectVCMRef>> evaluate(RequestContext context, Set<ManagedObjectVCMRef> segmentIds) throws AuthorizationException, ValidationException, ApplicationException
  {
    Map result = new HashMap();
    result.put(Boolean.valueOf(true), new HashSet());
    result.put(Boolean.valueOf(false), new HashSet());

    // References the resolver cannot find go straight to false and never reach a provider.
    Set<Segment> segments = new HashSet();
    for (ManagedObjectVCMRef segmentId : segmentIds)
    {
      Segment segment = (Segment)ConfigUtil.getManagedObjectResolver().findByContentManagementId(segmentId);

      if (segment != null)
      {
        segments.add(segment);
      }
      else
      {
        ((Set)result.get(Boolean.valueOf(false))).add(segmentId);
      }
    }

    Map<String, Set<String>> allTypeSegments = new HashMap();

    // Groups provider-local ids by segment type. For example, segments (t,a), (t,b) and (u,c) give
    // t→{a,b} and u→{c}.
    for (Segment segment : segments)
    {
      Set typeSegment = (Set)allTypeSegments.get(segment.getSegmentType());
      if (typeSegment == null)
        typeSegment = new HashSet();
      typeSegment.add(segment.getSegmentId());
      allTypeSegments.put(segment.getSegmentType(), typeSegment);
    }

    for (String type : allTypeSegments.keySet())
    {
      Set<String> unresolved = (Set)allTypeSegments.get(type);

      // A type with no providers gets an empty list, so all of its ids fall through to false.
      List<ISegmentQuery> providers = (List)getProvidersByType().get(type);

      if (providers == null)
        providers = Collections.emptyList();

      for (ISegmentQuery provider : providers)
      {
        try
        {
          // Each provider sees only what earlier providers left unresolved. Its true ids are added
          // to the result, and its false set becomes the new unresolved set. With t→{a,b,c}, if P1
          // returns true {a} and false {b,c}, and P2 returns true {b} and false {c}, then a and b
          // end up true and c ends up false.
          Map providerResult = provider.evaluate(context, unresolved);

          for (String segmentId : (Set<String>)providerResult.get(Boolean.valueOf(true)))
          {
            ManagedObjectVCMRef ref = getManagedObjectVCMRef(type, segmentId);
            ((Set)result.get(Boolean.valueOf(true))).add(ref);
          }

          unresolved = (Set)providerResult.get(Boolean.valueOf(false));

          // Once nothing is left unresolved, the loop stops and later providers are not called.
          if (unresolved.isEmpty())
            break;
        }
        catch (Exception e) {
          // A failing provider leaves unresolved unchanged, so the next provider receives the same
          // ids.
          log.warn(e.getMessage(), e);
        }

      }

      // Any id that no provider resolved is counted as not matching.
      for (String segmentId : unresolved)
      {
        ManagedObjectVCMRef ref = getManagedObjectVCMRef(type, segmentId);
        ((Set)result.get(Boolean.valueOf(false))).add(ref);
      }
    }

    return result;
  }
}
