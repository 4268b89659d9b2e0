/*
 * Hands out counter values for an object and index pair. It reads the stored value, returns it,
 * and writes back the value plus one, inserting a row when none exists yet.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class CMSObjectNextIdDao extends CMSObjectNextIdBase {

  /**
   * A counter index value of 0 that callers can pass as argNextIdIndex.
   */
  public static int HISTORY_INDEX = 0;

   /**
    * The read and the later write are separate statements on the environment's connection, so two
    * calls in one transaction see each other's writes.
    */
   public static int getNextId( EnvironBase env, ObjectId argObject, int argNextIdIndex)
	   throws SQLException
   {
      CMSObjectNextIdRow row = new CMSObjectNextIdRow( );
      row.setObject( argObject );
      row.setNextIdIndex( argNextIdIndex );
      int result = CMSObjectNextIdBase.getNextId( env, argObject, argNextIdIndex);
      if (result == -1) { // create new entry 
          // A missing entry starts the sequence: this call returns 1 and inserts 2 as the next
          // value.
          result = 1;
          row.setNextIdValue( result + 1 );
          CMSObjectNextIdBase.insert(env, row);
      } else {
          // For example, a stored 5 is returned, and 6 is written back through updateByPrimaryKey,
          // which sets only nextIdValue.
          row.setNextIdValue( result +1 );
          CMSObjectNextIdBase.updateByPrimaryKey(env, row );
      }
      return result;
   }
}
