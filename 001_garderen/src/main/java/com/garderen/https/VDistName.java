package com.garderen.https;

import com.rsa.certj.cert.X500Name;

import java.io.Serializable;

/**
 * A distinguished name split into its usual fields (common name, organizational unit,
 * organization, locality, state, country, e-mail). An empty field matches anything.
 */
public class VDistName implements Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  private static final String[] TYPES = { "CN", "OU", "O", "L", "ST", "C", "EMAILADDRESS" };

  private String[] fields = new String[TYPES.length];

  public VDistName() {
  }

  public VDistName(X500Name name) {
    for (int i = 0; i < TYPES.length; i++) {
      fields[i] = name.getAttribute(TYPES[i]);
    }
  }

  public String getCommonName() { return fields[0]; }
  public void setCommonName(String value) { fields[0] = value; }

  public String getOrgUnit() { return fields[1]; }
  public void setOrgUnit(String value) { fields[1] = value; }

  public String getOrganization() { return fields[2]; }
  public void setOrganization(String value) { fields[2] = value; }

  public String getLocality() { return fields[3]; }
  public void setLocality(String value) { fields[3] = value; }

  public String getState() { return fields[4]; }
  public void setState(String value) { fields[4] = value; }

  public String getCountry() { return fields[5]; }
  public void setCountry(String value) { fields[5] = value; }

  public String getEmail() { return fields[6]; }
  public void setEmail(String value) { fields[6] = value; }

  /**
   * Whether every field set here (not empty) equals, ignoring case, the same field of that name.
   */
  public boolean matchesNonEmptyFields(VDistName that) {
    for (int i = 0; i < TYPES.length; i++) {
      if (fields[i] != null && fields[i].length() > 0 && !fields[i].equalsIgnoreCase(that.fields[i])) {
        return false;
      }
    }
    return true;
  }

  public Object clone() throws CloneNotSupportedException {
    VDistName copy = (VDistName) super.clone();
    copy.fields = fields.clone();
    return copy;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < TYPES.length; i++) {
      if (fields[i] != null && fields[i].length() > 0) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(TYPES[i]).append('=').append(fields[i]);
      }
    }
    return sb.toString();
  }
}
