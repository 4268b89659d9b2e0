package com.garderen.ext.templating.cache;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Caching settings of a site, template, page format or region: how long rendered output may be
 * kept (TTL) and whether a stale page may be returned while it is rendered again.
 */
public class CachingDetail implements Serializable
{
  private static final long serialVersionUID = 1L;

  private TTL ttl;
  private String stalePageReturnPolicy;
  private Locale locale;

  public TTL getTtl() { return ttl; }
  public void setTtl(TTL ttl) { this.ttl = ttl; }
  public String getStalePageReturnPolicy() { return stalePageReturnPolicy; }
  public void setStalePageReturnPolicy(String policy) { stalePageReturnPolicy = policy; }
  public Locale getLocale() { return locale; }
  public void setLocale(Locale locale) { this.locale = locale; }

  /** The TTL in milliseconds, or null when no TTL is set. */
  public Long getTtlMilliSecs()
  {
    return ttl == null || ttl.getTtlValue() == null ? null : Long.valueOf(ttl.toMillis());
  }

  /**
   * A time to live: a value and the number of milliseconds one unit of it lasts (so the value
   * "-1" or "0" with units 1 stays -1 or 0). Stored as XML, e.g. &lt;ttl value="5" units="60000"/&gt;.
   */
  public static class TTL implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private static final Pattern XML = Pattern.compile("<ttl\\s+value=\"([^\"]*)\"\\s+units=\"(-?\\d+)\"\\s*/>");

    private final String ttlValue;
    private final int units;

    public TTL(String ttlValue, int units)
    {
      this.ttlValue = ttlValue;
      this.units = units;
    }

    public String getTtlValue() { return ttlValue; }
    public int getUnits() { return units; }

    /** The TTL in milliseconds, as a decimal string. */
    public String toMillis()
    {
      return Long.toString(Long.parseLong(ttlValue.trim()) * units);
    }

    public String toXML()
    {
      return "<ttl value=\"" + (ttlValue == null ? "" : ttlValue) + "\" units=\"" + units + "\"/>";
    }

    /** Reads a TTL written by toXML; null for null or empty text. */
    public static TTL createFromXML(String xml)
    {
      if (xml == null || xml.trim().length() == 0)
        return null;
      Matcher m = XML.matcher(xml.trim());
      if (!m.matches())
        throw new IllegalArgumentException("Not a TTL: " + xml);
      return new TTL(m.group(1).length() == 0 ? null : m.group(1), Integer.parseInt(m.group(2)));
    }
  }
}
