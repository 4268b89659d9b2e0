/*
 * Generates runtime implementation classes for wrapper interfaces with ASM tree nodes, filling in
 * the method bodies that the base generator's hooks request. Attribute, LOB, reference and
 * relation getters each become a short call to a helper inherited by the generated class itself,
 * taking the attribute name as a string constant; the result is then cast and returned. A
 * top-level generator extends getSuperClass() and takes the managed object in its constructor. A
 * nested generator, made by createBeanGenInstance with this as its outer generator, extends
 * BaseRelationImpl, has a no-argument constructor and adds an inner-class entry pointing back to
 * the outer interface.
 */
package com.garderen.as.client.api.wrapper;

import static org.objectweb.asm.Opcodes.*;

import com.garderen.as.client.api.beangen.BeanGeneratorBase;

import java.lang.reflect.Method;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InnerClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * generate code for wrapper == runtime implementations of Wrapper classes
 */
public class WrapperImplGenerator extends BeanGeneratorBase {
    /**
     * Simple name given at construction; a nested generator reads its outer generator's value to
     * derive the outer interface name.
     */
    private String baseClassName;
    /**
     * Stripped from the outer implementation name to recover its interface name, e.g. "OrderImpl"
     * becomes "Order".
     */
    public static String IMPL_CLASS_SUFFIX = "Impl";

    // -- these methods call the getAttrValue, getLOB, etc.
    private static String METHOD_GET_ATTR_NAME = "getAttrValue";
    /**
     * INVOKEVIRTUAL resolves by name and descriptor together, so these strings must match the
     * helper signatures exactly; getAttrValue takes the attribute name and returns Object, which
     * each getter casts.
     */
    private static String METHOD_GET_ATTR_DESC = "(Ljava/lang/String;)Ljava/lang/Object;";
    private static String METHOD_GET_RELS_NAME = "getRelations";
    /**
     * getRelations takes the relation's Class and name and returns a List, so relation getters
     * need no cast.
     */
    private static String METHOD_GET_RELS_DESC = "(Ljava/lang/Class;Ljava/lang/String;)Ljava/util/List;";

    private static String METHOD_GET_CLOB_VALUE_NAME = "getCLOBAttrValue";
    private static String METHOD_GET_CLOB_VALUE_DESC = "(Ljava/lang/String;)Ljava/lang/String;";
    private static String METHOD_GET_BLOB_VALUE_NAME = "getBLOBAttrValue";
    /**
     * "[B" is byte[], the BLOB value type.
     */
    private static String METHOD_GET_BLOB_VALUE_DESC = "(Ljava/lang/String;)[B";

    private static String METHOD_GET_LOB_STREAM_NAME = "getLOBAttrStream";
    private static String METHOD_GET_LOB_STREAM_DESC = "(Ljava/lang/String;)Ljava/io/InputStream;";

    private static String METHOD_GET_REFOBJ_NAME = "getReferencedBean";
    /**
     * Returns ManagedObjectBean; reference getters cast it to the declared result type.
     */
    private static String METHOD_GET_REFOBJ_DESC = "(Ljava/lang/String;)Lcom/garderen/as/client/api/bean/ManagedObjectBean;";

    public static WrapperImplGenerator newInstance(String internalPackageName, String simpleClassName, String jndiDataSourceName) {
        return new WrapperImplGenerator(internalPackageName, simpleClassName, jndiDataSourceName, null);
    }

    private WrapperImplGenerator(String internalPackageName, String baseClassName, String jndiDataSourceName,
            WrapperImplGenerator parentBeanGen) {
        super(internalPackageName, baseClassName, jndiDataSourceName, parentBeanGen);
        this.baseClassName = baseClassName;
    }

    @Override
    protected BeanGeneratorBase createBeanGenInstance(String packageInternalName, String classSimpleName,
            String jndiDataSourceName) {
        // Passing this makes the new generator nested: getOuterBeanGen() becomes non-null, which
        // switches the superclass, constructor shape and inner-class handling.
        return new WrapperImplGenerator(packageInternalName, classSimpleName, jndiDataSourceName, this);
    }

    public String getBaseClassName() {
        return baseClassName;
    }

    @Override
    protected int getBaseClassAccess() {
        return ACC_PUBLIC | ACC_SUPER;
    }

    @Override
    protected String getSuperClassInternalName() {
        return Type.getInternalName(getOuterBeanGen() == null ? getSuperClass() : BaseRelationImpl.class);
    }

    @Override
    protected boolean needsConstructor() {
        return true;
    }

