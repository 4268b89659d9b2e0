/*
 * Holds shared state and helpers for building one class with ASM's tree API and turning it into
 * bytes or a loaded class. Subclasses fill clNode. The helpers here derive the internal name from
 * the package and simple name, copy collected interfaces onto the node, and create getter
 * MethodNodes whose bodies, like the setters, come from hooks that do nothing at this level.
 * getBytes writes clNode out and runs CheckClassAdapter over the result, and both persistClassFile
 * and loadClassRelativeTo consume those bytes.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.apps.beangen.PersistenceAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.util.CheckClassAdapter;

public abstract class GeneratorBase implements Opcodes{

	private static final ContextLogger logger = LoggingManager.getContextLogger(GeneratorBase.class);
	/**
	 * Null until a subclass builds it. getBytes then yields null, and the interface and method
	 * helpers dereference it, so they must run after it is set.
	 */
	protected ClassNode clNode;
	protected String simpleClassName;
	protected String internalPackageName;
	/**
	 * Computed on first use by getInternalClassName and cached, so package or name changes made
	 * after the first read are not reflected.
	 */
	protected String internalClassName;
	protected ArrayList<Class> implementedInterfaces = new ArrayList<Class>();

	protected static final Type[] noArgsTypeArray = new Type[0];
	/**
	 * Descriptor "()V", the default constructor descriptor and the result of signature(null).
	 */
	protected static final String VoidSig = Type.getMethodDescriptor(
			Type.VOID_TYPE, noArgsTypeArray);

	public GeneratorBase(String baseClassName, String internalPackageName) {
		this.simpleClassName = baseClassName;
		this.internalPackageName = internalPackageName;
	}

	/**
	 * A null adapter skips writing, and an IOException goes to the adapter instead of being
	 * thrown; the entry is named like "com/x/Foo.class".
	 */
	public void persistClassFile(PersistenceAdapter pa) {
		if (pa != null)
			try {
				pa.addEntry(getInternalClassName() + ".class", getBytes());
			} catch (IOException ex) {
				pa.handleException(ex);
			}
	}

	/**
	 * Only primitive boolean gets "is"; for example, an int field "due-date" gives "getDue_date".
	 */
	protected String genGetterName(FieldNode fNode, Type javaType) {
		StringBuffer buf = new StringBuffer();
		if (javaType.equals(Type.BOOLEAN_TYPE))
			buf.append("is");
		else
			buf.append("get");

		buf.append(JavaBeanGenUtil.asPropertyName(fNode.name));

		return buf.toString();
	}

	protected String genSetterName(FieldNode fNode) {
		StringBuffer buf = new StringBuffer("set");
		buf.append(JavaBeanGenUtil.asPropertyName(fNode.name));
		return buf.toString();
	}

	protected String getSimpleClassName() {
		return this.simpleClassName;
	}

	public String getInternalPackageName() {
		return this.internalPackageName;
	}

	protected String getInternalClassName() {
		if (this.internalClassName == null) {
			this.internalClassName = genInternalClassName(
					this.internalPackageName, this.simpleClassName);
		}
		return this.internalClassName;
	}

	/**
	 * A slash is added only when missing, so "com/x" and "com/x/" with "Foo" both give
	 * "com/x/Foo".
	 */
	protected String genInternalClassName(String packageInternalName,
			String simpleClassName) {
		StringBuffer buf = new StringBuffer(packageInternalName);
		if (!packageInternalName.endsWith("/")) {
			buf.append("/");
		}
		buf.append(simpleClassName);
		return buf.toString();
	}

	/**
	 * Turns "com/x/Foo" into "com.x.Foo", the form defineClass expects.
	 */
	protected String getBinaryClassName() {
		return getInternalClassName().replace('/', '.');
	}

	/**
	 * For example, "com/x/Foo" becomes "Lcom/x/Foo;".
	 */
	protected String asClassDescriptor(String classInternalName) {
		StringBuffer buf = new StringBuffer("L");
		buf.append(classInternalName);
		buf.append(";");
		return buf.toString();
	}

	protected int getInnerClassAccess() {
		return ACC_PUBLIC + ACC_STATIC;
	}

	protected int getInnerInterfaceAccess() {
		return ACC_PUBLIC + ACC_STATIC + ACC_INTERFACE + ACC_ABSTRACT;
	}

	protected int getGetterAccess() {
		return ACC_PUBLIC;
	}

	/**
	 * ClassWriter(0) computes neither max stack/locals nor frames, so emitted code must supply
	 * them. Anything thrown while checking is caught; the checker's text and the exception are
	 * logged only at debug level, and the bytes are returned regardless.
	 */
	private byte[] getBytes() {
		byte[] bytes = null;
		if (this.clNode != null) {
			ClassWriter cw = new ClassWriter(0);
			this.clNode.accept(cw);
			bytes = cw.toByteArray();

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);

			try {
				CheckClassAdapter.verify(new ClassReader(bytes), true, pw);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(sw.toString(), ex);
				}
			}
		}
		return bytes;
	}

	/**
	 * Defines the generated class in the loader chosen by JavaBeanGenUtil.getClassLoader by
	 * calling the protected ClassLoader.defineClass through reflection. Returns null only if no
	 * loader is found; any exception, including one raised by defineClass itself, is rethrown
	 * wrapped in RuntimeException.
	 */
	public Class loadClassRelativeTo(Class targetClass)
	{
	  Class clazz = null;
	  try
	  {
		ClassLoader targetLoader = JavaBeanGenUtil.getClassLoader(targetClass);

	    if (targetLoader != null) {
	    
	    	Class cls = Class.forName("java.lang.ClassLoader"); 

	    	Method method = cls.getDeclaredMethod("defineClass", new Class[]{String.class, byte[].class, int.class, int.class});
	    	
	    	method.setAccessible(true);
	    	
	    	try
	    	{
	    		String className = getBinaryClassName();
	    		byte[] classBytes = getBytes();
	    		// If clNode was never set, classBytes is null and this line throws, which is
	    		// wrapped like other failures.
	    		Object[] args = new Object[]{className, classBytes, Integer.valueOf(0), Integer.valueOf(classBytes.length)};
	    		clazz = (Class) method.invoke(targetLoader, args);
	    	}
		    finally
		    {
	    		// Runs in finally so the Method is made inaccessible again even when defineClass
	    		// fails.
	    		method.setAccessible(false);
		    }
		  }
	    return clazz;
	  }
	  catch (Exception e)
	  {
	    throw new RuntimeException(e);
	  }
	}

	/**
	 * Null is ignored; duplicates are not filtered out.
	 */
	public void addImplementedInterface(Class intf) {
		if (intf != null)
			this.implementedInterfaces.add(intf);
	}

	/**
	 * Must run after clNode exists; each collected Class is added by internal name, for example
	 * "java/io/Serializable".
	 */
	protected void addImplementedInterfaces() {
		for (Iterator i = this.implementedInterfaces.iterator(); i.hasNext();) {
			Class intf = (Class) i.next();
			this.clNode.interfaces.add(Type.getInternalName(intf));
		}
	}

	protected String getFieldTypeDescriptor(Type javaType) {
		String result = null;
		if (javaType != null) {
			result = javaType.getDescriptor();
		}
		return result;
	}

	protected abstract boolean needsConstructor();

	protected String getConstructorDesc() {
		return VoidSig;
	}

	protected void emitConstructorCode(MethodNode methNode) {
	}

	/**
	 * Subclasses that accept a superclass must override this; the base always throws.
	 */
	public void setSuperClass(Class clazz) {
		throw new RuntimeException("setSuperClass() not implemented for "
				+ getClass().getCanonicalName());
	}

	/**
	 * For example, String.class gives "(Ljava/lang/String;)V", and null gives "()V".
	 */
	protected String signature(Class cls) {
		return (cls == null) ? VoidSig : Type.getMethodDescriptor(
				Type.VOID_TYPE, new Type[] { Type.getType(cls) });
	}

	protected void addFieldNode(FieldNode fNode) {
	}


	/**
	 * With a generic field signature S, the getter gets "()S" and the setter "(S)V"; otherwise
	 * both stay null. The getter is generated before the setter.
	 */
	protected void genFieldMethods(String srcName, FieldNode fNode, Type javaType) {
		
		String getterSignature = null;
		String setterSignature = null;
		
		if (fNode.signature != null) {
			getterSignature = "()" + fNode.signature;
			setterSignature = "(" + fNode.signature + ")V";
		}

		genFieldGetter(srcName, fNode, javaType, getterSignature);
		genFieldSetter(fNode, javaType, setterSignature);
	}

	/**
	 * The MethodNode is added to clNode before emitGetterCode fills in its instructions.
	 */
	protected void genFieldGetter(String srcName, FieldNode fNode, Type javaType, String signature) {
		String getterDesc = Type.getMethodDescriptor(javaType, noArgsTypeArray);
		MethodNode getterMNode = new MethodNode(getGetterAccess(),
				genGetterName(fNode, javaType), getterDesc, signature, null);
		this.clNode.methods.add(getterMNode);
		emitGetterCode(srcName, fNode, javaType, getterMNode);
	}
	
	protected void genFieldSetter(FieldNode fNode, Type javaType, String setterSignature) {
	}

	protected void emitGetterCode(String srcName, FieldNode fNode, Type javaType,
			MethodNode getterMNode) {
	}

	
	/**
	 * Derives signatures exactly as genFieldMethods does, then hands the clob and stream flags to
	 * the LOB hooks.
	 */
	protected void genLOBFieldMethods(String srcAttrName, FieldNode fNode, Type javaType,
			boolean isClob, boolean isStream) {
		String getterSignature = null;
		String setterSignature = null;
		
		if (fNode.signature != null) {
			getterSignature = "()" + fNode.signature;
			setterSignature = "(" + fNode.signature + ")V";
		}

		genLOBGetter(srcAttrName, fNode, javaType, getterSignature, isClob, isStream);
		genLOBSetter(srcAttrName, fNode, javaType, setterSignature, isClob, isStream);
	}

	protected void genLOBGetter(String srcAttrName, FieldNode fNode, Type javaType, String signature, boolean isClob, boolean isStream) {
		String getterDesc = Type.getMethodDescriptor(javaType, noArgsTypeArray);
		MethodNode getterMNode = new MethodNode(getGetterAccess(),
				genGetterName(fNode, javaType), getterDesc, signature, null);
		this.clNode.methods.add(getterMNode);
		// Passes the owning class's internal name from clNode so the hook can refer to the class
		// being built.
		emitLOBGetterCode(srcAttrName, clNode.name, javaType, getterMNode, isClob, isStream);
	}
	
	protected void emitLOBGetterCode(String srcAttrName, String classInternalName, 
			Type javaType, MethodNode getterMNode, boolean isClob, boolean isStream) {
	}
	
	protected void genLOBSetter(String srcAttrName, FieldNode fNode, Type javaType, String setterSignature, boolean isClob, boolean isStream) {
	}


	
	protected void emitReturn(MethodNode method, Type returnType) {
		// getOpcode(IRETURN) picks the typed return instruction, for example LRETURN for long and
		// ARETURN for object types.
		int opcode = returnType.getOpcode(IRETURN);
		method.instructions.add(new InsnNode(opcode));
	}
}
