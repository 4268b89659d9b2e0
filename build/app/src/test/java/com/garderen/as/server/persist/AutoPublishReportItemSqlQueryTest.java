package com.garderen.as.server.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AutoPublishReportItemDBQuery;
import com.garderen.as.client.common.AutoPublishReportItemProp;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.util.StringQueryOp;

import org.junit.Test;

/**
 * The where text that an auto-publish report query writes for a term on the object type display
 * name (AutoPublishReportItemWhereClause.checkItemObjectTypeDisplayName).
 */
public class AutoPublishReportItemSqlQueryTest
{
  @Test
  public void anObjectTypeDisplayNameTermComparesTheNameWithItsValue() throws Exception
  {
    final StringBuilder where = new StringBuilder();
    AutoPublishReportItemSqlQuery q = new AutoPublishReportItemSqlQuery(new AutoPublishReportItemDBQuery(), new RequestParameters())
    {
      protected void addWhereTerm(String whereStr)
      {
        where.append(whereStr);
      }
    };
    q.setWhereTerm(new WhereTerm(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, StringQueryOp.EQUAL, "Article"));

    String text = where.toString();
    assertTrue(text, text.startsWith("(select ot.displayName from "));
    assertTrue(text, text.endsWith(".objectTypeId) = ?"));
    assertEquals("Article", q.getQueryValues().get(0));
  }
}
