package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IAsLocaleOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * A locale that content can be written in. Its id (also its content-management id) is computed
 * from language, country and variant: the Java locale string (language_COUNTRY_variant) padded
 * with zeros and ended with the type code of records, so the Java locale can be read back from
 * the id.
 */
public class AsLocale extends ExtensibleObject
{
  private static final String TYPE_CODE = "RCRD";

  private static final char PAD = '0';

  public AsLocale()
  {
    super(new AsLocaleData());
  }

  public static AsLocale newInstance() throws ApplicationException
  {
    return (AsLocale) ManagedObject.newInstance("AsLocale");
  }

  public static ObjectTypeRef getTypeObjectTypeRef()
  {
    return new ObjectTypeRef(AsObjectType.ASLOCALE_ID);
  }

  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = super.getObjectTypeRef();
    return ref != null ? ref : getTypeObjectTypeRef();
  }

  public AsLocaleData getData()
  {
    return (AsLocaleData) getBaseData();
  }

  public AsLocaleRef getManagedObjectRef() throws ApplicationException
  {
    String id = getData().getLocaleId();
    return id == null ? null : new AsLocaleRef(id);
  }

  /**
   * A single key holding the locale id, the key of the locale's record source; null while it is not set.
   */
  public AttributeData[] getPrimaryKeys() throws ApplicationException
  {
    String id = getData().getLocaleId();
    return id == null ? null : new AttributeData[] { new AttributeData((AppObjectId) null, id, getObjectTypeRef()) };
  }

  public boolean isNew()
  {
    return getData().getLocaleId() == null;
  }

  public Locale getJavaLocale()
  {
    AsLocaleData d = getData();
    return new Locale(nz(d.getLanguage()), nz(d.getCountry()), nz(d.getVariant()));
  }

  /**
   * The stored name; a new locale's is its name shown in itself (stored as its name when it is created).
   */
  public String getName() throws ApplicationException
  {
    String name = super.getName();
    return name != null ? name : getJavaLocale().getDisplayName(getJavaLocale());
  }

  /**
   * The name of this locale as shown in the given locale; its own name without one.
   */
  public String getName(AsLocaleRef displayLocale) throws ApplicationException
  {
    return displayLocale == null ? getName() : getJavaLocale().getDisplayName(displayLocale.getJavaLocale());
  }

  /**
   * The locale code: language, country and variant joined by '-' (hyphenated) or '_'.
   */
  public String formatLocaleCode(boolean hyphenated)
  {
    AsLocaleData d = getData();
    String sep = hyphenated ? "-" : "_";
    StringBuilder code = new StringBuilder(nz(d.getLanguage()));
    if (d.getCountry() != null || d.getVariant() != null)
    {
      code.append(sep).append(nz(d.getCountry()));
    }
    if (d.getVariant() != null)
    {
      code.append(sep).append(d.getVariant());
    }
    return code.toString();
  }

  // ---------------------------------------------------------------- ids

  /**
   * The id of the locale with the given language, country and variant.
   */
  public static String calculateLocaleId(String language, String country, String variant)
  {
    language = normalizeLanguageCode(language);
    country = country == null ? "" : country.trim().toUpperCase(Locale.ENGLISH);
    variant = variant == null ? "" : variant;
    StringBuilder id = new StringBuilder(nz(language));
    if (country.length() > 0 || variant.length() > 0)
    {
      id.append('_').append(country);
    }
    if (variant.length() > 0)
    {
      id.append('_').append(variant);
    }
    int padded = GUID.ID_LENGTH - GUID.TYPE_CODE_LENGTH;
    if (id.length() > padded)
    {
      throw new IllegalArgumentException(id.toString());
    }
    while (id.length() < padded)
    {
      id.append(PAD);
    }
    return id.append(TYPE_CODE).toString();
  }

  /**
   * The id of the locale given by a locale string: language[_country[_variant]], '-' also
   * separating; null for none (a site with one language resolves no locale).
   */
  public static String calculateLocaleId(String localeCode)
  {
    if (localeCode == null)
    {
      return null;
    }
    Locale l = toLocale(localeCode);
    return calculateLocaleId(l.getLanguage(), l.getCountry(), l.getVariant());
  }

  /**
   * The Java locale of a locale id.
   */
  public static Locale calculateLocale(String localeId)
  {
    if (localeId == null)
    {
      return null;
    }
    String code = localeId.length() == GUID.ID_LENGTH ? localeId.substring(0, GUID.ID_LENGTH - GUID.TYPE_CODE_LENGTH) : localeId;
    int end = code.length();
    while (end > 0 && code.charAt(end - 1) == PAD)
    {
      end--;
    }
    return toLocale(code.substring(0, end));
  }

  /**
   * The Java locale of a BCP 47 language tag (en-US).
   */
  public static Locale forLanguageTag(String tag)
  {
    return Locale.forLanguageTag(tag);
  }

  /**
   * The language code as stored: trimmed, lower case; null for a blank code.
   */
  public static String normalizeLanguageCode(String language)
  {
    if (language == null)
    {
      return null;
    }
    language = language.trim();
    return language.length() == 0 ? null : language.toLowerCase(Locale.ENGLISH);
  }

  private static Locale toLocale(String code)
  {
    String[] parts = code.trim().split("[_-]", 3);
    return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
  }

  private static String nz(String s)
  {
    return s == null ? "" : s;
  }

  // ---------------------------------------------------------------- finders

  public static AsLocale findById(AsLocaleRef ref) throws ApplicationException, ValidationException
  {
    return (AsLocale) getLocalOps().findById(ref);
  }

  public static AsLocale findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    return (AsLocale) getLocalOps().findByContentManagementId(cmid);
  }

  public static AsLocale findByLocale(Locale locale, RequestParameters rp) throws ApplicationException, AuthorizationException, ValidationException
  {
    return (AsLocale) getLocalOps().findById(new AsLocaleRef(locale), rp);
  }

  public static AsLocale findByLocaleCode(String localeCode, RequestParameters rp) throws ApplicationException, ValidationException
  {
    return (AsLocale) getLocalOps().findById(new AsLocaleRef(calculateLocaleId(localeCode)), rp);
  }

  public static IPagingList findAll(RequestParameters rp) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().findAll(rp);
  }

  public static IPagingList findActive(RequestParameters rp) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().findActive(rp);
  }

  /**
   * Gives the locale the standard flag images of its country, on this object (a new locale too; the
   * ops call it on a stored one and commit it): the static files placed at
   * /LocaleFlagImages/{tiny,small}/COUNTRY.png (package LocaleFlagImages.zip). True when a path changed.
   */
  public boolean assignStandardFlagImages() throws ApplicationException, AuthorizationException, ValidationException
  {
    AsLocaleData d = getData();
    String tiny = standardFlagPath("tiny", d.getCountry());
    String small = standardFlagPath("small", d.getCountry());
    boolean changed = tiny != null && !tiny.equals(d.getFlagPathTiny()) || small != null && !small.equals(d.getFlagPathSmall());
    if (tiny != null) d.setFlagPathTiny(tiny);
    if (small != null) d.setFlagPathSmall(small);
    return changed;
  }

  private static String standardFlagPath(String size, String country) throws ApplicationException
  {
    String path = "/LocaleFlagImages/" + size + "/" + country + ".png";
    return country == null || StaticFile.findByPlacementPath(path) == null ? null : path;
  }

  protected Class getLogicInterface()
  {
    return IAsLocaleOps.class;
  }

  private static IAsLocaleOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IAsLocaleOps) OpsFactory.create(IAsLocaleOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(AsLocale.class, mo, e);
    }
  }
}
