/*
 * Defines a closed set of object-kind constants, each tied to an int value, a display name, a
 * fixed id string and, for most kinds, a base class and sometimes a data class. Field initializers
 * create every constant first, then the static block fills lookup tables keyed by value,
 * upper-cased name, upper-cased id, class and class name; after that the tables are only read. The
 * getInstance overloads turn ints, strings, refs, managed objects and classes back into one of
 * these shared constants, falling back to UNDEFINED or CONTENTINSTANCE when nothing matches. A
 * subset of kinds marked by isMoType controls how getInstance(String) folds results and which ref
 * subclass newManagedObjectRefInstance creates. Separate tables translate built-in type names to
 * and from fixed RSID strings, and getRootProjectPath derives a repository path from a type name.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteBusinessRef;
import com.garderen.as.client.common.ref.SiteContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The constructor is private, so the constants below are the only instances, and readResolve keeps
 * it that way for deserialized values.
 */
public final class AsObjectType extends EnumObject implements ITranslatableConst {

	public static final int UNDEFINED_VAL = 0;
	public static final AsObjectType UNDEFINED = new AsObjectType(UNDEFINED_VAL);
	public static final String UNDEFINED_ID = "------------------------------------NULL";
	public static final String UNDEFINED_STR = "Undefined";
	/**
	 * Because ManagedObject.class is registered for UNDEFINED, getInstance(ManagedObject.class)
	 * returns UNDEFINED and UNDEFINED.getBaseClass() returns ManagedObject.
	 */
	public static final Class UNDEFINED_CLASS = ManagedObject.class;
	public static final String UNDEFINED_CLASSNAME = UNDEFINED_CLASS.getName();

	public static final int OBJECTTYPE_VAL = 1;
	public static final AsObjectType OBJECTTYPE = new AsObjectType(OBJECTTYPE_VAL);
	public static final String OBJECTTYPE_ID = "OBJECTTYPE00000000000000000000000000TYPE";
	public static final String OBJECTTYPE_STR = "ObjectType";
	public static final Class OBJECTTYPE_CLASS = ObjectType.class;
	public static final String OBJECTTYPE_CLASSNAME = OBJECTTYPE_CLASS.getName();
	public static final Class OBJECTTYPE_DATA_CLASS = ObjectTypeData.class;

	public static final int CONTENTTYPE_VAL = 2;
	public static final AsObjectType CONTENTTYPE = new AsObjectType(CONTENTTYPE_VAL);
	public static final String CONTENTTYPE_ID = "CONTENTTYPE0000000000000000000000000TYPE";
	public static final String CONTENTTYPE_STR = "ContentType";
	public static final Class CONTENTTYPE_CLASS = ContentType.class;
	public static final String CONTENTTYPE_CLASSNAME = CONTENTTYPE_CLASS.getName();
	public static final Class CONTENTTYPE_DATA_CLASS = ContentTypeData.class;

	public static final int CONTENTINSTANCE_VAL = 3;
	public static final AsObjectType CONTENTINSTANCE = new AsObjectType(CONTENTINSTANCE_VAL);
	/**
	 * Of the id constants, getAllTypesInstance can match this one only exactly, since any
	 * unmatched string already resolves to CONTENTINSTANCE.
	 */
	public static final String CONTENTINSTANCE_ID = "000000000000000000000000000000000000____";
	public static final String CONTENTINSTANCE_STR = "ContentInstance";
	public static final Class CONTENTINSTANCE_CLASS = ContentInstance.class;
	public static final String CONTENTINSTANCE_CLASSNAME = CONTENTINSTANCE_CLASS.getName();

	public static final int STATICFILE_VAL = 4;
	public static final AsObjectType STATICFILE = new AsObjectType(STATICFILE_VAL);
	public static final String STATICFILE_ID = "STATICFILE00000000000000000000000000TYPE";
	public static final String STATICFILE_STR = "StaticFile";
	public static final Class STATICFILE_CLASS = StaticFile.class;
	public static final String STATICFILE_CLASSNAME = STATICFILE_CLASS.getName();
	/**
	 * Read by getRootProjectPath through strPathMap; this is the only kind with a fixed path
	 * instead of the derived one.
	 */
	public static final String STATICFILE_PATH = "/";
	public static final Class STATICFILE_DATA_CLASS = StaticFileData.class;

	public static final int SITE_VAL = 5;
	public static final AsObjectType SITE = new AsObjectType(SITE_VAL);
	public static final String SITE_ID = "SITE00000000000000000000000000000000TYPE";
	public static final String SITE_STR = "Site";
	public static final Class SITE_CLASS = Site.class;
	public static final String SITE_CLASSNAME = SITE_CLASS.getName();
	public static final Class SITE_DATA_CLASS = SiteData.class;

	public static final int CHANNEL_VAL = 6;
	public static final AsObjectType CHANNEL = new AsObjectType(CHANNEL_VAL);
	public static final String CHANNEL_ID = "CHANNEL00000000000000000000000000000TYPE";
	public static final String CHANNEL_STR = "Channel";
	public static final Class CHANNEL_CLASS = Channel.class;
	public static final String CHANNEL_CLASSNAME = CHANNEL_CLASS.getName();
	public static final Class CHANNEL_DATA_CLASS = ChannelData.class;

