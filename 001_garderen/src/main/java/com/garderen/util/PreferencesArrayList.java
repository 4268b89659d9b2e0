package com.garderen.util;

import java.util.ArrayList;
import java.util.prefs.Preferences;

/**
 * A list of strings stored on a Preferences node under indexed keys.
 * 
 */
public class PreferencesArrayList extends ArrayList
{
  /**
   * Storage layout: "<keyBase>.length" holds the count and "<keyBase>.0" through
   * "<keyBase>.(count-1)" hold the values, e.g. "recent.length" and "recent.0".
   */
  public static final String KEY_DELIM = ".";

  public static final String LENGTH_EXT = KEY_DELIM + "length";

  private Preferences node_;
  private String keyBase_;
  private int origLength_;

  /**
   * public constructor
   * 
   * @param node
   *          Preferences node corresponding to a single user
   * @param keyBase
   *          attribute name corresponding to data list on specified preferences node
   */
  public PreferencesArrayList(Preferences node, String keyBase)
  {
    node_ = node;
    keyBase_ = keyBase;
    origLength_ = node_.getInt(keyBase_ + LENGTH_EXT, 0);

    for (int i = 0; i < origLength_; ++i)
    {
      // An index key missing from the node loads as "".
      add(node_.get(keyBase_ + KEY_DELIM + i, ""));
    }
  }

  /**
   * Update the Preferences node with changes to this data list.
   * <p>
   * Updates the preferences to be the same as the data list. If some elements were <code>remove</code>d, those
   * values will be <code>remove</code>d from the Preferences node. If some elements were changed (or added),
   * those values will be replaced (or added).
   */
  public void flush()
  {
    int length = size();

    for (int i = 0; i < length; ++i)
    {
      // Elements are stored by their toString value.
      node_.put(keyBase_ + KEY_DELIM + i, get(i).toString());
    }

    // Deletes keys from the new size up to the length read at construction, e.g. 5 loaded and 3
    // kept removes ".3" and ".4".
    for (int i = length; i < origLength_; ++i)
    {
      node_.remove(keyBase_ + KEY_DELIM + i);
    }

    // The count is written after the elements.
    node_.putInt(keyBase_ + LENGTH_EXT, length);
  }
}
