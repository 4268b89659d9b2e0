// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds.datamodel;

import java.util.ArrayList;
import java.util.List;

/** The reply carrying a list of users. */
public class AggregateUsersResponse extends Response
{
  private List<User> values = new ArrayList<User>();

  public List<User> getValues()
  {
    return values;
  }

  public void setValues(List<User> values)
  {
    this.values = values;
  }
}
