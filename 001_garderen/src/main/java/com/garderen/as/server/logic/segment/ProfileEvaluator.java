/*
 * Evaluates segments against a fixed SegmentProfile: the profile's segment references count as
 * matching, and any other reference counts as not matching. getProfileSegments builds a true/false
 * map from the profile on first use and caches it. init returns that cached map itself, not a
 * copy, so changes a caller makes to it carry into later evaluate calls. evaluate sorts a given
 * set by whether each reference is in the cached true set.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SegmentProfile;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileEvaluator
  implements ISegmentEvaluator
{
  public ProfileEvaluator(SegmentProfile profile)
  {
    setProfile(profile);
  }

  /**
   * The constructor sets this, but getProfileSegments reads it only on its first call, so a later
   * setProfile does not change the cached segments.
   */
  private SegmentProfile profile = null;

  protected void setProfile(SegmentProfile profile)
  {
    this.profile = profile;
  }

  public SegmentProfile getProfile()
  {
    return this.profile;
  }

  private Map<Boolean, Set<ManagedObjectVCMRef>> profileSegments = null;

  protected Map<Boolean, Set<ManagedObjectVCMRef>> getProfileSegments()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // The map is built lazily without synchronization, from the profile's segment list at the time
    // of the first call, and its false set starts empty.
    if (this.profileSegments == null)
    {
      SegmentProfile profile = getProfile();
      List<ManagedObjectVCMRef> segments = profile.getSegmentRefs();
      this.profileSegments = new HashMap<Boolean, Set<ManagedObjectVCMRef>>();
      // This set is presized to the list length, and duplicate references in the list collapse
      // into one entry.
      this.profileSegments.put(Boolean.valueOf(true), new HashSet<ManagedObjectVCMRef>(segments.size()));
      this.profileSegments.put(Boolean.valueOf(false), new HashSet<ManagedObjectVCMRef>());
      this.profileSegments.get(Boolean.valueOf(true)).addAll(segments);
    }

    return this.profileSegments;
  }

  public Map<Boolean, Set<ManagedObjectVCMRef>> init(RequestContext context)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getProfileSegments();
  }

  public Map<Boolean, Set<ManagedObjectVCMRef>> evaluate(RequestContext context, Set<ManagedObjectVCMRef> segments)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Each call builds a fresh map, so evaluate never changes the cached profile map.
    Map result = new HashMap();
    result.put(Boolean.valueOf(true), new HashSet());
    result.put(Boolean.valueOf(false), new HashSet());

    Iterator iter = segments.iterator();

    // Each reference goes to true if the profile's true set contains it, otherwise to false. For
    // example, profile {A,B} with input {B,C} gives true {B} and false {C}.
    while (iter.hasNext())
    {
      ManagedObjectVCMRef segment = (ManagedObjectVCMRef)iter.next();
      ((Set)result.get(Boolean.valueOf(((Set)getProfileSegments().get(Boolean.valueOf(true))).contains(segment)))).add(segment);
    }
    return result;
  }
}