    @Override
    protected String getConstructorDesc() {
        // Top-level constructors take one moClass argument; nested ones take none, matching
        // emitConstructorCode, which emits ALOAD 1 only for top-level classes.
        return getOuterBeanGen() == null ? signature(moClass) : VoidSig;
    }

    @Override
    protected void emitGetterCode(String srcName, FieldNode fNode, Type javaType, MethodNode getterMNode) {
        // srcName becomes the string constant passed to getAttrValue.
        emitAttrGetterCode(srcName, clNode.name, getterMNode, javaType);
    }

    @Override
    protected void emitExtendedMethodCode(Method method, MethodNode methodNode) {
        // Object mo = getManagedObjectBean().getWrapper();
        // v = ((MOClass)mo).getAttributeName();
        // return (v) [optionally ConvertObject(v, method.getReturnType())];
        Method wrapperMethod = getDeclaredMethod(MANAGED_OBJECT_BEAN_IMPL, WRAPPER_METHOD_NAME);
        // The target is moClass's same-named method with no parameters; unlike the context
        // variant, nothing is pushed between the cast and the call.
        Method targetMethod = getMethod(moClass, method.getName());
        methodNode.maxStack = 2;
        methodNode.maxLocals = 1;
        InsnList instrList = methodNode.instructions;
        // getManagedObjectBean().getWrapper()
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, Type.getInternalName(wrapperMethod.getDeclaringClass()), wrapperMethod
                .getName(), Type.getMethodDescriptor(wrapperMethod)));

        // (MOClass)...
        instrList.add(new TypeInsnNode(CHECKCAST, Type.getInternalName(moClass)));

        // mo.getAttributeName()
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, Type.getInternalName(targetMethod.getDeclaringClass()), targetMethod
                .getName(), Type.getMethodDescriptor(targetMethod)));
        // conversion code if needed (createBean for 1 or more entries)
        emitConversion(methodNode, targetMethod);
        // return
        emitReturn(methodNode, Type.getType(getReturnType(method)));
    }

    @Override
    protected void addInnerClassDeclaration() {
        // Only nested generators get the extra entry; the base declarations are added for every
        // generator afterwards.
        if (getOuterBeanGen() != null) {
            String outerPackage = getOuterBeanGen().getInternalPackageName();
            String outerBaseName = ((WrapperImplGenerator) getOuterBeanGen()).getBaseClassName();
            if (outerBaseName.endsWith(IMPL_CLASS_SUFFIX))
                outerBaseName = outerBaseName.substring(0, outerBaseName.length() - IMPL_CLASS_SUFFIX.length());
            String outerInterface = genInternalClassName(outerPackage, outerBaseName);
            // With no '$', lastIndexOf gives -1 and the whole name is kept; e.g. "OrderImpl$Lines"
            // yields "Lines", so the entry names the outer interface plus "$Lines".
            int index = getBaseClassName().lastIndexOf('$');
            String localClassName = getBaseClassName().substring(index + 1);
            String relationInterface = outerInterface + "$" + localClassName;
            InnerClassNode icn = new InnerClassNode(relationInterface, outerInterface, localClassName, getInnerInterfaceAccess());
            clNode.innerClasses.add(icn);
        }
        super.addInnerClassDeclaration();
    }

    // emits code for getAttrName(String attrName)
    private void emitAttrGetterCode(String attrName, String classIntName, MethodNode methNode, Type attrJavaType) {
        // The stack holds this and the name constant; only this is a local.
        methNode.maxStack = 2;
        methNode.maxLocals = 1;
        InsnList instrList = methNode.instructions;
        // this.getAttrValue(attr)
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new LdcInsnNode(attrName));
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, classIntName, METHOD_GET_ATTR_NAME, METHOD_GET_ATTR_DESC));

        // (String)(this.getAttrValue(...))
        instrList.add(new TypeInsnNode(CHECKCAST, attrJavaType.getInternalName()));
        // return
        instrList.add(new InsnNode(ARETURN));
    }

    // emits code for getRefName(String refKey1)
    @Override
    protected void emitRefGetterCode(String refKey1AttrName, String classIntName, MethodNode methNode, Type resultJavaType) {
        // Same shape as attribute getters, but calls getReferencedBean and casts to the referenced
        // bean's type.
        InsnList instrList = methNode.instructions;
        // this.getReferencedBean(attr)
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new LdcInsnNode(refKey1AttrName));
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, classIntName, METHOD_GET_REFOBJ_NAME, METHOD_GET_REFOBJ_DESC));
        // (Xxx)
        instrList.add(new TypeInsnNode(CHECKCAST, resultJavaType.getInternalName()));
        // return
        instrList.add(new InsnNode(ARETURN));
        methNode.maxStack = 2;
        methNode.maxLocals = 1;
    }

    // emits code for getAttrName(String attrName)
    @Override
    protected void emitLOBGetterCode(String attrName, String classIntName, Type javaType, MethodNode methNode,
            boolean isClob, boolean isStream) {
        // Streaming wins: isStream selects getLOBAttrStream whatever isClob is; otherwise isClob
        // picks the String CLOB value and false picks the byte[] BLOB value.
        String methodName = METHOD_GET_LOB_STREAM_NAME, methodDesc = METHOD_GET_LOB_STREAM_DESC;
        if (!isStream) {
            if (isClob) {
                methodName = METHOD_GET_CLOB_VALUE_NAME;
                methodDesc = METHOD_GET_CLOB_VALUE_DESC;
            } else {
                methodName = METHOD_GET_BLOB_VALUE_NAME;
                methodDesc = METHOD_GET_BLOB_VALUE_DESC;
            }
        }
        InsnList instrList = methNode.instructions;
        // this.getLOBAttrStream/Blob/Clob(attr)
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new LdcInsnNode(attrName));
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, classIntName, methodName, methodDesc));

        // (String)(this.getXXX(...))
        instrList.add(new TypeInsnNode(CHECKCAST, javaType.getInternalName()));
        // return
        instrList.add(new InsnNode(ARETURN));
        methNode.maxStack = 2;
        methNode.maxLocals = 1;
    }

    @Override
    protected void emitConstructorCode(MethodNode methNode) {
        // Starts at one for this and becomes two when the managed object argument is also pushed.
        int maxStack = 1;
        boolean isRelationClass = (getOuterBeanGen() != null);
        Class parentClass = isRelationClass ? BaseRelationImpl.class : getSuperClass();

        InsnList instrList = methNode.instructions;
        // this
        instrList.add(new VarInsnNode(ALOAD, 0));
        // push the managed object arg
        if (!isRelationClass) {
            instrList.add(new VarInsnNode(ALOAD, 1));
            maxStack++;
        }
        // find the closest superclass of moClass the parent class has a constructor for
        Class constructorArg = moClass;
        // getDeclaredConstructor matches parameter types exactly, so the loop climbs moClass's
        // superclass chain until the parent declares a one-argument constructor for that type.
        // E.g. with moClass Foo extends Bar and a parent constructor (Bar), Foo throws
        // NoSuchMethodException, Bar is found and the descriptor becomes (LBar;)V. If the chain
        // runs out, or moClass is null, constructorArg ends up null.
        if (constructorArg != null) {
            while (constructorArg != null) {
                try {
                    parentClass.getDeclaredConstructor(new Class[] { constructorArg });
                    break; // while
                } catch (NoSuchMethodException ex) {
                    constructorArg = constructorArg.getSuperclass();
                }
            }
        }
        // A null constructorArg selects the superclass's no-argument constructor.
        Type[] args = (constructorArg == null) ? noArgsTypeArray : new Type[] { Type.getType(constructorArg) };
        // super()
        instrList.add(new MethodInsnNode(INVOKESPECIAL, Type.getInternalName(parentClass), "<init>", Type.getMethodDescriptor(
                Type.VOID_TYPE, args)));
        // return
        instrList.add(new InsnNode(RETURN));
        methNode.maxStack = maxStack;
        // Two locals cover this and the optional managed object argument.
        methNode.maxLocals = 2;
    }

    @Override
    protected void emitRelationGetterCode(String relationName, String relClassInternalName, String classIntName,
            MethodNode methNode) {
        InsnList instrList = methNode.instructions;
        // this.getRelations(...
        instrList.add(new VarInsnNode(ALOAD, 0));

        // ...(class, "relAttr")
        instrList.add(new LdcInsnNode(Type.getType(asClassDescriptor(relClassInternalName))));
        // The preceding LDC of a Type pushes the relation class's Class object; with this and the
        // name, three values are on the stack, hence maxStack 3.
        instrList.add(new LdcInsnNode(relationName));
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, classIntName, METHOD_GET_RELS_NAME, METHOD_GET_RELS_DESC));
        // return
        instrList.add(new InsnNode(ARETURN));
        methNode.maxStack = 3;
        methNode.maxLocals = 1;
    }

}