	public static final int SITECONTENTTYPE_VAL = 7;
	public static final AsObjectType SITECONTENTTYPE = new AsObjectType(SITECONTENTTYPE_VAL);
	public static final String SITECONTENTTYPE_ID = "SITECONTENTTYPE000000000000000000000TYPE";
	public static final String SITECONTENTTYPE_STR = "SiteContentType";
	public static final Class SITECONTENTTYPE_CLASS = SiteContentType.class;
	public static final String SITECONTENTTYPE_CLASSNAME = SITECONTENTTYPE_CLASS.getName();
	public static final Class SITECONTENTTYPE_DATA_CLASS = SiteContentTypeData.class;

	public static final int SITEBUSINESS_VAL = 8;
	public static final AsObjectType SITEBUSINESS = new AsObjectType(SITEBUSINESS_VAL);
	public static final String SITEBUSINESS_ID = "SITEBUSINESS000000000000000000000000TYPE";
	public static final String SITEBUSINESS_STR = "SiteBusiness";
	public static final Class SITEBUSINESS_CLASS = SiteBusiness.class;
	public static final String SITEBUSINESS_CLASSNAME = SITEBUSINESS_CLASS.getName();
	public static final Class SITEBUSINESS_DATA_CLASS = SiteBusinessData.class;

	public static final int PROJECT_VAL = 9;
	public static final AsObjectType PROJECT = new AsObjectType(PROJECT_VAL);
	public static final String PROJECT_ID = "PROJECT00000000000000000000000000000TYPE";
	public static final String PROJECT_STR = "Project";
	public static final Class PROJECT_CLASS = Project.class;
	public static final String PROJECT_CLASSNAME = PROJECT_CLASS.getName();

	/**
	 * CATEGORY has no class constants, so it is absent from valClassMap, classObjMap and
	 * classNameObjMap: getBaseClass() returns null and getInstance(Class) can never yield it.
	 */
	public static final int CATEGORY_VAL = 10;
	public static final AsObjectType CATEGORY = new AsObjectType(CATEGORY_VAL);
	public static final String CATEGORY_ID = "CATEGORY0000000000000000000000000000TYPE";
	public static final String CATEGORY_STR = "Category";

	/**
	 * Like CATEGORY, WORKFLOW_TASK has no class, so getBaseClass() returns null and class-based
	 * lookups never return it.
	 */
	public static final int WORKFLOW_TASK_VAL = 11;
	public static final AsObjectType WORKFLOW_TASK = new AsObjectType(WORKFLOW_TASK_VAL);
	public static final String WORKFLOW_TASK_ID = "WORKFLOWTASK000000000000000000000000TYPE";
	public static final String WORKFLOW_TASK_STR = "WorkflowTask";

	public static final int ASLOCALE_VAL = 12;
	public static final AsObjectType ASLOCALE = new AsObjectType(ASLOCALE_VAL);
	public static final String ASLOCALE_ID = "ASLOCALE0000000000000000000000000000TYPE";
	public static final String ASLOCALE_STR = "AsLocale";
	public static final Class ASLOCALE_CLASS = AsLocale.class;
	public static final String ASLOCALE_CLASSNAME = ASLOCALE_CLASS.getName();
	public static final Class ASLOCALE_DATA_CLASS = AsLocaleData.class;

	public static final int OBJECTLABEL_VAL = 13;
	public static final AsObjectType OBJECTLABEL = new AsObjectType(OBJECTLABEL_VAL);
	public static final String OBJECTLABEL_ID = "OBJECTLABEL0000000000000000000000000TYPE";
	public static final String OBJECTLABEL_STR = "ObjectLabel";
	public static final Class OBJECTLABEL_CLASS = ObjectLabel.class;
	public static final String OBJECTLABEL_CLASSNAME = OBJECTLABEL_CLASS.getName();
	public static final Class OBJECTLABEL_DATA_CLASS = ObjectLabelData.class;

	public static final int TRANSLATION_GROUP_VAL = 14;
	public static final AsObjectType TRANSLATION_GROUP = new AsObjectType(TRANSLATION_GROUP_VAL);
	public static final String TRANSLATION_GROUP_ID = "TRANSLATIONGROUP00000000000000000000TYPE";
	public static final String TRANSLATION_GROUP_STR = "TranslationGroup";
	public static final Class TRANSLATION_GROUP_CLASS = TranslationGroup.class;
	public static final String TRANSLATION_GROUP_CLASSNAME = TRANSLATION_GROUP_CLASS.getName();

	public static final int JOB_VAL = 15;
	public static final AsObjectType JOB = new AsObjectType(JOB_VAL);
	public static final String JOB_ID = "JOB000000000000000000000000000000000TYPE";
	public static final String JOB_STR = "Job";
	/**
	 * The base class here is the data class JobData itself, so getInstance(JobData.class) yields
	 * JOB.
	 */
	public static final Class JOB_CLASS = JobData.class;
	public static final String JOB_CLASSNAME = JOB_CLASS.getName();

	public static final int JOB_ITEM_VAL = 16;
	public static final AsObjectType JOB_ITEM = new AsObjectType(JOB_ITEM_VAL);
	public static final String JOB_ITEM_ID = "JOBITEM00000000000000000000000000000TYPE";
	public static final String JOB_ITEM_STR = "JobItem";
	public static final Class JOB_ITEM_CLASS = JobItem.class;
	public static final String JOB_ITEM_CLASSNAME = JOB_ITEM_CLASS.getName();

