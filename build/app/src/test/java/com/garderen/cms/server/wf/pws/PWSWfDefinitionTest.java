package com.garderen.cms.server.wf.pws;

import static org.junit.Assert.assertTrue;

import com.garderen.cms.client.common.ObjectId;

import java.io.StringWriter;

import org.junit.Test;

public class PWSWfDefinitionTest
{
   @Test
   public void untypedLiteralInputBesidePerformerInputTranslates() throws Exception
   {
      String xpdl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
         + "<Package Id=\"P\" Name=\"P\"><PackageHeader><XPDLVersion>1.0</XPDLVersion></PackageHeader><RedefinableHeader><Author>admin</Author></RedefinableHeader>"
         + "<WorkflowProcesses><WorkflowProcess Id=\"P\" Name=\"P\"><ProcessHeader><Description>d</Description></ProcessHeader>"
         + "<FormalParameters><FormalParameter Id=\"reviewer\" Mode=\"IN\">"
         + "<DataType><BasicType Type=\"PERFORMER\"/></DataType>"
         + "<ExtendedAttributes><ExtendedAttribute Name=\"vgnResourceSubType\" Value=\"HUMAN\"/></ExtendedAttributes>"
         + "</FormalParameter></FormalParameters>"
         + "<Activities><Activity Id=\"1\" Name=\"Review\"><Implementation><No/></Implementation><ExtendedAttributes>"
         + "<ExtendedAttribute Name=\"VgnActParam\" Value=\"IN\"><ExtendedAttribute Name=\"note\" Value=\"Literal\">hello</ExtendedAttribute></ExtendedAttribute>"
         + "<ExtendedAttribute Name=\"VgnActParam\" Value=\"IN\"><ExtendedAttribute Name=\"reviewer\" Value=\"FormalParameter\">reviewer</ExtendedAttribute></ExtendedAttribute>"
         + "</ExtendedAttributes></Activity></Activities>"
         + "</WorkflowProcess></WorkflowProcesses></Package>";
      StringWriter out = new StringWriter();
      new PWSWfDefinition(xpdl, "localhost", "18900", "P", new ObjectId("0123456789abcdef0123456789abcdef01234567"), false).writeTranslatedProcessDef(out);
      assertTrue(out.toString(), out.toString().contains("property-name=\"reviewer\""));
   }
}
