package com.garderen.install.api.current;

/**
 * A directory search of an LDAP authenticator: base DN, scope and filter.
 */
public class SearchCriteria
{
  private String dn;
  private String scope;
  private String searchFilter;

  public String getDn() { return dn; }
  public void setDn(String dn) { this.dn = dn; }
  public String getScope() { return scope; }
  public void setScope(String scope) { this.scope = scope; }
  public String getSearchFilter() { return searchFilter; }
  public void setSearchFilter(String searchFilter) { this.searchFilter = searchFilter; }
}