	public static final int ACTION_VAL = 17;
	public static final AsObjectType ACTION = new AsObjectType(ACTION_VAL);
	public static final String ACTION_ID = "ACTION000000000000000000000000000000TYPE";
	public static final String ACTION_STR = "Action";
	/**
	 * As with JOB, the base class is ActionData, so getInstance(ActionData.class) yields ACTION.
	 */
	public static final Class ACTION_CLASS = ActionData.class;
	public static final String ACTION_CLASSNAME = ACTION_CLASS.getName();

	public static final int ACTION_EVENT_VAL = 18;
	public static final AsObjectType ACTION_EVENT = new AsObjectType(ACTION_EVENT_VAL);
	public static final String ACTION_EVENT_ID = "ACTIONEVENT0000000000000000000000000TYPE";
	public static final String ACTION_EVENT_STR = "ActionEvent";
	/**
	 * The nested Action.Event class is the key for ACTION_EVENT, so its full class name contains a
	 * dollar sign and getAllTypesInstance matches it only in that exact form.
	 */
	public static final Class ACTION_EVENT_CLASS = Action.Event.class;
	public static final String ACTION_EVENT_CLASSNAME = ACTION_EVENT_CLASS.getName();

	/**
	 * Here it is only the initial capacity given to the tables below; a HashMap grows past it when
	 * more entries are put.
	 */
	protected static final int PROP_COUNT = 18;

	/**
	 * Each table is filled once in the static block and only read afterwards; the Integer-keyed
	 * maps serve instance methods through getValue(), the others serve the static getInstance
	 * overloads.
	 */
	private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
	private static HashMap<Integer, String> valIdMap = new HashMap<Integer, String>(PROP_COUNT);
	private static HashMap<Integer, Class> valClassMap = new HashMap<Integer, Class>(PROP_COUNT);
	private static HashMap<Integer, Class> valDataClassMap = new HashMap<Integer, Class>(PROP_COUNT);
	private static HashMap<Integer, AsObjectType> valObjMap = new HashMap<Integer, AsObjectType>(PROP_COUNT);
	/**
	 * Keys of strObjMap and idObjMap are stored upper-cased, so lookups must upper-case their
	 * input as getAllTypesInstance does.
	 */
	private static HashMap<String, AsObjectType> strObjMap = new HashMap<String, AsObjectType>(PROP_COUNT);
	private static HashMap<String, AsObjectType> idObjMap = new HashMap<String, AsObjectType>(PROP_COUNT);
	private static HashMap<Class, AsObjectType> classObjMap = new HashMap<Class, AsObjectType>(PROP_COUNT);
	/**
	 * Keyed by exact class name with no case folding.
	 */
	private static HashMap<String, AsObjectType> classNameObjMap = new HashMap<String, AsObjectType>(PROP_COUNT);
	/**
	 * Upper-cased type name to fixed root path; only StaticFile has an entry.
	 */
	private static HashMap<String, String> strPathMap = new HashMap<String, String>(PROP_COUNT);
	/**
	 * Membership here decides isMoType(), which getInstance(String) and
	 * newManagedObjectRefInstance depend on.
	 */
	private static HashSet<AsObjectType> isMoType = new HashSet<AsObjectType>(PROP_COUNT);

	/**
	 * Raw types; both hold String keys and values and are cast back to String on read.
	 */
	private static final HashMap RSID_TO_BUILTIN_OTNAME_MAP;
	private static final HashMap BUILTIN_OTNAME_TO_RSID_MAP;
	/**
	 * Each RSID string is paired with one built-in type name in the two maps built at the end of
	 * the static block.
	 */
	private static String SITE_RSID = "Site470688a5ee00470688a5ee009a09130aRCSR";
	private static String CHANNEL_RSID = "Channel688a5ee00470688a5ee009a09130aRCSR";
	private static String SITEBUSINESS_RSID = "SiteBusinessee00470688a5ee009a09130aRCSR";
	private static String SITECONTENTTYPE_RSID = "SiteContentType0470688a5ee009a09130aRCSR";
	private static String STATICFILE_RSID = "StaticFile058e00470688a5ee009a09130aRCSR";
	private static String OBJECTTYPE_RSID = "ObjectTypea5ee00470688a5ee009a09130aRCSR";
	private static String CONTENTTYPE_RSID = "ContentType5ee00470688a5ee009a09130aRCSR";
	/**
	 * Report has an RSID pairing but no AsObjectType constant.
	 */
	private static String REPORT_RSID = "Report0688a5ee00470688a5ee009a09130aRCSR";
	private static String ASLOCALE_RSID = "AsLocale88a5ee00470688a5ee009a09130aRCSR";
	private static String OBJECTLABEL_RSID = "ObjectLabel8c410c81b75f8c4109138140aRCSR";

