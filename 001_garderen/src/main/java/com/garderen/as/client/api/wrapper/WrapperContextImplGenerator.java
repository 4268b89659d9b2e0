/*
 * Builds, with ASM tree nodes, a class that keeps a RequestContext next to its managed object. It
 * has a private field rc and a constructor (moClass, RequestContext) that passes the object to the
 * superclass constructor and stores the context. It also gets context-taking delegate methods and
 * a convertObject override. Each delegate fetches the wrapped object through the wrapper method,
 * casts it to moClass and calls moClass's same-named method with this.rc, so rc must be set by the
 * constructor before any delegate runs. The convertObject override passes the same rc to
 * createBean, so converted results carry the caller's context.
 */
package com.garderen.as.client.api.wrapper;

import static org.objectweb.asm.Opcodes.*;

import com.garderen.as.client.api.beangen.BeanGeneratorBase;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RequestContext;

import java.lang.reflect.Method;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class WrapperContextImplGenerator extends BeanGeneratorBase {
    /**
     * Name of the generated RequestContext field; genPrivateFields declares it and the
     * constructor, every delegate and the conversion method address it by this same name and
     * descriptor.
     */
    private static String RC_FIELD_NAME = "rc";

    public static WrapperContextImplGenerator newInstance(String packageInternalName, String classSimpleName) {
        return new WrapperContextImplGenerator(packageInternalName, classSimpleName);
    }

    private WrapperContextImplGenerator(String packageInternalName, String classSimpleName) {
        super(packageInternalName, classSimpleName, null, null);
    }

    @Override
    protected BeanGeneratorBase createBeanGenInstance(String packageInternalName, String classSimpleName,
            String jndiDataSourceName) {
        // jndiDataSourceName is not passed on: the new generator is built exactly as newInstance
        // builds one, with null data source and null outer generator.
        return new WrapperContextImplGenerator(packageInternalName, classSimpleName);
    }

    @Override
    protected String getSuperClassInternalName() {
        return Type.getInternalName(getSuperClass());
    }

    @Override
    protected int getBaseClassAccess() {
        return ACC_PUBLIC | ACC_SUPER;
    }

    @Override
    protected boolean needsConstructor() {
        return true;
    }

    @Override
    protected String getConstructorDesc() {
        // Descriptor is (moClass, RequestContext)V, so the object sits in local slot 1 and the
        // context in slot 2, which emitConstructorCode reads.
        return Type
                .getMethodDescriptor(Type.VOID_TYPE, new Type[] { Type.getType(moClass), Type.getType(RequestContext.class) });
    }

    @Override
    protected void emitConstructorCode(MethodNode methNode) {
        Class parentClass = getSuperClass();
        InsnList instrList = methNode.instructions;
        // At most this plus one argument are on the stack at once; the three locals are this, the
        // managed object and the context.
        methNode.maxStack = 2;
        methNode.maxLocals = 3;
        // super(mo);
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new VarInsnNode(ALOAD, 1));
        // The superclass constructor descriptor is built directly from moClass, so the superclass
        // must declare a constructor taking exactly that type.
        instrList.add(new MethodInsnNode(INVOKESPECIAL, Type.getInternalName(parentClass), "<init>", Type
                .getMethodDescriptor(Type.VOID_TYPE, new Type[] { Type.getType(moClass) })));

        // this.rc = rc
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new VarInsnNode(ALOAD, 2));
        instrList.add(new FieldInsnNode(Opcodes.PUTFIELD, clNode.name, RC_FIELD_NAME, Type.getType(RequestContext.class)
                .getDescriptor()));
        instrList.add(new InsnNode(Opcodes.RETURN));
    }

    @Override
    protected void genPrivateFields() {
        clNode.fields.add(new FieldNode(Opcodes.ACC_PRIVATE, RC_FIELD_NAME, Type.getType(RequestContext.class).getDescriptor(),
                null, null));
    }

    @Override
    protected void emitExtendedContextMethodCode(Method method, MethodNode methodNode, boolean convert) {
        // Object mo = getManagedObjectBean().getWrapper();
        // v = ((MOClass)mo).getAttributeName(this.rc);
        // return (v) [optionally ConvertObject(v, method.getReturnType())];
        Method wrapperMethod = getDeclaredMethod(MANAGED_OBJECT_BEAN_IMPL, WRAPPER_METHOD_NAME);
        // The target is looked up on moClass by the interface method's name with a single
        // RequestContext parameter, the signature invoked below.
        Method targetMethod = getMethod(moClass, method.getName(), RequestContext.class);
        InsnList instrList = methodNode.instructions;
        methodNode.maxStack = 3;
        methodNode.maxLocals = 1;
        // getManagedObjectBean().getWrapper()
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, Type.getInternalName(wrapperMethod.getDeclaringClass()), wrapperMethod
                .getName(), Type.getMethodDescriptor(wrapperMethod)));

        // (MOClass)...
        instrList.add(new TypeInsnNode(CHECKCAST, Type.getInternalName(moClass)));

        // Pushed after the cast so the stack holds (mo, rc) in argument order when the target is
        // invoked.
        instrList.add(new VarInsnNode(ALOAD, 0));
        instrList.add(new FieldInsnNode(Opcodes.GETFIELD, clNode.name, RC_FIELD_NAME, Type.getType(RequestContext.class)
                .getDescriptor()));

        // mo.getAttributeName(this.rc)
        instrList.add(new MethodInsnNode(INVOKEVIRTUAL, Type.getInternalName(targetMethod.getDeclaringClass()), targetMethod
                .getName(), Type.getMethodDescriptor(targetMethod)));
        // conversion code if needed (createBean for 1 or more entries)
        emitConversion(methodNode, targetMethod);
        // return
        emitReturn(methodNode, Type.getType(getReturnType(method)));
    }

    @Override
    protected void genExtendedContextConversionMethods() {
        Method createBean = getDeclaredMethod(BASE_IMPL, "createBean", ManagedObject.class, RequestContext.class);
        Method convertObject = getDeclaredMethod(BASE_IMPL, CONVERT_OBJECT_METHOD, ManagedObject.class);
        // Reuses convertObject's name and descriptor with protected access so the generated method
        // overrides the base version and injects this.rc.
        MethodNode methodNode = new MethodNode(ACC_PROTECTED, convertObject.getName(), Type
                .getMethodDescriptor(convertObject), null, null);
        // Stack peaks at three (this, the argument, the loaded rc); locals are this and the single
        // ManagedObject argument.
        methodNode.maxStack = 3;
        methodNode.maxLocals = 2;
        // return createBean(res, this.rc)
        methodNode.instructions.add(new VarInsnNode(ALOAD, 0));
        methodNode.instructions.add(new VarInsnNode(ALOAD, 1));
        methodNode.instructions.add(new VarInsnNode(ALOAD, 0));
        methodNode.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, clNode.name, RC_FIELD_NAME, Type
                .getType(RequestContext.class).getDescriptor()));
        methodNode.instructions.add(new MethodInsnNode(INVOKEVIRTUAL, Type.getInternalName(createBean.getDeclaringClass()),
                createBean.getName(), Type.getMethodDescriptor(createBean)));
        methodNode.instructions.add(new InsnNode(ARETURN));
        clNode.methods.add(methodNode);
    }
}
