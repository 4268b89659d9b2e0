package com.garderen.as.tools.castor.builder;

import com.garderen.exolab.castor.builder.FieldInfo;
import com.garderen.exolab.castor.builder.SourceGenerator;
import com.garderen.exolab.castor.builder.XMLInfo;
import com.garderen.exolab.castor.builder.types.XSType;
import com.garderen.exolab.castor.xml.JavaNaming;
import com.garderen.exolab.javasource.JClass;
import com.garderen.exolab.javasource.JMethod;
import com.garderen.exolab.javasource.JParameter;
import com.garderen.exolab.javasource.JSourceCode;
import com.garderen.exolab.javasource.JType;

/**
 *  VgnFieldInfo facilitates building of object-model logic for
 *  a single field.
 */
public class VgnFieldInfo
    extends FieldInfo
{

    /**
    * Creates a new VgnFieldInfo using the given
    * SchemaType and name.
    */
    public VgnFieldInfo(XSType type, String name) {
        super(type, name);
    }

    /**
     * Creates the access methods for this property. The access
     * methods are only created for JavaBean methods, ie, get, set,
     * has and delete
     * 
     * @param jClass the JClass to add the methods to.
     */
    public void createAccessMethods(JClass jClass) {
        
        //-- local use
        JMethod    method;
        JSourceCode jsc = null;        
        String mname = methodSuffix();
        XSType xsType = getSchemaType();
        
        // Only non-enumerated primitive schema types get a _has flag and has/delete methods, since
        // a Java primitive field cannot hold null to show it was never set.
        boolean has_boolean = (!xsType.isEnumerated()
                               && (xsType.isPrimitive()));
        
        //-- getter
        JType jType = xsType.getJType();
        method = new JMethod(jType, "get"+mname);
        jClass.addMethod(method);
        
        createGetterComment(method.getJDocComment());
            
        jsc = method.getSourceCode();
        jsc.add("return this.");
        jsc.append(getName());
        jsc.append(";");

        //-- setter
        method = new JMethod(null, "set"+mname);
        jClass.addMethod(method);
        String paramName = getName();
        // A leading underscore is stripped for the parameter name, e.g. field "_title" gives
        // parameter "title"; the field itself is still assigned through "this.", so the two names
        // never clash.
        if (paramName.indexOf('_') == 0) {
            String tempName = paramName.substring(1);
            /**
             * If the stripped off prefixed field-name is a valid java identifier, 
             * then use that for the setter methods parameter name.
             */
            if (JavaNaming.isValidJavaIdentifier(tempName)) {
                // "_1x" keeps its underscore, because "1x" starts with a digit and is not a valid
                // identifier.
                paramName = tempName;
            }    
        }
        method.addParameter(new JParameter(jType, paramName));
        createSetterComment(method.getJDocComment());
               
        jsc = method.getSourceCode();

        //-- code to support bound properties
        if (isBound()) {
            // The old value is captured before the assignment, in object form, as a local named
            // "old" plus the suffix, so the change notification can carry both values.
            jsc.add("Object old");
            jsc.append(mname);
            jsc.append(" = ");
            jsc.append(xsType.createToJavaObjectCode("this."+getName()));
            jsc.append(";");
        }
        
        jsc.add("this.");
        jsc.append(getName());
        jsc.append(" = ");
        jsc.append(paramName);
        jsc.append(";");
        
        //-- code to support bound properties
        if (isBound()) {            
            // Emitted after the assignment so the new value read back from the field is the one
            // just stored.
            jsc.add("notifyPropertyChangeListeners(\"");
            jsc.append(getName());
            jsc.append("\", old");
            jsc.append(mname);
            jsc.append(", ");
            jsc.append(xsType.createToJavaObjectCode("this."+getName()));
            jsc.append(");");
        }
        
            // Check if the type for this field is an ApplicationObjectData type
            // if so add to the setter method logic to set the parent reference
            if (!jType.isArray() && !jType.isPrimitive() && jType.getClass() == JClass.class) {
                JClass pClass = (JClass) jType;
                String pkgName = pClass.getPackageName();
                
                //Only ApplicationObjectData types belong to the following package or start with the following name
                if (pkgName == null || pkgName != null  && pkgName.startsWith(
                        "com.garderen.as.client.common")) {
                    buildSetParentLogic(method);
                }    
            }
        
        // jsc still refers to the setter here, so the flag line lands in the setter and must be
        // added before jsc is reassigned below.
        if (has_boolean) {
            jsc.add("this._has");
            jsc.append(getName());
            jsc.append(" = true;");
            
            method = new JMethod(JType.Boolean, "has"+mname);
            jClass.addMethod(method);
            jsc = method.getSourceCode();
            
            jsc.add("return this._has");
            jsc.append(getName());
            jsc.append(";");
            
            // Required fields get no delete method. Delete only clears the flag and leaves the
            // stored value as it is.
            if (!isRequired()) {
                method = new JMethod(null, "delete"+mname);
                jClass.addMethod(method);
                jsc = method.getSourceCode();
                jsc.add("this._has");
                jsc.append(getName());
                jsc.append("= false;");
            }
        }
    } //-- createAccessMethods    
    
     /**
     * Builds the logic to Set the parent reference for the objects child. 
     * 
     * @param method the setter JMethod to generate the code in.
     */
    public void buildSetParentLogic(JMethod method) {
    	
        JSourceCode jsc = method.getSourceCode();
        
        //Check which super class is being used
        String superClassName = new SourceGenerator().getProperty(
                "com.garderen.exolab.castor.builder.superclass", null);
         
        // No code is generated unless the superclass property names exactly one of these two
        // classes. An unset property also skips generation.
        if (superClassName == null
                || !(superClassName.equals(
                        "com.garderen.as.client.common.ApplicationObjectData")
                || superClassName.equals(
                        "com.garderen.as.client.common.NestedObjectData"))) {
            //Don't generate the logic if there is no super class specified or if
            //super class is not one of ApplicationObjectData or NestedObjectData
            return;
        }
        
        JParameter param = null;
        
        //Get the param arg, first will be the one we need
        if (method.getParameters().length == 0) {
        	return;	
        }
        
        param = method.getParameter(0);
        // The name-suffix test is only a first filter. The generated instanceof check decides at
        // run time, so only ApplicationObjectData instances receive setParentData(this).
        if (param != null && (param.getType().getName().endsWith(
                "Data") || param.getType().getName().endsWith("Gen"))) {
            jsc.add("// Set parent of child object\n");
            jsc.add(
                "if (" + param.getName() + " instanceof com.garderen.as.client.common.ApplicationObjectData) {\n");
            jsc.indent();
            jsc.add(
                "((ApplicationObjectData)" + param.getName() + ").setParentData(this);\n");
            jsc.unindent();
            jsc.add("}\n");
        }
    }
    
}
