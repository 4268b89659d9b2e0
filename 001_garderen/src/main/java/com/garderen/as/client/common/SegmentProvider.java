package com.garderen.as.client.common;

import com.garderen.as.client.ejb.ISegmentOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.segment.ISegmentAdmin;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.as.server.pluggable.segment.SegmentProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static access to the segment providers available in the system.
 */
public class SegmentProvider
{
  /**
   * This method gets the segment providers available in the system.
   *
   * @return Map   a map of provider names to SegmentProperties objects.
   * @throws ValidationException
   * @throws AuthorizationException
   * @throws ApplicationException
   */
  public static Map<String, SegmentProperties> getSegmentProviders() throws AuthorizationException, ValidationException, ApplicationException
  {

     Map<String, SegmentProperties> segmentProviders = null;

     // Each call fetches the full provider map from the segment ops; nothing is cached in this
     // class.
     segmentProviders = getOps().findAllSegmentProviders();
     return segmentProviders;
  }
  /**
   * Returns the list of segment providers.
   *
   * @return a list of names as string for all the segments providers
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static List<String> getProviderNames() throws AuthorizationException,
        ApplicationException, ValidationException
  {
     // The names are copied into a new list, so callers can change it without touching the
     // provider map; the order follows the map's key set.
     List<String> providerNamesList = new ArrayList<String>();

     Map<String, SegmentProperties> segmentProviders = getOps().findAllSegmentProviders();
     Set<String> providerNamesKeySet = segmentProviders.keySet();

     Iterator<String> itr = providerNamesKeySet.iterator();
     while ( itr.hasNext())
     {
        String name = itr.next();
        providerNamesList.add(name);
     }

     return providerNamesList;
  }

  /**
   * If there is a segment provider available with the specified name
   * it will return the ISegmentAdmin interface.
   *
   * @param providerName the name id Segment Provider
   * @return ISegmentAdmin, or null if there is no such provider
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static ISegmentAdmin getSegmentAdmin(String providerName)
                                  throws AuthorizationException, ApplicationException, ValidationException
  {
     // Get all available segment properties.
     Map<String, SegmentProperties> all = getOps().findAllSegmentProviders();

     // If there is no provider with the specifed name, return null.
     if (! all.containsKey(providerName)) {
        // An unknown name yields null rather than an exception, so the properties below are read
        // only for a known name.
        return null;
     }

     // Get the specified segment properties.
     SegmentProperties properties = all.get(providerName);

     // Create factory interface instance.
     ISegmentFactory factory = PluggableInterfaceFactory.
               getSegmentFactory (properties.getPluggableClass()) ;

     // Create admin interface for the specified provider.
     ISegmentAdmin admin = factory.getSegmentAdmin(properties);

     return admin;
  }

  /**
   * If there is a segment provider available with the specified name
   * it will return the ISegmentQuery interface.
   *
   * @param providerName the name id Segment Provider
   * @return ISegmentQuery, or null if there is no such provider
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static ISegmentQuery getSegmentQuery(String providerName)
                                   throws AuthorizationException, ApplicationException, ValidationException
  {
     // Get all available segment properties.
     Map<String, SegmentProperties> all = getOps().findAllSegmentProviders();

     // If there is no provider with the specifed name, return null.
     if (! all.containsKey(providerName)) {
        return null;
     }

     // Get the specified segment properties.
     SegmentProperties properties = all.get(providerName);

     // Create factory interface instance.
     ISegmentFactory factory = PluggableInterfaceFactory.
               getSegmentFactory (properties.getPluggableClass()) ;

     // Create segment query for the specified provider.
     ISegmentQuery query = factory.getSegmentQuery(properties);

     return query;
  }

  private static ISegmentOps _ops = null;
  
  /**
   * Returns a segment ops interface.
   *
   * @return a segment ops interface.
   * @throws ApplicationException
   */
  private static ISegmentOps getOps() throws ApplicationException
  {
     // Created on first use and then shared by every caller of this class.
     if (SegmentProvider._ops == null)
     {
        SegmentProvider._ops = (ISegmentOps) OpsFactory.create(ISegmentOps.class);
     }
     
     return SegmentProvider._ops;
  }

}