	static {
		// Static initializers run in textual order, so every constant and table declared above
		// already exists when these puts run.
		valStrMap.put(UNDEFINED_VAL, UNDEFINED_STR);
		valStrMap.put(OBJECTTYPE_VAL, OBJECTTYPE_STR);
		valStrMap.put(CONTENTTYPE_VAL, CONTENTTYPE_STR);
		valStrMap.put(CONTENTINSTANCE_VAL, CONTENTINSTANCE_STR);
		valStrMap.put(STATICFILE_VAL, STATICFILE_STR);
		valStrMap.put(SITE_VAL, SITE_STR);
		valStrMap.put(CHANNEL_VAL, CHANNEL_STR);
		valStrMap.put(SITECONTENTTYPE_VAL, SITECONTENTTYPE_STR);
		valStrMap.put(SITEBUSINESS_VAL, SITEBUSINESS_STR);
		valStrMap.put(PROJECT_VAL, PROJECT_STR);
		valStrMap.put(CATEGORY_VAL, CATEGORY_STR);
		valStrMap.put(WORKFLOW_TASK_VAL, WORKFLOW_TASK_STR);
		valStrMap.put(ASLOCALE_VAL, ASLOCALE_STR);
		valStrMap.put(OBJECTLABEL_VAL, OBJECTLABEL_STR);
		valStrMap.put(TRANSLATION_GROUP_VAL, TRANSLATION_GROUP_STR);
		valStrMap.put(JOB_VAL, JOB_STR);
		valStrMap.put(JOB_ITEM_VAL, JOB_ITEM_STR);
		valStrMap.put(ACTION_VAL, ACTION_STR);
		valStrMap.put(ACTION_EVENT_VAL, ACTION_EVENT_STR);

		valIdMap.put(UNDEFINED_VAL, UNDEFINED_ID);
		valIdMap.put(OBJECTTYPE_VAL, OBJECTTYPE_ID);
		valIdMap.put(CONTENTTYPE_VAL, CONTENTTYPE_ID);
		valIdMap.put(CONTENTINSTANCE_VAL, CONTENTINSTANCE_ID);
		valIdMap.put(STATICFILE_VAL, STATICFILE_ID);
		valIdMap.put(SITE_VAL, SITE_ID);
		valIdMap.put(CHANNEL_VAL, CHANNEL_ID);
		valIdMap.put(SITECONTENTTYPE_VAL, SITECONTENTTYPE_ID);
		valIdMap.put(SITEBUSINESS_VAL, SITEBUSINESS_ID);
		valIdMap.put(PROJECT_VAL, PROJECT_ID);
		valIdMap.put(CATEGORY_VAL, CATEGORY_ID);
		valIdMap.put(WORKFLOW_TASK_VAL, WORKFLOW_TASK_ID);
		valIdMap.put(ASLOCALE_VAL, ASLOCALE_ID);
		valIdMap.put(OBJECTLABEL_VAL, OBJECTLABEL_ID);
		valIdMap.put(TRANSLATION_GROUP_VAL, TRANSLATION_GROUP_ID);
		valIdMap.put(JOB_VAL, JOB_ID);
		valIdMap.put(JOB_ITEM_VAL, JOB_ITEM_ID);
		valIdMap.put(ACTION_VAL, ACTION_ID);
		valIdMap.put(ACTION_EVENT_VAL, ACTION_EVENT_ID);

		// CATEGORY and WORKFLOW_TASK are skipped here, so getBaseClass() returns null for them.
		valClassMap.put(UNDEFINED_VAL, UNDEFINED_CLASS);
		valClassMap.put(OBJECTTYPE_VAL, OBJECTTYPE_CLASS);
		valClassMap.put(CONTENTTYPE_VAL, CONTENTTYPE_CLASS);
		valClassMap.put(CONTENTINSTANCE_VAL, CONTENTINSTANCE_CLASS);
		valClassMap.put(STATICFILE_VAL, STATICFILE_CLASS);
		valClassMap.put(SITE_VAL, SITE_CLASS);
		valClassMap.put(CHANNEL_VAL, CHANNEL_CLASS);
		valClassMap.put(SITECONTENTTYPE_VAL, SITECONTENTTYPE_CLASS);
		valClassMap.put(SITEBUSINESS_VAL, SITEBUSINESS_CLASS);
		valClassMap.put(PROJECT_VAL, PROJECT_CLASS);
		valClassMap.put(ASLOCALE_VAL, ASLOCALE_CLASS);
		valClassMap.put(OBJECTLABEL_VAL, OBJECTLABEL_CLASS);
		valClassMap.put(TRANSLATION_GROUP_VAL, TRANSLATION_GROUP_CLASS);
		valClassMap.put(JOB_VAL, JOB_CLASS);
		valClassMap.put(JOB_ITEM_VAL, JOB_ITEM_CLASS);
		valClassMap.put(ACTION_VAL, ACTION_CLASS);
		valClassMap.put(ACTION_EVENT_VAL, ACTION_EVENT_CLASS);

		// Only nine kinds get a data class; getDataClass() returns null for every other constant,
		// including UNDEFINED and CONTENTINSTANCE.
		valDataClassMap.put(OBJECTTYPE_VAL, OBJECTTYPE_DATA_CLASS);
		valDataClassMap.put(CONTENTTYPE_VAL, CONTENTTYPE_DATA_CLASS);
		valDataClassMap.put(STATICFILE_VAL, STATICFILE_DATA_CLASS);
		valDataClassMap.put(SITE_VAL, SITE_DATA_CLASS);
		valDataClassMap.put(CHANNEL_VAL, CHANNEL_DATA_CLASS);
		valDataClassMap.put(SITECONTENTTYPE_VAL, SITECONTENTTYPE_DATA_CLASS);
		valDataClassMap.put(SITEBUSINESS_VAL, SITEBUSINESS_DATA_CLASS);
		valDataClassMap.put(ASLOCALE_VAL, ASLOCALE_DATA_CLASS);
		valDataClassMap.put(OBJECTLABEL_VAL, OBJECTLABEL_DATA_CLASS);

		valObjMap.put(UNDEFINED_VAL, UNDEFINED);
		valObjMap.put(OBJECTTYPE_VAL, OBJECTTYPE);
		valObjMap.put(CONTENTTYPE_VAL, CONTENTTYPE);
		valObjMap.put(CONTENTINSTANCE_VAL, CONTENTINSTANCE);
		valObjMap.put(STATICFILE_VAL, STATICFILE);
		valObjMap.put(SITE_VAL, SITE);
		valObjMap.put(CHANNEL_VAL, CHANNEL);
		valObjMap.put(SITECONTENTTYPE_VAL, SITECONTENTTYPE);
		valObjMap.put(SITEBUSINESS_VAL, SITEBUSINESS);
		valObjMap.put(PROJECT_VAL, PROJECT);
		valObjMap.put(CATEGORY_VAL, CATEGORY);
		valObjMap.put(WORKFLOW_TASK_VAL, WORKFLOW_TASK);
		valObjMap.put(ASLOCALE_VAL, ASLOCALE);
		valObjMap.put(OBJECTLABEL_VAL, OBJECTLABEL);
		valObjMap.put(TRANSLATION_GROUP_VAL, TRANSLATION_GROUP);
		valObjMap.put(JOB_VAL, JOB);
		valObjMap.put(JOB_ITEM_VAL, JOB_ITEM);
		valObjMap.put(ACTION_VAL, ACTION);
		valObjMap.put(ACTION_EVENT_VAL, ACTION_EVENT);

		// Upper-casing the key makes name lookup case-insensitive, e.g. "site", "Site" and "SITE"
		// all reach SITE.
		strObjMap.put(UNDEFINED_STR.toUpperCase(), UNDEFINED);
		strObjMap.put(OBJECTTYPE_STR.toUpperCase(), OBJECTTYPE);
		strObjMap.put(CONTENTTYPE_STR.toUpperCase(), CONTENTTYPE);
		strObjMap.put(CONTENTINSTANCE_STR.toUpperCase(), CONTENTINSTANCE);
		strObjMap.put(STATICFILE_STR.toUpperCase(), STATICFILE);
		strObjMap.put(SITE_STR.toUpperCase(), SITE);
		strObjMap.put(CHANNEL_STR.toUpperCase(), CHANNEL);
		strObjMap.put(SITECONTENTTYPE_STR.toUpperCase(), SITECONTENTTYPE);
		strObjMap.put(SITEBUSINESS_STR.toUpperCase(), SITEBUSINESS);
		strObjMap.put(PROJECT_STR.toUpperCase(), PROJECT);
		strObjMap.put(CATEGORY_STR.toUpperCase(), CATEGORY);
		strObjMap.put(WORKFLOW_TASK_STR.toUpperCase(), WORKFLOW_TASK);
		strObjMap.put(ASLOCALE_STR.toUpperCase(), ASLOCALE);
		strObjMap.put(OBJECTLABEL_STR.toUpperCase(), OBJECTLABEL);
		strObjMap.put(TRANSLATION_GROUP_STR.toUpperCase(), TRANSLATION_GROUP);
		strObjMap.put(JOB_STR.toUpperCase(), JOB);
		strObjMap.put(JOB_ITEM_STR.toUpperCase(), JOB_ITEM);
		strObjMap.put(ACTION_STR.toUpperCase(), ACTION);
		strObjMap.put(ACTION_EVENT_STR.toUpperCase(), ACTION_EVENT);

		// Ids are upper-cased on both sides too, so an id typed in lower case still resolves.
		idObjMap.put(UNDEFINED_ID.toUpperCase(), UNDEFINED);
		idObjMap.put(OBJECTTYPE_ID.toUpperCase(), OBJECTTYPE);
		idObjMap.put(CONTENTTYPE_ID.toUpperCase(), CONTENTTYPE);
		idObjMap.put(CONTENTINSTANCE_ID.toUpperCase(), CONTENTINSTANCE);
		idObjMap.put(STATICFILE_ID.toUpperCase(), STATICFILE);
		idObjMap.put(SITE_ID.toUpperCase(), SITE);
		idObjMap.put(CHANNEL_ID.toUpperCase(), CHANNEL);
		idObjMap.put(SITECONTENTTYPE_ID.toUpperCase(), SITECONTENTTYPE);
		idObjMap.put(SITEBUSINESS_ID.toUpperCase(), SITEBUSINESS);
		idObjMap.put(PROJECT_ID.toUpperCase(), PROJECT);
		idObjMap.put(CATEGORY_ID.toUpperCase(), CATEGORY);
		idObjMap.put(WORKFLOW_TASK_ID.toUpperCase(), WORKFLOW_TASK);
		idObjMap.put(ASLOCALE_ID.toUpperCase(), ASLOCALE);
		idObjMap.put(OBJECTLABEL_ID.toUpperCase(), OBJECTLABEL);
		idObjMap.put(TRANSLATION_GROUP_ID.toUpperCase(), TRANSLATION_GROUP);
		idObjMap.put(JOB_ID.toUpperCase(), JOB);
		idObjMap.put(JOB_ITEM_ID.toUpperCase(), JOB_ITEM);
		idObjMap.put(ACTION_ID.toUpperCase(), ACTION);
		idObjMap.put(ACTION_EVENT_ID.toUpperCase(), ACTION_EVENT);

		// Class equality is identity, so a subclass of a registered class does not match and
		// getInstance(Class) returns UNDEFINED for it.
		classObjMap.put(UNDEFINED_CLASS, UNDEFINED);
		classObjMap.put(OBJECTTYPE_CLASS, OBJECTTYPE);
		classObjMap.put(CONTENTTYPE_CLASS, CONTENTTYPE);
		classObjMap.put(CONTENTINSTANCE_CLASS, CONTENTINSTANCE);
		classObjMap.put(STATICFILE_CLASS, STATICFILE);
		classObjMap.put(SITE_CLASS, SITE);
		classObjMap.put(CHANNEL_CLASS, CHANNEL);
		classObjMap.put(SITECONTENTTYPE_CLASS, SITECONTENTTYPE);
		classObjMap.put(SITEBUSINESS_CLASS, SITEBUSINESS);
		classObjMap.put(PROJECT_CLASS, PROJECT);
		classObjMap.put(ASLOCALE_CLASS, ASLOCALE);
		classObjMap.put(OBJECTLABEL_CLASS, OBJECTLABEL);
		classObjMap.put(TRANSLATION_GROUP_CLASS, TRANSLATION_GROUP);
		classObjMap.put(JOB_CLASS, JOB);
		classObjMap.put(JOB_ITEM_CLASS, JOB_ITEM);
		classObjMap.put(ACTION_CLASS, ACTION);
		classObjMap.put(ACTION_EVENT_CLASS, ACTION_EVENT);

		classNameObjMap.put(UNDEFINED_CLASSNAME, UNDEFINED);
		classNameObjMap.put(OBJECTTYPE_CLASSNAME, OBJECTTYPE);
		classNameObjMap.put(CONTENTTYPE_CLASSNAME, CONTENTTYPE);
		classNameObjMap.put(CONTENTINSTANCE_CLASSNAME, CONTENTINSTANCE);
		classNameObjMap.put(STATICFILE_CLASSNAME, STATICFILE);
		classNameObjMap.put(SITE_CLASSNAME, SITE);
		classNameObjMap.put(CHANNEL_CLASSNAME, CHANNEL);
		classNameObjMap.put(SITECONTENTTYPE_CLASSNAME, SITECONTENTTYPE);
		classNameObjMap.put(SITEBUSINESS_CLASSNAME, SITEBUSINESS);
		classNameObjMap.put(PROJECT_CLASSNAME, PROJECT);
		classNameObjMap.put(ASLOCALE_CLASSNAME, ASLOCALE);
		classNameObjMap.put(OBJECTLABEL_CLASSNAME, OBJECTLABEL);
		classNameObjMap.put(TRANSLATION_GROUP_CLASSNAME, TRANSLATION_GROUP);
		classNameObjMap.put(JOB_CLASSNAME, JOB);
		classNameObjMap.put(JOB_ITEM_CLASSNAME, JOB_ITEM);
		classNameObjMap.put(ACTION_CLASSNAME, ACTION);
		classNameObjMap.put(ACTION_EVENT_CLASSNAME, ACTION_EVENT);

		// Keyed by upper-cased name so getRootProjectPath("staticfile") also returns "/".
		strPathMap.put(STATICFILE_STR.toUpperCase(), STATICFILE_PATH);

		// Ten kinds form the isMoType set; PROJECT, CATEGORY, WORKFLOW_TASK, TRANSLATION_GROUP,
		// JOB, JOB_ITEM, ACTION, ACTION_EVENT and UNDEFINED are outside it.
		isMoType.add(OBJECTTYPE);
		isMoType.add(CONTENTTYPE);
		isMoType.add(CONTENTINSTANCE);
		isMoType.add(STATICFILE);
		isMoType.add(SITE);
		isMoType.add(CHANNEL);
		isMoType.add(SITECONTENTTYPE);
		isMoType.add(SITEBUSINESS);
		isMoType.add(ASLOCALE);
		isMoType.add(OBJECTLABEL);

		// Keys are exact-case names, unlike strObjMap, so mapBuiltinOTNameToRSId("site") returns
		// null while "Site" returns SITE_RSID.
		HashMap<String, String> tmpMap = new HashMap<String, String>(8);
		tmpMap.put("Site", SITE_RSID);
		tmpMap.put("Channel", CHANNEL_RSID);
		tmpMap.put("SiteBusiness", SITEBUSINESS_RSID);
		tmpMap.put("SiteContentType", SITECONTENTTYPE_RSID);
		tmpMap.put("StaticFile", STATICFILE_RSID);
		tmpMap.put("ObjectType", OBJECTTYPE_RSID);
		tmpMap.put("ContentType", CONTENTTYPE_RSID);
		tmpMap.put("AsLocale", ASLOCALE_RSID);
		tmpMap.put("ObjectLabel", OBJECTLABEL_RSID);
		tmpMap.put("Report", REPORT_RSID);
		BUILTIN_OTNAME_TO_RSID_MAP = tmpMap;

		// Built as the exact inverse of the previous map, so a name and its RSID always translate
		// back to each other.
		tmpMap = new HashMap<String, String>(8);
		tmpMap.put(SITE_RSID, "Site");
		tmpMap.put(CHANNEL_RSID, "Channel");
		tmpMap.put(SITEBUSINESS_RSID, "SiteBusiness");
		tmpMap.put(SITECONTENTTYPE_RSID, "SiteContentType");
		tmpMap.put(STATICFILE_RSID, "StaticFile");
		tmpMap.put(OBJECTTYPE_RSID, "ObjectType");
		tmpMap.put(CONTENTTYPE_RSID, "ContentType");
		tmpMap.put(ASLOCALE_RSID, "AsLocale");
		tmpMap.put(OBJECTLABEL_RSID, "ObjectLabel");
		tmpMap.put(REPORT_RSID, "Report");
		RSID_TO_BUILTIN_OTNAME_MAP = tmpMap;
	}

