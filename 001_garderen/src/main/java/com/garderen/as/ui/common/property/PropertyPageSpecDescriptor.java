/*
 * Tells the Castor XML framework how PropertyPageSpec maps to a "propertyPageSpec" element in a
 * fixed namespace. The constructor registers four child-element field descriptors: the name, then
 * the property sheet spec, button spec and command spec lists. Each descriptor has an anonymous
 * handler that reads through the spec's getters and writes through setName or a one-argument add
 * method. The three list fields are multivalued, and their handlers' newInstance supplies a fresh
 * child object for each element. The class-level getters return fixed values: this descriptor as
 * its own validator, and null for identity, access mode and extends.
 */
package com.garderen.as.ui.common.property;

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
import com.garderen.exolab.castor.xml.validators.StringValidator;

public class PropertyPageSpecDescriptor extends XMLClassDescriptorImpl {
  private java.lang.String nsPrefix;

  /**
   * The namespace returned by getNameSpaceURI. Each field descriptor repeats the same literal, so
   * all of them must change together to keep the page and its children in one namespace.
   */
  private java.lang.String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/tools/types";

  private java.lang.String xmlName = "propertyPageSpec";

  /**
   * Never assigned, so getIdentity returns null.
   */
  private XMLFieldDescriptor identity;

  public PropertyPageSpecDescriptor() {
    super();

    XMLFieldDescriptorImpl desc = null;
    XMLFieldHandler handler = null;
    FieldValidator fieldValidator = null;

    //-- initialize element descriptors
    setCompositorAsSequence();
    // With the sequence compositor set just above, the order in which descriptors are added here
    // gives the child element order: name, propertySheetSpec, buttonSpec, then commandSpec.
    desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", NodeType.Element);
    desc.setImmutable(true);
    handler = (new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        PropertyPageSpec target = (PropertyPageSpec) object;
        return target.getName();
      }

      // Any failure, such as a ClassCastException when the value is not a String, becomes an
      // IllegalStateException that carries only the original exception's text.
      public void setValue(Object object, Object value) throws IllegalStateException,
          IllegalArgumentException {
        try {
          PropertyPageSpec target = (PropertyPageSpec) object;
          target.setName((String) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      // Returns null because the name is a plain string, so there is no child object to create
      // here.
      public Object newInstance(Object parent) {
        return null;
      }

    });
    desc.setHandler(handler);
    desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/tools/types");
    desc.setMultivalued(false);
    addFieldDescriptor(desc);

    //-- validation code for: _name
    fieldValidator = new FieldValidator();
    { //-- local scope
      StringValidator sv = new StringValidator();
      // Preserve keeps the name text with its whitespace as written.
      sv.setWhiteSpace("preserve");
      fieldValidator.setValidator(sv);
    }
    desc.setValidator(fieldValidator);
    desc =
        new XMLFieldDescriptorImpl(
            com.garderen.as.ui.common.property.PropertySheetSpec.class,
            "_propertySheetSpecList",
            "propertySheetSpec",
            NodeType.Element);
    // getValue returns a copied array of every sheet spec. setValue appends one spec per call
    // instead of replacing the list, so each propertySheetSpec element adds one item in document
    // order.
    handler = (new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        PropertyPageSpec target = (PropertyPageSpec) object;
        return target.getPropertySheetSpec();
      }

      public void setValue(Object object, Object value) throws IllegalStateException,
          IllegalArgumentException {
        try {
          PropertyPageSpec target = (PropertyPageSpec) object;
          target.addPropertySheetSpec((PropertySheetSpec) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return new PropertySheetSpec();
      }

    });
    desc.setHandler(handler);
    desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/tools/types");
    // Marks the element as repeatable, which matches the append-per-value behaviour of the
    // handler's setValue.
    desc.setMultivalued(true);
    addFieldDescriptor(desc);

    //-- validation code for: _propertySheetSpecList
    fieldValidator = new FieldValidator();
    // A bare FieldValidator with no type validator attached, unlike the name field's string
    // validator.
    desc.setValidator(fieldValidator);
    desc =
        new XMLFieldDescriptorImpl(
            com.garderen.as.ui.common.property.ButtonSpec.class,
            "_buttonSpecList",
            "buttonSpec",
            NodeType.Element);
    // Same pattern as the sheet list: getValue copies the whole list to an array, setValue appends
    // one ButtonSpec, and newInstance gives an empty ButtonSpec to be filled.
    handler = (new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        PropertyPageSpec target = (PropertyPageSpec) object;
        return target.getButtonSpec();
      }

      public void setValue(Object object, Object value) throws IllegalStateException,
          IllegalArgumentException {
        try {
          PropertyPageSpec target = (PropertyPageSpec) object;
          target.addButtonSpec((ButtonSpec) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return new ButtonSpec();
      }

    });
    desc.setHandler(handler);
    desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/tools/types");
    desc.setMultivalued(true);
    addFieldDescriptor(desc);

    //-- validation code for: _buttonSpecList
    fieldValidator = new FieldValidator();
    desc.setValidator(fieldValidator);
    desc =
        new XMLFieldDescriptorImpl(
            com.garderen.as.ui.common.property.CommandSpec.class,
            "_commandSpecList",
            "commandSpec",
            NodeType.Element);
    // Same pattern again, for command specs.
    handler = (new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        PropertyPageSpec target = (PropertyPageSpec) object;
        return target.getCommandSpec();
      }

      public void setValue(Object object, Object value) throws IllegalStateException,
          IllegalArgumentException {
        try {
          PropertyPageSpec target = (PropertyPageSpec) object;
          target.addCommandSpec((CommandSpec) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return new CommandSpec();
      }

    });
    desc.setHandler(handler);
    desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/tools/types");
    desc.setMultivalued(true);
    addFieldDescriptor(desc);

    //-- validation code for: _commandSpecList
    fieldValidator = new FieldValidator();
    desc.setValidator(fieldValidator);
  }

  public AccessMode getAccessMode() {
    return null;
  }

  public ClassDescriptor getExtends() {
    return null;
  }

  @Override
  public FieldDescriptor getIdentity() {
    return identity;
  }

  public java.lang.Class getJavaClass() {
    return com.garderen.as.ui.common.property.PropertyPageSpec.class;
  }

  public java.lang.String getNameSpacePrefix() {
    return nsPrefix;
  }

  public java.lang.String getNameSpaceURI() {
    return nsURI;
  }

  /**
   * Returns the descriptor itself, so it also acts as the type validator for PropertyPageSpec.
   */
  public TypeValidator getValidator() {
    return this;
  }

  public java.lang.String getXMLName() {
    return xmlName;
  }
}
