package com.garderen.as.server.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileProp;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.util.StringQueryOp;

import org.junit.Test;

/**
 * The where text that a static file query writes for a term on the file source name
 * (StaticFileWhereClause.checkFileSourceName).
 */
public class StaticFileSqlQueryTest
{
  @Test
  public void aFileSourceNameTermComparesTheNameWithItsValue() throws Exception
  {
    final StringBuilder where = new StringBuilder();
    StaticFileSqlQuery q = new StaticFileSqlQuery(new StaticFileDBQuery(), new RequestParameters())
    {
      protected void addWhereTerm(String whereStr)
      {
        where.append(whereStr);
      }
    };
    q.setWhereTerm(new WhereTerm(StaticFileProp.FILE_SOURCE_NAME, StringQueryOp.EQUAL, "VCM Default File Source"));

    String text = where.toString();
    assertTrue(text, text.startsWith("(select co.name from "));
    assertTrue(text, text.endsWith(".fileSourceId) = ?"));
    assertEquals("VCM Default File Source", q.getQueryValues().get(0));
  }
}
