/*
 * Index entry kept as a raw HashMap. Typed getters read the content string and three nested
 * HashMaps under four fixed string keys. A per-item flag, true by default, is stored separately
 * from the map.
 */
package com.garderen.as.server.pluggable.search;

import java.util.HashMap;

public class SearchIndexItem extends HashMap {
  public static final String STATIC_FILE_REFS = "STATIC_FILE_REFS";
  public static final String LOB_ATTRIBUTE_REFS = "LOB_ATTRIBUTE_REFS";
  public static final String LOB_CONTENT = "LOB_CONTENT";
  public static final String MGMT_PLUS_USER_ATTRIBS = "MGMT_PLUS_USER_ATTRIBS";
  /**
   * Held per instance, so setIsContentInstance on one item changes only what that item reports.
   */
  public boolean IsContentInstance = true;

  /**
   * Casts without a check, so a value of another type under the key throws ClassCastException; a
   * missing key gives null.
   */
  public String getContent() {
    return ((String)this.get("LOB_CONTENT"));
  }

  public HashMap getStaticFileRefs() {
    return ((HashMap)this.get("STATIC_FILE_REFS"));
  }

  public HashMap getLobAttributes() {
    return ((HashMap)this.get("LOB_ATTRIBUTE_REFS"));
  }

  public HashMap getMgmtPlusUserAttributes() {
    return ((HashMap)this.get("MGMT_PLUS_USER_ATTRIBS"));
  }

  /**
   * Stored as a field, not a map entry, so copying or iterating the map does not carry this flag.
   */
  public boolean IsContentInstance() {
    return IsContentInstance;
  }

  public void setIsContentInstance(boolean value) {
    IsContentInstance = value;
  }
}