	private AsObjectType(int val) {
		super(val);
	}

	/**
	 * Java serialization calls this after reading an instance; returning the constant for the
	 * stored value makes the deserialized copy the shared object, and an unknown value becomes
	 * UNDEFINED.
	 */
	@Override
	public Object readResolve() throws ObjectStreamException {
		return getInstance(getValue());
	}

	/**
	 * Returns the constant for a numeric value, or UNDEFINED for any value outside the table, e.g.
	 * getInstance(99) gives UNDEFINED.
	 */
	public static AsObjectType getInstance(int val) {
		AsObjectType type = valObjMap.get(val);
		if (type != null) {
			return type;
		}
		return UNDEFINED;
	}

	/**
	 * Narrows getAllTypesInstance to the isMoType kinds: any other result except UNDEFINED becomes
	 * CONTENTINSTANCE, so "Project" or "Job" resolve to CONTENTINSTANCE, while "Site" stays SITE
	 * and null stays UNDEFINED.
	 */
	public static AsObjectType getInstance(String val) {
		AsObjectType aot = getAllTypesInstance(val);
		return (!aot.isMoType() && !aot.isUndefined()) ? CONTENTINSTANCE : aot;
	}

	/**
	 * Tries, in order, the upper-cased display name, the upper-cased id, then the exact class
	 * name; e.g. "channel" hits the name table, SITE_ID hits the id table, the ObjectLabel class
	 * name hits the class-name table. A null string gives UNDEFINED, and any other unmatched
	 * string, such as a custom type id, gives CONTENTINSTANCE.
	 */
	public static AsObjectType getAllTypesInstance(String val) {
		if (val == null) {
			return UNDEFINED;
		}
		AsObjectType type = strObjMap.get(val.toUpperCase());
		if (type != null) {
			return type;
		}
		type = idObjMap.get(val.toUpperCase());
		if (type != null) {
			return type;
		}
		type = classNameObjMap.get(val);
		if (type != null) {
			return type;
		}
		return CONTENTINSTANCE;
	}

