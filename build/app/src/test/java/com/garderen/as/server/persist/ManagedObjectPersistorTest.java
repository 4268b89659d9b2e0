package com.garderen.as.server.persist;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ReferenceMapBase;
import com.garderen.cms.server.dao.ReferenceMapRow;

/**
 * Primitive persistence of an object's reference rows, committed twice.
 */
public class ManagedObjectPersistorTest
{
   private static final String SCHEMA = "mopersistortest";
   private static final String MO_ID = "4b81abeb168e4005862455aa59681905af16RCRD";

   @Test
   public void anAdhocReferenceRemovedBeforeTheNextCommitIsNotWrittenAgain() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA;
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         Environ env = new Environ();
         env.initOther(conn);
         ReferenceMapBase.install(env);

         SiteBusiness mo = new SiteBusiness();
         ManagedObjectMapData map = new ManagedObjectMapData();
         ObjectOpener.setMap(mo, map);
         map.getMetaData().setContentManagementId(new ManagedObjectVCMRef(MO_ID));
         map.getMetaData().setObjectTypeId(SiteBusiness.getTypeObjectTypeRef());
         List<ReferenceMapRow> computed = new ArrayList<ReferenceMapRow>();
         computed.add(row("computed", "D", "111111111111111111111111111111111111RCRD"));
         map.getMetaData().setOutOfBoxValue("ManagedObjectMetaData.computedReferences", computed);
         AdhocMoReferenceInstance adhoc = new AdhocMoReferenceInstance();
         adhoc.setReferenceName("adhoc");
         adhoc.setReferentId(new ManagedObjectVCMRef("222222222222222222222222222222222222RCRD"));
         ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", adhoc, new ManagedObjectVCMRef(MO_ID));
         mo.addAdhocReference(adhoc);
         mo.init();
         mo.getPersistenceParameters().setUsePrimitivePersistence(true);

         ManagedObjectPersistor persistor = new ManagedObjectPersistor();
         persistor.updateObjectData(env, mo);
         assertEquals("adhoc,computed", names(st));

         mo.removeAdhocReference("adhoc", adhoc.getReferentId());
         persistor.updateObjectData(env, mo);
         assertEquals("computed", names(st));
      }
   }

   private static ReferenceMapRow row(String name, String type, String referentId)
   {
      ReferenceMapRow row = new ReferenceMapRow();
      row.setReferrerId(new ObjectId(MO_ID));
      row.setReferentId(new ObjectId(referentId));
      row.setReferenceName(name);
      row.setType(type);
      row.setPublishPolicy("weak");
      row.setUnpublishPolicy("none");
      return row;
   }

   private static String names(Statement st) throws Exception
   {
      StringBuilder names = new StringBuilder();
      try (ResultSet rs = st.executeQuery("SELECT referenceName FROM vgnReferenceMap ORDER BY referenceName"))
      {
         while (rs.next())
         {
            names.append(names.length() == 0 ? "" : ",").append(rs.getString(1));
         }
      }
      return names.toString();
   }
}
