/*
 * Models a shortcut feature whose ShortcutType, fixed at construction, names the kind of target,
 * with a data string and an optional data type. validate requires data, and toAttributeMap writes
 * data and data type, plus the data again under the link key for URL shortcuts. The static finders
 * delegate to the inherited select and find with FeatureType.SHORTCUT, and queryShortcutContent
 * hands a query to the operations object returned by getOps.
 */
package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a Shortcut feature instance.
 */
public class Shortcut
  extends ProductivityFeature {

  private static final long serialVersionUID = -6099750170958468846L;

  public static final String DATA_ATTRIBUTE = "data";
  public static final String DATATYPE_ATTRIBUTE = "dataType";
  public static final String LINK_ATTRIBUTE = "link";

  /**
   * Each constant carries the string it prints as; get maps that string back and returns null for
   * any string that matches no constant.
   */
  public static enum ShortcutType {
    CONTENTITEM("ContentInstance"),
    STATICFILE("StaticFile"),
    CHANNEL("Channel"),
    PROJECT("Project"),
    CATEGORY("Category"),
    URL("Web");

    private String typeStr_;
    /**
     * Declared after the constants and filled in the static block, because enum constructors run
     * before static fields are set.
     */
    private static Map<String, ShortcutType> map_ = new HashMap<String, ShortcutType>();

    static {
      for (ShortcutType comp : EnumSet.allOf(ShortcutType.class)) {
        map_.put(comp.typeStr_, comp);
      }
    }

    ShortcutType(String typeStr) {
      typeStr_ = typeStr;
    }

    public static ShortcutType get(String typeStr) {
      return map_.get(typeStr);
    }

    public String toString() {
      return typeStr_;
    }
  }

  /**
   * Set only by the constructors and never checked for null; toAttributeMap compares it against
   * URL, so a null type just gets no link entry.
   */
  private ShortcutType type;
  private String data;
  /**
   * Protected, so subclasses in this package tree can set it directly; a null value is written to
   * the map as an empty string.
   */
  protected String dataType;

  public FeatureType getType() {
    return FeatureType.SHORTCUT;
  }

  public Shortcut(ShortcutType type) {
    this.type = type;
  }

  public Shortcut(ShortcutType type,
                  String id,
                  String owner) {
    super(id,
          owner);
    this.type = type;
  }

  /**
   *
   * @return the shortcut type
   */
  public ShortcutType getShortcutType() {
    return type;
  }

  /**
   * @return the shortcut data
   */
  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = notNull(data,
                        "data");
  }

  /**
   *
   * @return the data type
   */
  public String getDataType() {
    return dataType;
  }

  /**
   *
   * @param dataType the data type
   */
  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  protected void validate()
      throws ValidationException {
    super.validate();

    // data is the only field this class requires; dataType may stay null.
    validateNotNull(getData(),
                    "data");
  }

  public Map<String, Object> toAttributeMap() {
    Map<String, Object> attributes = super.toAttributeMap();

    attributes.put(DATA_ATTRIBUTE,
                   getData());

    String dataType = getDataType();
    // Puts an empty string instead of null so the key is always present with a string value.
    attributes.put(DATATYPE_ATTRIBUTE,
                   dataType != null ? dataType : "");

    // URL shortcuts also expose their data as the link
    if (ShortcutType.URL.equals(getShortcutType())) {
      // For a URL shortcut with data d, both the data and link keys hold d; other types get no
      // link key at all.
      attributes.put(LINK_ATTRIBUTE,
                     getData());
    }

    return attributes;
  }

  /**
   * @return all Shortcuts
   */
  public static Set<Shortcut> findAll()
      throws AuthorizationException,
             ValidationException,
             ApplicationException {
    return select(FeatureType.SHORTCUT,
                  null);
  }

  /**
   * @param id The ID of the Shortcut to retrieve.
   * @return the specified Shortcut
   */
  public static Shortcut find(String id)
      throws AuthorizationException,
             ValidationException,
             ApplicationException {
    return (Shortcut) find(FeatureType.SHORTCUT,
                           id);
  }

  /**
   * Return query results for shortcut resolution.
   *
   * @param query The query that includes the query statement.
   * @param params The requests parameters.
   * @param otRef the type.
   * @return list of content
   * @throws ValidationException the exception.
   */
  public static List queryShortcutContent(Query query,
                                          AsObjectRequestParameters params,
                                          ObjectTypeRef otRef)
      throws ApplicationException,
             AuthorizationException,
             ValidationException {
    // Delegates to the operations object from getOps and returns its list unchanged.
    return getOps().queryShortcutContent(query,
                                         params,
                                         otRef);
  }

}
