/*
 * Persists AsLocale objects on top of ExtensibleObjectPersistor: the create, update and remove
 * hooks run the superclass step and add the matching AsLocaleDao row work. A new locale gets its
 * identifiers from its language, country and variant before the superclass assigns the rest. XML
 * export and import extend the superclass handling with language, country, variant, both flag
 * paths and active elements. inUse checks several DAOs for anything that points at the locale.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.AsLocaleDao;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.ObjectLabelDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class AsLocalePersistor extends ExtensibleObjectPersistor 
{
	/**
	 * Only new objects get a computed id, and it is set before super.setIdentifiers runs. Existing
	 * locales keep the ids they already have.
	 */
	protected void setIdentifiers(ManagedObject mo, boolean isNew) throws ApplicationException, AuthorizationException, ValidationException
	{
		if( isNew )
		{
			setLocaleId( (AsLocale)mo );
		}
		super.setIdentifiers( mo, isNew );
	}

	protected void createObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException
	{
		// The superclass data is written first and the locale row second; removeObjectData runs
		// these steps in the opposite order.
		super.createObjectData( env, mo );
		AsLocaleDao.insert(env, AsLocaleDao.dataToRow(((AsLocale) mo).getData()));
	}

	protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException
	{
		super.updateObjectData( env, mo );
		AsLocaleDao.update(env, AsLocaleDao.dataToRow(((AsLocale) mo).getData()));
	}

	private void setLocaleId( AsLocale locale ) throws ApplicationException, ValidationException
	{
		String localeId = calculateLocaleId( locale );
		// The field is named by a string, so renaming localeId in AsLocaleData breaks this at run
		// time, not at compile time.
		ReflectionUtil.setDeclaredField( AsLocaleData.class, "localeId", locale.getData() , localeId);
		ManagedObjectMapData mapData = ObjectOpener.getMap( locale );
		// The content management id is the computed localeId, so a locale's identity depends only
		// on its language, country and variant.
		mapData.getMetaData().setContentManagementId( new ManagedObjectVCMRef(localeId) );
		mapData.getMetaData().setObjectTypeId( new ObjectTypeRef( "ASLOCALE0000000000000000000000000000TYPE" ) );
		ObjectOpener.preserveAppId( locale, true);
	}

	private String calculateLocaleId( AsLocale locale ) throws ApplicationException, ValidationException
	{
		return AsLocale.calculateLocaleId(
				locale.getData().getLanguage(),
				locale.getData().getCountry(),
				locale.getData().getVariant() );
	}

	protected void removeObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException
	{
		// The locale row is removed by its localeId before the superclass removes its own data,
		// the reverse of createObjectData.
		AsLocaleDao.removeByPrimaryKey(env, ((AsLocale) mo).getData().getLocaleId());
		super.removeObjectData( env, mo );
	}
    
	public boolean exists(String language, String country, String variant) throws ApplicationException, ValidationException
	{
		try
		{
			// The RemoteException declared by the ref conversion or exists is wrapped as an
			// ApplicationException.
			return exists(new AsLocaleRef(language, country, variant).asManagedObjectVCMRef());
		}
		catch (RemoteException e)
		{
			throw ApplicationException.getOne( this, e );
		}
	}
    
	/**
	 * Returns true if sites, channels, labels, metadata or references exist which refer to this locale.
	 *
	 * @param mo
	 * @return boolean
	 * @throws ApplicationException
	 */
	public boolean inUse(AsLocale mo) throws ApplicationException
	{
		boolean inUse = false;
		try
		{
			AsLocaleRef ref = mo.getManagedObjectRef();
			// The || chain stops at the first check that returns true, so later queries run only
			// when the earlier ones find nothing. The last check counts forward references held in
			// the reference map for the locale's object id.
			inUse = AsSiteDao.exists(ref) || AsChannelDao.exists(ref) || ObjectLabelDao.exists(ref) || AsMoMetaDataDao.exists(ref)
				|| ReferenceMapDao.getForwardRefIdsToCount(mo.getContentManagementId().getObjectId(), true) > 0;
		}
		catch (SQLException e)
		{
			throwSQLExceptionRead(e, this);
		}
		return inUse;
	}

	protected void outputAttributes( ManagedObject attrObject, XMLSerializer serializer)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		// The superclass attributes are written first, so the locale elements follow them inside
		// the same parent element.
		super.outputAttributes( attrObject, serializer );
		writeAsLocaleData( (AsLocale)attrObject, serializer );
	}

	protected void writeAsLocaleData( AsLocale al, XMLSerializer serializer) throws ApplicationException
	{
		try
		{
			String language = al.getData().getLanguage(  );

			// Null or empty strings are left out. On import a missing element leaves the field
			// unchanged, so an empty country exported here does not clear the country of the
			// locale it is read into.
			if (language != null &&  language.length() > 0)
			{
				serializer.startElement( "language", null);
				serializer.characters( language.toCharArray(), 0, language.length() );
				serializer.endElement( "language");
			}
				
			String country = al.getData().getCountry(  );

			if (country != null &&  country.length() > 0)
			{
				serializer.startElement( "country", null);
				serializer.characters( country.toCharArray(), 0, country.length() );
				serializer.endElement( "country");
			}

			String variant = al.getData().getVariant(  );

			if (variant != null &&  variant.length() > 0)
			{
				serializer.startElement( "variant", null);
				serializer.characters( variant.toCharArray(), 0, variant.length() );
				serializer.endElement( "variant");
			}

			String flagPathTiny = al.getData().getFlagPathTiny(  );

			if (flagPathTiny != null &&  flagPathTiny.length() > 0)
			{
				serializer.startElement( "flagPathTiny", null);
				serializer.characters( flagPathTiny.toCharArray(), 0, flagPathTiny.length() );
				serializer.endElement( "flagPathTiny");
			}

			String flagPathSmall = al.getData().getFlagPathSmall(  );

			if (flagPathSmall != null &&  flagPathSmall.length() > 0)
			{
				serializer.startElement( "flagPathSmall", null);
				serializer.characters( flagPathSmall.toCharArray(), 0, flagPathSmall.length() );
				serializer.endElement( "flagPathSmall");
			}

			// active is written in every case, unlike the string fields, so export needs a
			// non-null value.
			Boolean active = al.getData().getActive(  );

			String activeString = active.toString(  );
			serializer.startElement( "active", null);
			serializer.characters( activeString.toCharArray(), 0, activeString.length() );
			serializer.endElement( "active");
		}
		catch( SAXException e )
		{
			ManagedObjectVCMRef oid = al.getContentManagementId(  );
			// The error message names the object id, or getNullIdText when the locale has no
			// content management id.
			String oidStr = oid !=null ? oid.getObjectId(  ).toString(  ): getNullIdText(  );
		    
			MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
			throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_XML_ERROR, AsLocalePersistor.class,
				mo, e );
		}            
	}


	protected void processXML( Document doc, Element element,
		ObjectTypeRef objectTypeRef, ManagedObject attributedObject,
		RelationData relationData) throws ApplicationException, AuthorizationException, ValidationException

	{
		// The superclass reads its part of the element first; then the locale fields are read from
		// the same element.
		super.processXML( doc, element, objectTypeRef, attributedObject, relationData );
		processAsLocaleDataXML( element, (AsLocale)attributedObject );
	}

	private void processAsLocaleDataXML( Element element, AsLocale al) throws ApplicationException
	{
		Element languageElement = getSingleElement( "language", element );

		if( languageElement != null )
		{
			// Only the first child is read and it is cast to Text, so the value must be the first
			// node inside the element. An element with no children leaves the field as it was.
			Text languageText = (Text) languageElement.getFirstChild(  );

			if( languageText != null )
			{
				String language = languageText.getData(  );
				al.getData().setLanguage( language );
			}
		}

		Element countryElement = getSingleElement( "country", element );

		if( countryElement != null )
		{
			Text countryText = (Text) countryElement.getFirstChild(  );

			if( countryText != null )
			{
				String country = countryText.getData(  );
				al.getData().setCountry( country );
			}

		}

		Element variantElement = getSingleElement( "variant", element );

		if( variantElement != null )
		{
			Text variantText = (Text) variantElement.getFirstChild(  );

			if( variantText != null )
			{
				String variant = variantText.getData(  );
				al.getData().setVariant( variant );
			}

		}

		Element flagPathTinyElement = getSingleElement( "flagPathTiny", element );

		if( flagPathTinyElement != null )
		{
			Text flagPathTinyText = (Text) flagPathTinyElement.getFirstChild(  );

			if( flagPathTinyText != null )
			{
				String flagPathTiny = flagPathTinyText.getData(  );
				al.getData().setFlagPathTiny( flagPathTiny );
			}
		}
		Element flagPathSmallElement = getSingleElement( "flagPathSmall", element );

		if( flagPathSmallElement != null )
		{
			Text flagPathSmallText = (Text) flagPathSmallElement.getFirstChild(  );

			if( flagPathSmallText != null )
			{
				String flagPathSmall = flagPathSmallText.getData(  );
				al.getData().setFlagPathSmall( flagPathSmall );
			}
		}
		Element activeElement = getSingleElement( "active", element );
        
		if( activeElement != null )
		{
			Text activeText = (Text) activeElement.getFirstChild(  );
			if( activeText != null )
			{
				// Boolean.valueOf gives true only for "true", ignoring case; any other text, for
				// example "yes", sets active to false.
				Boolean active = Boolean.valueOf(activeText.getData(  ));
				al.getData().setActive( active );
			}
		}
	}
}
