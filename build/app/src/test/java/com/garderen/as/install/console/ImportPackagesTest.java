package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ActionInputs;
import com.garderen.as.client.javabean.ActionOptions;
import com.garderen.as.client.javabean.AsynchronousActionOptions;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.PageWidgetOptions;
import com.garderen.as.client.javabean.SetPublishDateActionOptions;
import com.garderen.as.client.javabean.TranslationActionOptions;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.cms.server.wf.pws.PWSWfDefinition;

/**
 * The import packages of ContentTypesInit, ObjectLabelInit, AsLocaleInit and WorkflowInit (001_garderen/src/main/imports), as the
 * import reads them: ContentTypes holds a type for every capability ContentTypeCapabilitiesInit gives
 * the roles (a content type's capabilities are its name in upper case with _READ, _WRITE, _DELETE),
 * with the ids the javabeans fix; ObjectLabels holds the four domains of ObjectLabelDomain, which are
 * found by their id again once stored (a reference read from a stored label's map is the reference
 * by its id).
 */
public class ImportPackagesTest
{
	private static final File IMPORTS = new File("../../001_garderen/src/main/imports");

	@Test
	public void contentTypesGiveTheCapabilitiesOfTheRoles() throws Exception
	{
		NodeList types = body("ContentTypes").getElementsByTagName("contentType");
		Set<Capability> made = new HashSet<Capability>();
		Map<String, String> ids = new HashMap<String, String>();
		for (int i = 0; i < types.getLength(); i++)
		{
			Element type = (Element) types.item(i);
			ContentType ct = new ContentType();
			ct.getData().setName(text(type, "name"));
			for (Capability c : CapabilityDefinition.getObjectTypeCapabilities(ct))
			{
				made.add(c);
			}
			ids.put(text(type, "name"), type.getAttribute("mgmtId"));
		}
		Method actionInputs = RolesInit.class.getDeclaredMethod("getActionInputsCapabilities");
		actionInputs.setAccessible(true);
		Set<Capability> given = new HashSet<Capability>();
		for (Capability c : (Capability[]) actionInputs.invoke(null))
		{
			given.add(c);
		}
		for (Capability c : RolesInit.getInlineLinkCapabilities())
		{
			given.add(c);
		}
		given.removeAll(made);
		assertTrue("capabilities no type of the package makes: " + given, given.isEmpty());

		assertEquals(ActionInputs.getContentTypeRef().getId(), ids.get(ActionInputs.CONTENT_TYPE_NAME));
		assertEquals(ActionOptions.CONTENT_TYPE_REF.getId(), ids.get(ActionOptions.CONTENT_TYPE_NAME));
		assertEquals(AsynchronousActionOptions.CONTENT_TYPE_REF.getId(), ids.get(AsynchronousActionOptions.CONTENT_TYPE_NAME));
		assertEquals(PageWidgetOptions.CONTENT_TYPE_REF.getId(), ids.get(PageWidgetOptions.CONTENT_TYPE_NAME));
		assertEquals(SetPublishDateActionOptions.CONTENT_TYPE_REF.getId(), ids.get(SetPublishDateActionOptions.CONTENT_TYPE_NAME));
		assertEquals(TranslationActionOptions.CONTENT_TYPE_REF.getId(), ids.get(TranslationActionOptions.CONTENT_TYPE_NAME));
	}

	@Test
	public void objectLabelsHoldTheDomainsFoundByTheirIds() throws Exception
	{
		NodeList labels = body("ObjectLabels").getElementsByTagName("objectLabel");
		Map<String, String> domains = new HashMap<String, String>();
		for (int i = 0; i < labels.getLength(); i++)
		{
			Element label = (Element) labels.item(i);
			String id = label.getAttribute("vcmId");
			assertEquals(id, text(label, "domainLabelId"));
			assertEquals("", text(label, "parentLabelId"));
			assertEquals(DomainLabel.class.getName(), text(label, "aspectName"));
			domains.put(id, text(label, "name"));
		}
		for (ObjectLabelDomain d : new ObjectLabelDomain[] { ObjectLabelDomain.SYSTEM, ObjectLabelDomain.PERSONAL,
			ObjectLabelDomain.INTERNAL, ObjectLabelDomain.PUBLIC })
		{
			assertEquals(d.getDomainName(), domains.remove(d.getObjectLabelRef().getId()));
		}
		assertTrue(domains.isEmpty());

		// a stored label's map: its id as the string key, the integer key columns 0
		ManagedObjectMapData map = new ManagedObjectMapData();
		map.setMetaData(new ManagedObjectMetaData());
		map.getMetaData().setObjectTypeId(new ObjectTypeRef("OBJECTLABEL0000000000000000000000000TYPE"));
		map.setKeyString1(ObjectLabelDomain.PUBLIC_ID);
		map.setKeyInt1(0);
		map.setKeyInt2(0);
		ObjectLabelRef stored = new ObjectLabelRef();
		stored.setMap(map);
		assertEquals(ObjectLabelDomain.PUBLIC.getObjectLabelRef(), stored);
	}