	/**
	 * A null ref means OBJECTTYPE, not UNDEFINED, while a ref reporting itself invalid means
	 * UNDEFINED.
	 */
	public static AsObjectType getInstance(ObjectTypeRef id) {
		if (id == null) {
			return OBJECTTYPE;
		}
		if (!id.isValid()) {
			return UNDEFINED;
		}
		// Delegates to getInstance(String), so the ref's id is folded onto the isMoType kinds and
		// unknown ids become CONTENTINSTANCE.
		return getInstance(id.getId());
	}

	/**
	 * Resolves through the object type ref stored in the object's metadata, reached via
	 * ObjectOpener; only when that ref is null does it fall back to the object's Java class.
	 */
	public static AsObjectType getInstance(ManagedObject mo) {
		if (mo == null) {
			return UNDEFINED;
		}
		ObjectTypeRef otr = ObjectOpener.getMap(mo).getMetaData().getObjectTypeId();
		if (otr != null) {
			return getInstance(otr);
		}
		// An ObjectType without a type ref in its metadata still counts as OBJECTTYPE; any other
		// object without one is UNDEFINED.
		if ((mo instanceof ObjectType)) {
			return OBJECTTYPE;
		}
		return UNDEFINED;
	}

	/**
	 * Exact lookup with no superclass walk; a null class finds no entry, because HashMap accepts
	 * null keys, and yields UNDEFINED.
	 */
	public static AsObjectType getInstance(Class c) {
		AsObjectType type = classObjMap.get(c);
		if (type != null) {
			return type;
		}
		return UNDEFINED;
	}

