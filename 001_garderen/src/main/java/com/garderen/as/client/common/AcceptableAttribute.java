package com.garderen.as.client.common;

import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.Collections;
import java.util.List;

/**
 * Filters attributes with three independent switches, all off by default. An attribute is accepted
 * only if it passes every switch that is on, so with all switches off every attribute is accepted.
 */
public class AcceptableAttribute extends Acceptable<AttributeData> {

  /* **************************************************************************
     TOP_LEVEL_ONLY
     ************************************************************************** */

  /**
   * Indicates whether only logical top relation attributes are accepted.
   * The default is false, which means that nested attributes are accepted too.
   */
  private boolean topLevelOnly = false;

  public boolean isTopLevelOnly() {
    return topLevelOnly;
  }

  /**
   * Each setter returns this instance cast to the caller's chosen subtype so that chained calls
   * keep the subclass type. The cast is unchecked, so naming the wrong subtype fails with
   * ClassCastException where the result is assigned.
   */
  @SuppressWarnings("unchecked")
  public <T extends AcceptableAttribute> T  setTopLevelOnly(boolean value) {
    this.topLevelOnly = value;
    return (T)this;
  }

  /* **************************************************************************
     EXCLUDE_REFERENCES
     ************************************************************************** */

  /**
   * Indicates whether to exclude attributes of the target object which are a
   * reference to another object.  The default is false, which means that all
   * attributes, including references to other objects, are accepted.
   */
  private boolean excludeReferences = false;

  public boolean isExcludeReferences() {
    return excludeReferences;
  }

  @SuppressWarnings("unchecked")
  public <T extends AcceptableAttribute> T  setExcludeReferences(boolean value) {
    this.excludeReferences = value;
    return (T)this;
  }

  /* **************************************************************************
     ATTRIBUTE_NAMES
     ************************************************************************** */
  /**
   * A list of attribute names that restrict the operation to the specified
   * attributes.  The setFilterByAttributeNames() method must also be called
   * to enable filtering the operation by attribute name.
   */

  private List<String> attributeNames = Collections.emptyList();

  @SuppressWarnings("unchecked")
  public <T extends AcceptableAttribute> T  setAttributeNames(List<String> value) {
    // A null list becomes empty, so with name filtering on, a null list rejects every attribute
    // instead of failing. A non-null list is kept as passed, so later changes to it change the
    // filter.
    if (value == null) {
      this.attributeNames = Collections.emptyList();
    } else {
      this.attributeNames = value;
    }
    return (T)this;
  }

  /**
   * To enable filtering by attribute names, set this value to true.
   * The default value is false.
   */
  private boolean filterByAttributeNames = false;

  /**
   * Set the flag for filtering by attribute names.
   * @param value If true, filter the attributes by those specified
   * in the attributeNames variable; otherwise, don't filter.
   * @return this instance, for method chaining.
   */
  @SuppressWarnings("unchecked")
  public <T extends AcceptableAttribute> T setFilterByAttributeNames(boolean value) {
    filterByAttributeNames = value;
    return (T)this;
  }

  /**
   * Return the filter by attribute names mode.
   * @return the filter by attribute names mode.
   */
  public boolean getFilterByAttributeNames() {
    return filterByAttributeNames;
  }

  public boolean accept(AttributeData object) {
    try {
      if (!super.accept(object)) return false;

      AttributeDefinitionData def = object.getAttributeDefinition();
      // TOP_LEVEL_ONLY
      if (isTopLevelOnly()) {
        if (!def.isLogicalTopRelationAttribute()) return false;
      }

      // EXCLUDE_REFERENCES
      if (isExcludeReferences()) {
        if (def.getReference() != null) return false;
      }

      // filtering by attribute names
      if (getFilterByAttributeNames()) {
        // Matching uses String equality through contains, so names must match exactly, including
        // case.
        if (!attributeNames.contains(def.getName())) return false;
      }

    } catch (VgnException ve) {
      // accept cannot declare checked exceptions, so definition lookup failures are rethrown
      // unchecked.
      throw new VgnRuntimeException(ve);
    }
    return true;
  }

}