	/** LocaleFlagImages: a tiny and a small flag of each enabled locale's country, where AsLocale looks them up. */
	@Test
	public void localeFlagImagesPlaceTheFlagsWhereTheLocalesLookThemUp() throws Exception
	{
		NodeList files = body("LocaleFlagImages").getElementsByTagNameNS("*", "importStaticFile");
		assertEquals(18, files.getLength());
		for (int i = 0; i < files.getLength(); i++)
		{
			String path = text((Element) files.item(i), "placementPath");
			assertTrue(path, path.matches("/LocaleFlagImages/(tiny|small)/(US|DE|ES|FR|IT|JP|BR|RU|CN)\\.png"));
		}
	}

	/**
	 * workflows and programs (WorkflowInit): the definitions WfEngine's schedules and WorkflowInit name, in the
	 * definitions project, as the engine gets them (translated as importDefinition translates them); the
	 * scheduled purge's inputs those initializeSchedules gives; each program an activity runs is in programs,
	 * its inputs the method's arguments.
	 */
	@Test
	public void workflowsHoldTheHandlersAndProgramsWhatTheyRun() throws Exception
	{
		Map<String, Set<String>> programs = new HashMap<String, Set<String>>();
		NodeList tasks = body("programs").getElementsByTagNameNS("*", "importProgramTask");
		for (int i = 0; i < tasks.getLength(); i++)
		{
			Element def = contents((Element) tasks.item(i), "programs");
			String name = text(def, "interfaceName");
			assertEquals("/System/vgnworkflow/programs/" + name, text((Element) tasks.item(i), "projectPath"));
			Set<String> args = new HashSet<String>();
			NodeList arg = def.getElementsByTagName("argumentName");
			for (int j = 0; j < arg.getLength(); j++)
			{
				args.add(arg.item(j).getTextContent());
			}
			programs.put(name, args);
		}
		Map<String, Element> defs = new HashMap<String, Element>();
		NodeList wfs = body("workflows").getElementsByTagNameNS("*", "importWorkflow");
		for (int i = 0; i < wfs.getLength(); i++)
		{
			Element wf = (Element) wfs.item(i);
			String path = text(wf, "projectPath");
			String name = path.substring(WfEngine.WFIMPORTPROJDEFS.length() + 1);
			assertEquals(WfEngine.WFIMPORTPROJDEFS + "/" + name, path);
			String xpdl = new String(Files.readAllBytes(new File(IMPORTS, "workflows/" + ((Element) wf.getElementsByTagNameNS("*",
				"contents").item(0)).getAttribute("entry")).toPath()), "UTF-8");
			StringWriter pws = new StringWriter();
			new PWSWfDefinition(xpdl, "localhost", "0", path, new ObjectId(((Element) wf.getElementsByTagNameNS("*", "workflow")
				.item(0)).getAttribute("vcmId")), false).writeTranslatedProcessDef(pws);
			defs.put(name, parse(new InputSource(new StringReader(pws.toString()))));
		}
		assertEquals(new HashSet<String>(Arrays.asList(WfEngine.DEFAULT_PURGE_HANDLER_NAME, WfEngine.SCHEDOP_PURGE_HANDLER_NAME,
			WorkflowInit.DEFAULT_ESCALATION_HANDLER_NAME,
			PublishingComponent.DEFAULT_PUBLISHING_DEFAULT_WORKFLOW)), defs.keySet());
		for (Element def : defs.values())
		{
			NodeList activities = def.getElementsByTagName("program-activity");
			for (int i = 0; i < activities.getLength(); i++)
			{
				Element a = (Element) activities.item(i);
				String program = text(a, "program");
				if (program.contains("::"))
					continue; // a manual task, carried by the definition itself
				assertTrue(program, programs.containsKey(program));
				NodeList mapped = a.getElementsByTagName("implementation-mapping");
				for (int j = 0; j < mapped.getLength(); j++)
				{
					assertTrue(program + " " + mapped.item(j).getTextContent(), programs.get(program).contains(mapped.item(j).getTextContent()));
				}
			}
		}
		Set<String> inputs = new HashSet<String>();
		NodeList in = ((Element) defs.get(WfEngine.SCHEDOP_PURGE_HANDLER_NAME).getElementsByTagName("inputs").item(0))
			.getElementsByTagName("input");
		for (int i = 0; i < in.getLength(); i++)
		{
			Element input = (Element) in.item(i);
			assertEquals("INTEGER", ((Element) input.getElementsByTagName("property").item(0)).getAttribute("value"));
			inputs.add(input.getAttribute("name"));
		}
		assertEquals(new HashSet<String>(Arrays.asList("PurgeInterval", "PurgeIntervalType")), inputs);
	}

	/** The XML of an object's contents entry. */
	private static Element contents(Element object, String pkg) throws Exception
	{
		String entry = ((Element) object.getElementsByTagNameNS("*", "contents").item(0)).getAttribute("entry");
		return parse(new InputSource(new File(IMPORTS, pkg + "/" + entry).toURI().toString()));
	}

	private static Element parse(InputSource in) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(in).getDocumentElement();
	}

	/** The package body, from the package zipped as the server's build zips it and taken as the import takes it. */
	private static Element body(String pkg) throws Exception
	{
		File zip = Files.createTempFile(pkg, ".zip").toFile();
		zip.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			for (File f : new File(IMPORTS, pkg).listFiles())
			{
				out.putNextEntry(new ZipEntry(f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
			}
		}
		new PkgFile(zip, true);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new File(IMPORTS, pkg + "/packageBody.xml")).getDocumentElement();
	}

	private static String text(Element e, String tag)
	{
		return e.getElementsByTagNameNS("*", tag).item(0).getTextContent();
	}
}
