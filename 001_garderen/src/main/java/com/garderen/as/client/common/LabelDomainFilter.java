package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A filter over object label domains. This filter does not correspond to a
 * specific object property or resource, but instead represents a filtering
 * criterion over label domains.
 * <p>
 * By default, a label domain filter has no label domains set. Label domains
 * can be set on the filter using the {@link #setDomains(List)} and
 * {@link #setDomains(Boolean)} methods.
 *
 */
public class LabelDomainFilter extends AttributeFilter
{
  /** The domains over which the filter should filter */
  private List<ObjectLabelDomain> domains = new LinkedList<ObjectLabelDomain>();

  /** The user defining the labels over which the filter should filter */
  private String labelOwner;

  /**
   * Creates an empty label domain filter; no domains are specified in the
   * filter.
   */
  public LabelDomainFilter()
  {
    super("vcmSys-label-domainLabelId");
  }

  /**
   * Provides access to the object label domains over which the filter
   * may filter. If no object label domains have been added to the filter, all
   * non-protected domains are returned (note that modifying the returned list
   * of domains does not have any effect). If one or more object label domains
   * have been added to the filter, the list of domains is returned.
   *
   * @return The object label domains over which the filter may filter.
   * @throws VgnRuntimeException If unable to query the content server for
   *                             object label domain information.
   */
  public List<ObjectLabelDomain> getDomains()
  {
    // An empty list means no restriction. The non-protected domains are then fetched from the
    // server on every call and are not stored, so changes to the returned list are lost.
    if (domains.isEmpty())
    {
      try
      {
        ObjectLabelDomainRequestParameters oldrp = ObjectLabelDomainRequestParameters.getAllInclusiveInstance();
        oldrp.setProtectedDomains(false);
        return ObjectLabel.getObjectLabelDomains(oldrp);
      }
      catch (VgnException e)
      {
        // Lookup failures surface as the unchecked VgnRuntimeException, so callers see no checked
        // exception.
        throw new VgnRuntimeException(e);
      }
    }
    return domains;
  }

  /**
   * Sets the object label domains for the filter. Any object label domains
   * previously added to the filter are replaced by the provided list of object
   * label domains. If the <tt>null</tt> value is passed in for the domains
   * parameter, the assumed value is the empty list.
   *
   * @param domains The object label domains for the filter or null.
   */
  public void setDomains(List<ObjectLabelDomain> domains)
  {
    if (domains == null)
    {
      // Null is treated as an empty list, which makes getDomains fall back to all non-protected
      // domains.
      domains = Collections.emptyList();
    }
    // The entries are copied into this filter's own list, so later changes to the caller's list
    // have no effect here.
    List<ObjectLabelDomain> copy = new LinkedList<ObjectLabelDomain>(domains);
    this.domains.clear();
    this.domains.addAll(copy);
  }

  /**
   * Sets the non-protected label domains over which the filter should filter.
   * <p> If singleUserDomains is <tt>true</tt>, only single user domains are
   * used. If <tt>false</tt>, only multiple user domains are used. If null,
   * all of these domains are used.
   *
   * @param singleUserDomains A flag that indicates what type of domains
   *     should be used.
   */
  public void setDomains(Boolean singleUserDomains)
  {
    // The list is cleared before the lookup. A failed lookup or an empty result therefore leaves
    // the filter with no domains, and getDomains then returns all non-protected ones.
    domains.clear();

    try
    {
      ObjectLabelDomainRequestParameters oldrp =
        ObjectLabelDomainRequestParameters.getAllInclusiveInstance();
      oldrp.setProtectedDomains(false);

      // Null keeps both single-user and multi-user domains. True excludes multi-user ones, and
      // false excludes single-user ones.
      if (singleUserDomains != null)
      {
        if (singleUserDomains)
        {
          oldrp.setMultiUserDomains(false);
        }
        else
        {
          oldrp.setSingleUserDomains(false);
        }
      }

      domains.addAll(ObjectLabel.getObjectLabelDomains(oldrp));
    }
    catch (VgnException e)
    {
      throw new VgnRuntimeException(e);
    }
  }

  /**
   * Returns the owner of the labels over which the filter should filter.
   * If no owner has been set, the configured user is returned.
   *
   * @return the owner of the labels over which the filter should filter
   */
  public String getLabelOwner()
  {
    // Null and empty both fall back to the configured user, which is read anew on each call.
    if (StringUtil.isEmpty(labelOwner))
    {
      return ConfigUtil.getUser();
    }
    else
    {
      return labelOwner;
    }
  }

  /**
   * Sets the owner of the labels over which the filter should filter.
   *
   * @param labelOwner The owner of the labels over which
   *    the filter should filter
   */
  public void setLabelOwner(String labelOwner)
  {
    this.labelOwner = labelOwner;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getQuery(ISearchQueryConvertor convertor)
  {
    return convertor.convertToQueryStub(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mapAttributes(ISearchAttributeMapper mapper)
    throws ApplicationException, ValidationException
  {
    // Nothing to map
  }
}
