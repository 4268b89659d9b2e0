/*
 * Describes ObjectEditorForm to Castor's XML binding as an element named objectEditorForm whose
 * children are a sequence of repeated objectEditorComponent elements followed by repeated
 * objectEditorValidation elements. The constructor registers one multivalued field descriptor per
 * list, each with a handler that reads the form's array getter when writing and calls the form's
 * add method once per element when reading.
 */
package com.garderen.as.ui.cm.coe;

import com.garderen.exolab.castor.mapping.AccessMode;
import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.FieldValidator;
import com.garderen.exolab.castor.xml.NodeType;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldDescriptor;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor class descriptor for ObjectEditorForm.
 */
public class ObjectEditorFormDescriptor extends XMLClassDescriptorImpl
{
  /**
   * Namespace prefix and URI are never assigned, so their getters return null.
   */
  private String nsPrefix;
  private String nsURI;
  private String xmlName = "objectEditorForm";
  /**
   * Field identity.
   */
  private XMLFieldDescriptor identity;

  public ObjectEditorFormDescriptor()
  {
    super();

    // desc, handler and fieldValidator are reused: each is reassigned for the second field after
    // the first has been registered with addFieldDescriptor.
    XMLFieldDescriptorImpl desc = null;
    XMLFieldHandler handler = null;
    FieldValidator fieldValidator = null;
    // -- set grouping compositor
    setCompositorAsSequence();

    // -- _objectEditorComponentList
    desc =
        new XMLFieldDescriptorImpl(com.garderen.as.ui.cm.coe.ObjectEditorComponent.class,
            "_objectEditorComponentList", "objectEditorComponent",
            NodeType.Element);
    // Handler for the component list: getValue returns a snapshot array, setValue appends one
    // unmarshalled component, and newInstance supplies an empty component for the unmarshaller to
    // fill.
    handler = new XMLFieldHandler()
    {
      public Object getValue(Object object) throws IllegalStateException
      {
        ObjectEditorForm target = (ObjectEditorForm) object;
        return target.getObjectEditorComponent();
      }

      public void setValue(Object object, Object value)
          throws IllegalStateException, IllegalArgumentException
      {
        try
        {
          ObjectEditorForm target = (ObjectEditorForm) object;
          target.addObjectEditorComponent((ObjectEditorComponent) value);
        }
        catch (Exception ex)
        {
          // Any failure, such as a value that is not an ObjectEditorComponent, is rethrown as
          // IllegalStateException carrying only the original exception's text.
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent)
      {
        return new ObjectEditorComponent();
      }
    };
    desc.setHandler(handler);
    // Multivalued lets the element repeat; each occurrence goes through setValue, so components
    // are appended in document order.
    desc.setMultivalued(true);
    addFieldDescriptor(desc);

    // -- validation code for: _objectEditorComponentList
    fieldValidator = new FieldValidator();
    desc.setValidator(fieldValidator);
    // -- _objectEditorValidationList
    desc =
        new XMLFieldDescriptorImpl(com.garderen.as.ui.cm.coe.ObjectEditorValidation.class,
            "_objectEditorValidationList", "objectEditorValidation",
            NodeType.Element);
    // Same pattern as the component handler, bound to the validation list and
    // ObjectEditorValidation elements.
    handler = new XMLFieldHandler()
    {
      public Object getValue(Object object) throws IllegalStateException
      {
        ObjectEditorForm target = (ObjectEditorForm) object;
        return target.getObjectEditorValidation();
      }

      public void setValue(Object object, Object value)
          throws IllegalStateException, IllegalArgumentException
      {
        try
        {
          ObjectEditorForm target = (ObjectEditorForm) object;
          target.addObjectEditorValidation((ObjectEditorValidation) value);
        }
        catch (Exception ex)
        {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent)
      {
        return new ObjectEditorValidation();
      }
    };
    desc.setHandler(handler);
    desc.setMultivalued(true);
    addFieldDescriptor(desc);

    // -- validation code for: _objectEditorValidationList
    fieldValidator = new FieldValidator();
    desc.setValidator(fieldValidator);
  }

  public AccessMode getAccessMode()
  {
    return null;
  }

  public ClassDescriptor getExtends()
  {
    return null;
  }

  /**
   * identity is never assigned, so no field serves as the identity and this returns null.
   */
  @Override
  public FieldDescriptor getIdentity()
  {
    return identity;
  }

  public Class getJavaClass()
  {
    return com.garderen.as.ui.cm.coe.ObjectEditorForm.class;
  }

  public String getNameSpacePrefix()
  {
    return nsPrefix;
  }

  public String getNameSpaceURI()
  {
    return nsURI;
  }

  /**
   * The descriptor itself acts as the type validator, since XMLClassDescriptorImpl implements
   * TypeValidator.
   */
  public TypeValidator getValidator()
  {
    return this;
  }

  public String getXMLName()
  {
    return xmlName;
  }
}