	/**
	 * Ids that resolve to CONTENTINSTANCE, including every unknown id, are wrapped in a
	 * ContentTypeRef; ids of the other kinds, and null, which resolves to UNDEFINED, get a plain
	 * ObjectTypeRef.
	 */
	public static ObjectTypeRef asObjectTypeRef(String objectTypeId) {
		AsObjectType aot = getInstance(objectTypeId);
		return aot.isContentInstance() ? new ContentTypeRef(objectTypeId) : new ObjectTypeRef(objectTypeId);
	}

	/**
	 * The is* checks compare against the shared constants, which are the only instances because
	 * the constructor is private and readResolve keeps it so.
	 */
	public boolean isUndefined() {
		return equals(UNDEFINED);
	}

	public boolean isObjectType() {
		return equals(OBJECTTYPE);
	}

	public boolean isContentType() {
		return equals(CONTENTTYPE);
	}

	public boolean isContentInstance() {
		return equals(CONTENTINSTANCE);
	}

	public boolean isStaticFile() {
		return equals(STATICFILE);
	}

	public boolean isSite() {
		return equals(SITE);
	}

	public boolean isChannel() {
		return equals(CHANNEL);
	}

	public boolean isSiteContentType() {
		return equals(SITECONTENTTYPE);
	}

	public boolean isSiteBusiness() {
		return equals(SITEBUSINESS);
	}

