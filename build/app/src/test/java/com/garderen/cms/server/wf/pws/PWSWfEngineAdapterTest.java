package com.garderen.cms.server.wf.pws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.cms.config.component.CMSComponent;

import java.io.StringWriter;

import org.junit.Test;

public class PWSWfEngineAdapterTest
{
   @Test
   public void gatewayUrlTakesServletEngineHostAndPort() throws Exception
   {
      CMSComponent comp = new CMSComponent("/test/cms", null)
      {
         public String getHost() { return "cmshost"; }
         public String getServletEngineHost() { return "webhost"; }
         public int getServletEnginePort() { return 8080; }
      };
      String xml = "<program url=\"http://localhost:%PORT%/cmsgateway\"/>";
      assertEquals("<program url=\"http://webhost:8080/cmsgateway\"/>", PWSWfEngineAdapter.updateXmlDef(comp, xml));
   }

   @Test
   public void internalProgramGetsPasswordInEmptyElement() throws Exception
   {
      PWSProgImplXMLDoc doc = new PWSProgImplXMLDoc("<EJBServiceDef><EJBServerPassword></EJBServerPassword></EJBServiceDef>", null, null);
      doc.updateXMLForInternalProgram("t3", "system", "secret");
      StringWriter out = new StringWriter();
      doc.writeParsedXML(out);
      assertTrue(out.toString(), out.toString().contains("<EJBServerPassword>secret</EJBServerPassword>"));
   }
}
