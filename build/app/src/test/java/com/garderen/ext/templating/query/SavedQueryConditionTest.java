package com.garderen.ext.templating.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.WhereClause;
import com.garderen.ext.templating.util.SysUtil;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

public class SavedQueryConditionTest
{
  /** The templating settings, none set: a query does not match null values. */
  @BeforeClass
  public static void noTemplatingSettings()
  {
    SysUtil.setProperties(new Properties());
  }

  private static QueryContext context(final String attrName, final Object value)
  {
    return new QueryContext()
    {
      public Object getAttr(String name) throws AttrNotFoundException
      {
        if (!name.equals(attrName))
          throw new AttrNotFoundException(name);
        return value;
      }

      public void addRenderingDependency(String dependency)
      {
      }

      public void addRegionDependencies(List regionDependencies)
      {
      }
    };
  }

  @Test
  public void anAlternativeThatIsFalseInThisContextLeavesTheOthers() throws Exception
  {
    // (color = red AND mode = edit) OR color = blue, with mode = view
    Element where = new DOMParser().parse(new StringReader("<where><or>"
        + "<and><eq><term type=\"field\">user.color</term><term type=\"constant\">red</term></eq>"
        + "<eq><term type=\"context\">mode</term><term type=\"constant\">edit</term></eq></and>"
        + "<eq><term type=\"field\">user.color</term><term type=\"constant\">blue</term></eq>"
        + "</or></where>")).getDocumentElement();
    SavedQueryCondition.AndOrCondition condition = (SavedQueryCondition.AndOrCondition) SavedQueryCondition
        .createFromWhereElem(where);

    WhereClause clause = condition.getRootWhereClause(new ManagedObjectDBQuery(), context("mode", "view"), null,
        new SavedQuery.DependencyInfo("ManagedObject"));
    assertNotNull(clause);
    assertEquals(1, clause.getTermList().size());
  }

  @Test
  public void aLabelNotEqualToAConstantIsBuiltAgainFromItsCache() throws Exception
  {
    Element where = new DOMParser().parse(new StringReader("<where>"
        + "<neq><term type=\"field\">system.ObjectLabelId</term><term type=\"constant\">L1</term></neq>"
        + "</where>")).getDocumentElement();
    SavedQueryCondition condition = SavedQueryCondition.createFromWhereElem(where);
    condition.getRootWhereClause(new ManagedObjectDBQuery(), null, null, new SavedQuery.DependencyInfo("ManagedObject"));

    SavedQuery.DependencyInfo depInfo = new SavedQuery.DependencyInfo("ManagedObject");
    assertNotNull(condition.getRootWhereClause(new ManagedObjectDBQuery(), null, null, depInfo));
    assertEquals(Collections.singleton("L1"), depInfo.getLabelIds());
  }
}
