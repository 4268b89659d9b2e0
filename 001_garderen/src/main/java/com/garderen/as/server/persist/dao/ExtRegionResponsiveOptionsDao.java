/*
 * Answers whether a site has any container-region association whose option id is one of the values
 * of a given responsive-options object. The subquery goes from the options object, found through
 * vgnAsMoMap by record id, to its groups and then to their values. The outer query counts
 * CONTAINERREGIONID entries for the site that match. The caller's environment supplies the
 * connection and keeps ownership of it; only the statement and result set are closed here.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Simple representation of row in table VGNEXTREGIONRESPONSIVEOPTASSOC
 */
public class ExtRegionResponsiveOptionsDao {

   public static final String TABLE_NAME = "VGNEXTREGIONRESPONSIVEOPTASSOC";
   public static final String COL_SITEID = "SITEID";
   public static final String COL_OPTIONID = "OPTIONID";
   public static final String COL_REGIONID = "CONTAINERREGIONID";

   public static boolean existsWithResponsiveOptions(EnvironBase env, ManagedObjectVCMRef siteVCMRef, ManagedObjectVCMRef responsiveOptionsId)
           throws SQLException {
      // A null site or options reference gives false, and no statement is prepared.
      if (siteVCMRef != null && responsiveOptionsId != null) {
         String SQL = "select distinct count("+COL_REGIONID+") from "+TABLE_NAME+" where "+COL_SITEID+"=? and "+COL_OPTIONID+" in " +
                    "(select a3."+ExtResponsiveOptionsValueDao.COL_ID+" from "+ExtResponsiveOptionsDao.TABLE_NAME+ " a1, "+ExtResponsiveOptionsGroupDao.TABLE_NAME+ " a2, "+ExtResponsiveOptionsValueDao.TABLE_NAME+" a3, vgnAsMoMap map " +
                    " where  a1."+ExtResponsiveOptionsDao.COL_ID+"=map.keyString1 and a2."+ExtResponsiveOptionsGroupDao.COL_OPTIONSID+"= a1."+ExtResponsiveOptionsDao.COL_ID+" and a3."+ExtResponsiveOptionsValueDao.COL_GROUPID+"= a2."+ExtResponsiveOptionsGroupDao.COL_ID+" and map.recordId=?)";

         Connection conn = env.getConnection();
         PreparedStatement stmt = null;
         ResultSet rs = null;

         try {
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1, siteVCMRef.getId());
            stmt.setString(2, responsiveOptionsId.getId());

            rs = stmt.executeQuery();
            int result = 0;
            // A single count row is read; the method returns true for any count of at least 1, for
            // example 3, and false for 0.
            if (rs.next())  {
               result = rs.getInt(1);
            }
            return result > 0;

         }   finally {
            if (rs != null) {
               try { rs.close(); } catch (SQLException ignore) { ; }
            }
            if (stmt != null) {
               try { stmt.close(); } catch (SQLException ignore) { ; }
            }
         }
      }
      return false;
   }

}