	public boolean isProject() {
		return equals(PROJECT);
	}

	public boolean isCategory() {
		return equals(CATEGORY);
	}

	public boolean isWorkflowTask() {
		return equals(WORKFLOW_TASK);
	}

	public boolean isAsLocale() {
		return equals(ASLOCALE);
	}

	public boolean isObjectLabel() {
		return equals(OBJECTLABEL);
	}

	public boolean isTranslationGroup() {
		return equals(TRANSLATION_GROUP);
	}

	public boolean isJob() {
		return equals(JOB);
	}

	public boolean isJobItem() {
		return equals(JOB_ITEM);
	}

	public boolean isAction() {
		return equals(ACTION);
	}

	public boolean isActionEvent() {
		return equals(ACTION_EVENT);
	}

	/**
	 * True only for the ten constants added to the isMoType set in the static block.
	 */
	public boolean isMoType() {
		return isMoType.contains(this);
	}

	/**
	 * Every constant has a valStrMap entry, so this always returns its display name, e.g.
	 * "SiteContentType" for SITECONTENTTYPE.
	 */
	@Override
	public String toString() {
		return valStrMap.get(getValue());
	}

	public String getName() {
		return toString();
	}

	/**
	 * Returns the id constant registered for this value; every constant has one.
	 */
	public String toId() {
		return valIdMap.get(getValue());
	}

	/**
	 * Null for CATEGORY and WORKFLOW_TASK, which have no registered class.
	 */
	public Class getBaseClass() {
		return valClassMap.get(getValue());
	}

	/**
	 * Non-null only for the nine kinds registered in valDataClassMap.
	 */
	public Class getDataClass() {
		return valDataClassMap.get(getValue());
	}

	/**
	 * A name with a registered path, matched without case, returns it; otherwise the name is
	 * appended to the ObjectTypes root as given, e.g. "Site" gives
	 * "/System/AppSvcs/ObjectTypes/Site". A null or empty name returns the root itself with no
	 * trailing slash.
	 */
	public static String getRootProjectPath(String otName) {
		// HashMap.get accepts a null key, so a null name simply misses the table and reaches the
		// path building below.
		String key = otName == null ? null : otName.toUpperCase();
		String path = strPathMap.get(key);
		if (path != null) {
			return path;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("/System/AppSvcs/ObjectTypes");
		if ((otName != null) && (otName.length() > 0)) {
			sb.append("/");
			sb.append(otName);
		}
		return sb.toString();
	}

	/**
	 * Returns null for null or for any kind outside the isMoType set, such as PROJECT; otherwise a
	 * fresh, empty ref of the subclass matching the kind.
	 */
	public static ManagedObjectRef newManagedObjectRefInstance(AsObjectType type) {
		if ((type == null) || (!type.isMoType())) {
			return null;
		}
		switch (type.getValue()) {
		case OBJECTTYPE_VAL:
			return new ObjectTypeRef();
		case CONTENTTYPE_VAL:
			return new ContentTypeRef();
		// Content instances have no dedicated ref subclass in this switch and get the base
		// ManagedObjectRef.
		case CONTENTINSTANCE_VAL:
			return new ManagedObjectRef();
		case STATICFILE_VAL:
			return new StaticFileRef();
		case SITE_VAL:
			return new SiteRef();
		case CHANNEL_VAL:
			return new ChannelRef();
		case SITECONTENTTYPE_VAL:
			return new SiteContentTypeRef();
		case SITEBUSINESS_VAL:
			return new SiteBusinessRef();
		case ASLOCALE_VAL:
			return new AsLocaleRef();
		case OBJECTLABEL_VAL:
			return new ObjectLabelRef();
		}
		return new ManagedObjectRef();
	}

	/**
	 * Exact-case lookup that returns null for any name other than the ten built-in names,
	 * including every lower-case variant.
	 */
	public static String mapBuiltinOTNameToRSId(String otName) {
		return (String) BUILTIN_OTNAME_TO_RSID_MAP.get(otName);
	}

	/**
	 * Inverse of mapBuiltinOTNameToRSId; an unregistered RSID gives null.
	 */
	public static String mapRSIdToBuiltinOTName(String rsId) {
		return (String) RSID_TO_BUILTIN_OTNAME_MAP.get(rsId);
	}

}
