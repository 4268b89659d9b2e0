package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFBasePropertySheet;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/***
 * This is the bean behind the General sheet for Object type
 */
public class ObjectTypeGeneralSheet extends SPFBasePropertySheet implements ObjectBasedSheet {
	
	/** This is the displayName of the bean */
	private String displayName = null;
	/** This the description of the bean */
	private String description = null;
	/** This is the javaClassName of the bean */
	private String javaClassName = null;

	/** Class level logging handle */
	private static Category log = Category.getInstance(ObjectTypeGeneralSheet.class.getName());
	
	/***
	 * Default constructor.
	 */
	public ObjectTypeGeneralSheet() {
	}

	/**
	 * Returns the displayName for this Object type Form
	 */

	public String getDisplayName() {
		return displayName;
	}

	/***
	 * Sets the value for displayName for Object type Form
	 * 
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/***
	 * Returns the description for this Object type Form
	 */
	public String getDescription() {
		return description;
	}

	/***
	 * Sets the value for description for Object type Form
	 * 
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/***
	 * Returns the java class name for this Object type Form
	 */
	public String getJavaClassName() {
		return javaClassName;
	}

	/***
	 * Sets the value for java class name for Object type Form
	 * 
	 */
	public void setJavaClassName(String javaClassName) {
		this.javaClassName = javaClassName;
	}

	/**
	 * This method is used to pull existing object type data and display within Object Type form
	 * 
	 */
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(mapping, page, request, errors);
		try {
			// Get the object type bean
			String id = request.getParameter("spfAId");
			if ((id == null) || (id.trim().length() == 0)) {
				return;
			}

			ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
			ObjectType ot = (ObjectType) ref.retrieveManagedObject();
			if (ot != null) {
				ObjectTypeData otd = ot.getData();
				if (otd != null) {
					displayName = otd.getDisplayName();
					description = otd.getDescription();
					javaClassName = otd.getJavaClassName();
				}

			} else {
				// object type not found
				MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("50");
				errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
			}
		} catch (RemoteException e) {
			MsgObject msg = ServiceProviderCommonMsg.getMsgObject("62");
			errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
		}
	}

	/**
	 * Returns a new instance of the object type's Java class.
	 */
	public Object getObject() throws ApplicationException, ValidationException, AuthorizationException {
		try {
			return Class.forName(javaClassName).newInstance();
		} catch (ClassNotFoundException ce) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("101");
			throw ApplicationException.getOne(ObjectTypeGeneralSheet.class, mo, ce);
		} catch (InstantiationException ie) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("101");
			throw ApplicationException.getOne(ObjectTypeGeneralSheet.class, mo, ie);
		} catch (IllegalAccessException ae) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("101");
			throw ApplicationException.getOne(ObjectTypeGeneralSheet.class, mo, ae);
		}
	}
}
