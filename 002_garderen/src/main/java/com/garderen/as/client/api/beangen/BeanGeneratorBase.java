/*
 * Builds, with the ASM tree API, a ClassNode for a JavaBean class derived from a managed object's
 * relation and attribute definitions, and one extra generator per non-top relation class, which
 * becomes a nested class of the top-level bean. genJavaBeanClass drives the order: setupClass
 * writes the class header, interfaces, inner-class entry and constructor once, then private fields
 * and accessors per attribute, List fields for child relations, reference getters, and finally the
 * annotated extended methods. Subclasses choose the superclass and access flags and emit the
 * method bodies through the emit hooks, which are empty here. The top-level generator owns the
 * relation generators, and persisting or loading it cascades to them. Attribute types that
 * DataType does not map are resolved from database column metadata, cached per generator in two
 * maps.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.apps.beangen.PersistenceAdapter;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.wrapper.BaseImpl;
import com.garderen.as.client.api.wrapper.ManagedObjectBeanImpl;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.common.util.database.DBHelper;
import com.garderen.as.common.util.database.DBSchema;
import com.garderen.as.common.util.database.DBTable;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.jdo.engine.SQLTypes;
import com.garderen.exolab.castor.mapping.MappingException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InnerClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Subclasses supply the superclass, class access, relation-generator factory and all bytecode
 * bodies; this base only lays out class structure, fields and method signatures.
 */
public abstract class BeanGeneratorBase extends GeneratorBase {

    private static final ContextLogger logger =
            LoggingManager.getContextLogger(BeanGeneratorBase.class);

    /**
     * Appended to a LOB attribute's field name to name its InputStream twin; a LOB property
     * "photo" gets the fields "photo" and "photoStream".
     */
    public static String LOB_STREAM_SUFFIX = "Stream";

    public static Class MANAGED_OBJECT_BEAN_IMPL = ManagedObjectBeanImpl.class;

    public static String WRAPPER_METHOD_NAME = "getWrappedObject";

    /**
     * BaseImpl and the converter method names below are resolved by reflection in emitConversion,
     * so renaming those methods on BaseImpl breaks it with a ContentBeanException.
     */
    protected static Class BASE_IMPL = BaseImpl.class;
    protected static String CONVERT_OBJECT_METHOD = "convertObject";
    protected static String CONVERT_LIST_METHOD = "convertList";
    protected static String CONVERT_MAP_METHOD = "convertMap";

    /**
     * Used both for the schema lookups in getDBTable and getDBColumn and as the data source handed
     * to each relation generator.
     */
    private String jndiDataSourceName;
    /**
     * Null for the top-level bean; when set, this generator builds a nested relation class, which
     * changes the inner-class owner, the naming prefix and whether interfaces are added.
     */
    private BeanGeneratorBase outerBeanGen;
    /**
     * Only the top-level generator fills this list, in genJavaBeanClass; persisting and loading
     * walk it.
     */
    private ArrayList<BeanGeneratorBase> relationBeanGens = new ArrayList<BeanGeneratorBase>();
    private BeanClassSource source;
    protected Class moClass;
    private List<Method> extendedMethods;
    private List<Method> extendedContextMethods;
    /**
     * Both genJavaBeanClass variants call setupClass, so this flag keeps the header, inner-class
     * entry and constructor from being emitted twice.
     */
    private boolean setupPerformed = false;

    protected BeanGeneratorBase(String internalPackageName, String baseClassName,
            String jndiDataSourceName, BeanGeneratorBase outerBeanGen) {
        // The superclass constructor receives the class name first and the package second, the
        // reverse of this constructor's parameter order.
        super(baseClassName, internalPackageName);
        this.jndiDataSourceName = jndiDataSourceName;
        this.outerBeanGen = outerBeanGen;
        clNode = new ClassNode();
        // Targets the Java 5 class format, which carries the generic Signature attributes and
        // runtime-visible annotations emitted later.
        clNode.version = Opcodes.V1_5;
    }

    /**
     * Factory for relation-class generators; the top-level generator calls it with its own package
     * and data source name.
     */
    protected abstract BeanGeneratorBase createBeanGenInstance(String packageName,
            String simpleClassName, String dataSourceName);

    protected BeanGeneratorBase getOuterBeanGen() {
        return outerBeanGen;
    }

    /**
     * Produces the binary-style nested name, e.g. owner "Article" and relation "authors" give
     * "Article$" followed by asPropertyName("authors"); addInnerClassDeclaration later strips the
     * "Article$" prefix back off.
     */
    private String generateSimpleName(String ownerClass, RelationData rd) {
        StringBuffer buf = new StringBuffer(ownerClass);
        buf.append("$");
        buf.append(JavaBeanGenUtil.asPropertyName(rd.getName()));
        return buf.toString();
    }

    private String genFieldName(AttributeDefinitionData add) {
        return add.getBeanPropertyName();
    }

    /**
     * The reference getter name is "get" plus the property form of the attribute's bean property
     * name.
     */
    private String genRefGetterName(AttributeDefinitionData add) {
        StringBuffer buf = new StringBuffer();
        buf.append("get").append(JavaBeanGenUtil.asPropertyName(genFieldName(add)));
        return buf.toString();
    }

    protected abstract String getSuperClassInternalName();

    protected abstract int getBaseClassAccess();

    @Override
    public void persistClassFile(PersistenceAdapter pa) {
        // A null adapter writes nothing, not even the relation classes; otherwise this class is
        // written first, then each relation class in creation order.
        if (pa != null) {
            super.persistClassFile(pa);

            for (BeanGeneratorBase bcg : relationBeanGens) {
                bcg.persistClassFile(pa);
            }
        }
    }

    @Override
    public Class loadClassRelativeTo(Class targetClass) {
        // Relation classes are loaded against the same target before the outer class, so nested
        // types exist when the outer class is defined.
        for (BeanGeneratorBase bcg : relationBeanGens) {
            bcg.loadClassRelativeTo(targetClass);
        }
        return super.loadClassRelativeTo(targetClass);
    }

    public void setBeanClassSource(BeanClassSource source) {
        this.source = source;
    }

    public void setMOClass(Class cls) {
        moClass = cls;
    }

    public void setExtendedMethods(List<Method> methods) {
        this.extendedMethods = methods;
    }

    public void setExtendedContextMethods(List<Method> methods) {
        this.extendedContextMethods = methods;
    }

    /**
     * The managed object class must be set before setupClass, since subclasses may read moClass
     * while emitting the constructor; without a source only the header, private fields and
     * extended methods are produced.
     */
    public void genJavaBeanClass() {
        if (source != null) {
            setMOClass(source.getManagedObjectClass());
        }
        setupClass();
        genPrivateFields();
        if (source != null) {
            genJavaBeanClass(source.getTopRelation(), source.getAllRelations(), source
                    .getAttrTypes());
        }
        if (extendedMethods != null) {
            genExtendedMethods();
        }
        if (extendedContextMethods != null) {
            genExtendedContextMethods();
        }
    }

    private void setupClass() {
        if (!setupPerformed) {
            clNode.access = getBaseClassAccess();
            clNode.name = getInternalClassName();
            clNode.superName = getSuperClassInternalName();
            addImplementedInterfaces();
            addInnerClassDeclaration();
            genConstructor();
            setupPerformed = true;
        }
    }

    protected void genPrivateFields() {
    }

    /**
     * The rd null check makes a source without a top relation yield just the class header.
     */
    private void genJavaBeanClass(RelationData rd, Collection<RelationData> allRelations,
            AttributeType[] attrTypes) {
        if (rd != null) {
            setupClass();

            Enumeration enumAttrDefs = rd.enumerateAttributeDefinition(attrTypes);
            while (enumAttrDefs.hasMoreElements()) {
                AttributeDefinitionData add = (AttributeDefinitionData)enumAttrDefs.nextElement();
                // Suppressed attributes get no field; reference attributes get no plain field
                // either, because they are exposed only through the reference getter generated
                // further down.
                if (!add.getSuppressBeanProperty() && (add.getReference() == null)) {
                    genField(add);
                }
            }

            String ownerClass = getInternalClassName();
            String outerSimpleName = getSimpleClassName();
            // Only the top-level generator spawns relation generators, one per non-top relation in
            // the whole collection, so every relation class is generated exactly once from here
            // regardless of nesting depth.
            if (outerBeanGen == null) {
                if (allRelations != null) {
                    for (RelationData child : allRelations) {
                        // The top relation is the bean being generated by this generator, so it
                        // needs no separate class.
                        if (child.isTopRelation()) {
                            continue;
                        }
                        String relationSimpleClassName = generateSimpleName(outerSimpleName, child);
                        BeanGeneratorBase bcg =
                            createBeanGenInstance(internalPackageName, relationSimpleClassName,
                                    jndiDataSourceName);
                        relationBeanGens.add(bcg);
                        // The child generator always works on every attribute type, whatever
                        // filter this generator was given.
                        bcg.genJavaBeanClass(child, allRelations, AttributeType.ALL);
                    }
                }
            } else {
                // Nested generators name their child relation classes under the top-level class,
                // so all relation classes are flat members of it, e.g. "Article$X" rather than
                // "Article$Authors$X".
                ownerClass = outerBeanGen.getInternalClassName();
                outerSimpleName = outerBeanGen.getSimpleClassName();
            }

            RelationData[] childRelations = rd.getChildren();
            // Each visible child relation becomes a List field plus an InnerClassNode entry
            // recording that the relation class is a member of the owner class.
            for (RelationData child : childRelations) {
                if (child.getSuppressBeanProperty()) {
                    continue;
                }
                String relClassSimpleName = generateSimpleName(outerSimpleName, child);
                String relClassInternalName =
                    genInternalClassName(internalPackageName, relClassSimpleName);
                genRelationField(child, relClassInternalName);

                InnerClassNode icn =
                    new InnerClassNode(relClassInternalName, ownerClass, JavaBeanGenUtil
                            .asPropertyName(child.getName()), getInnerClassAccess());
                clNode.innerClasses.add(icn);
            }

            ReferenceData[] refDataArray = rd.getReference();
            for (ReferenceData refData : refDataArray) {
                KeyData[] keys = refData.getKey();
                // Uses the key with the lower sequence among the first two only, e.g. sequences 2
                // and 1 pick keys[1]; an empty key array throws ArrayIndexOutOfBoundsException
                // here.
                KeyData primaryKey = keys[0];
                if ((keys.length > 1) && (keys[0].getSequence() > keys[1].getSequence())) {
                    primaryKey = keys[1];
                }
                String attrName = primaryKey.getAttributeDefinitionName();
                AttributeDefinitionData add = rd.getAttributeDefinition(attrName);

                // The reference getter is named after the attribute behind the chosen key, so
                // suppressing that attribute also suppresses the getter.
                if (!add.getSuppressBeanProperty()) {
                    genRefGetter(refData, add);
                }
            }
        }
    }

    private void genExtendedMethods() {
        for (Method method : extendedMethods) {
            genExtendedMethod(method);
        }
    }

    /**
     * Every extended method becomes a no-argument getter with the same name; a ManagedObject
     * return type is widened to ManagedObjectBean when the method is annotated to convert.
     */
    private void genExtendedMethod(Method method) {
        Class returnType = method.getReturnType();
        Type convertedReturnType =
            Type.getType(requiresConversion(method)
                    && ManagedObject.class.isAssignableFrom(method.getReturnType())
                    ? ManagedObjectBean.class : returnType);
        String getterDesc = Type.getMethodDescriptor(convertedReturnType, noArgsTypeArray);
        MethodNode methodNode =
            new MethodNode(getGetterAccess(), method.getName(), getterDesc, null, null);
        clNode.methods.add(methodNode);

        // Add the ContentBeanMethod annotation to this method
        AnnotationVisitor annotationVisitor =
            methodNode.visitAnnotation(Type.getType(ContentBeanMethod.class).getDescriptor(), true);
        // Requires the ContentBeanMethod annotation on every extended method; without it
        // getAnnotation returns null and this line throws NullPointerException, unlike
        // requiresConversion which tolerates its absence.
        annotationVisitor.visit("convert", method.getAnnotation(ContentBeanMethod.class).convert());
        annotationVisitor.visitEnd();
        methodNode.visitEnd();

        // Only the signature and annotation are built here; the subclass hook fills in the
        // instructions.
        emitExtendedMethodCode(method, methodNode);
    }

    protected void emitExtendedMethodCode(Method method, MethodNode methodNode) {
    }

    private void genExtendedContextMethods() {
        for (Method method : extendedContextMethods) {
            genExtendedContextMethod(method);
        }
        // Runs once after all context methods, so subclasses can emit shared helper methods those
        // bodies call.
        genExtendedContextConversionMethods();
    }

    private void genExtendedContextMethod(Method method) {
        Class returnType = method.getReturnType();
        // Also requires the annotation; its convert flag is passed to the hook so the body can
        // decide whether to wrap the result.
        boolean convert = method.getAnnotation(ContentBeanMethod.class).convert();
        Type convertedReturnType =
            Type.getType(requiresConversion(method)
                    && ManagedObject.class.isAssignableFrom(method.getReturnType())
                    ? ManagedObjectBean.class : returnType);
        String getterDesc = Type.getMethodDescriptor(convertedReturnType, noArgsTypeArray);
        MethodNode methodNode =
            new MethodNode(getGetterAccess(), method.getName(), getterDesc, null, null);
        clNode.methods.add(methodNode);

        // Add the ContentBeanMethod annotation to this method
        AnnotationVisitor annotationVisitor =
            methodNode.visitAnnotation(Type.getType(ContentBeanMethod.class).getDescriptor(), true);
        annotationVisitor.visit("convert", method.getAnnotation(ContentBeanMethod.class).convert());
        annotationVisitor.visitEnd();
        methodNode.visitEnd();

        emitExtendedContextMethodCode(method, methodNode, convert);
    }

    protected void emitExtendedContextMethodCode(Method method, MethodNode methodNode,
            boolean convert) {
    }

    protected void genExtendedContextConversionMethods() {
    }

    /**
     * Narrows the return type to ManagedObjectBean only when convert is set and the declared type
     * already is a ManagedObjectBean subtype; otherwise the declared type is kept unchanged.
     */
    protected Class getReturnType(Method method) {
        boolean convert = method.getAnnotation(ContentBeanMethod.class).convert();
        Class returnType = method.getReturnType();
        if (convert && ManagedObjectBean.class.isAssignableFrom(returnType)) {
            returnType = ManagedObjectBean.class;
        }
        return returnType;
    }

    protected void addInnerClassDeclaration() {
        if (getOuterBeanGen() != null) {
            String parentClassName = getOuterBeanGen().getSimpleClassName();
            // Strips "Outer$" from the simple name, e.g. "Article$Authors" with parent "Article"
            // yields "Authors", the source-level member name.
            String localClassName = getSimpleClassName().substring(parentClassName.length() + 1);
            InnerClassNode icn =
                new InnerClassNode(getInternalClassName(), getOuterBeanGen().getInternalClassName(),
                        localClassName, getInnerClassAccess());
            clNode.innerClasses.add(icn);
        }
    }

    @Override
    protected void addImplementedInterfaces() {
        // Only the top-level bean implements the inherited interfaces; nested relation classes
        // skip them.
        if (getOuterBeanGen() == null) {
            super.addImplementedInterfaces();
        }
    }

    /**
     * Relation fields are typed as raw java.util.List in the descriptor; the element type lives
     * only in the generic signature.
     */
    private static final Type REL_FIELD_TYPE = Type.getType(List.class);
    private static final String REL_FIELD_DESCRIPTOR = REL_FIELD_TYPE.getDescriptor();

    private String genRelationSignature(String relClassInternalName) {
        // Drops the trailing ';' of "Ljava/util/List;" so the type argument can be inserted,
        // giving "Ljava/util/List<" plus the relation class descriptor plus ">;".
        StringBuffer buf =
            new StringBuffer(REL_FIELD_DESCRIPTOR.substring(0, REL_FIELD_DESCRIPTOR.length() - 1));
        buf.append('<');
        buf.append(asClassDescriptor(relClassInternalName));
        buf.append(">;");
        return buf.toString();
    }

    private void genRelationField(RelationData rd, String relClassInternalName) {
        // Relation fields are public, unlike the private attribute fields, and are named from the
        // relation's bean property name.
        FieldNode fNode =
            new FieldNode(Opcodes.ACC_PUBLIC, JavaBeanGenUtil
                    .asFieldName(rd.getBeanPropertyName()), REL_FIELD_DESCRIPTOR,
                    genRelationSignature(relClassInternalName), null);

        addFieldNode(fNode);

        genRelationFieldMethods(rd.getName(), relClassInternalName, fNode, REL_FIELD_TYPE);
    }

    protected void genRelationFieldMethods(String relationName, String relClassInternalName,
            FieldNode fNode, Type javaType) {
        // The getter descriptor is "()Ljava/util/List;"; the setter gets a null descriptor and is
        // a no-op here unless overridden.
        String getterDesc = Type.getMethodDescriptor(javaType, noArgsTypeArray);
        genRelationFieldGetter(relationName, relClassInternalName, fNode, javaType, getterDesc);
        genRelationFieldSetter(relationName, relClassInternalName, fNode, javaType, null);
    }

    protected void emitRelationGetterCode(String relationName, String relClassInternalName,
            String classIntName, MethodNode methNode) {
    }

    protected void genRelationFieldGetter(String relationName, String relClassInternalName,
            FieldNode fNode, Type javaType, String getterDesc) {
        MethodNode getterMNode =
            new MethodNode(getGetterAccess(), genGetterName(fNode, javaType), getterDesc, null,
                    null);

        clNode.methods.add(getterMNode);

        // Passes the class's internal name so the emitted body can reference this class's own
        // fields.
        emitRelationGetterCode(relationName, relClassInternalName, clNode.name, getterMNode);
    }

    protected void genRelationFieldSetter(String relationName, String relClassInternalName,
            FieldNode fNode, Type javaType, String setterDesc) {
    }

    /**
     * Every LOB attribute yields two private fields with accessors: the value field (String for
     * CLOB, byte[] for BLOB via getJavaType) and an InputStream field named with
     * LOB_STREAM_SUFFIX.
     */
    private void genLOBField(AttributeDefinitionData add) {
        boolean isClob = add.getDataType().isCLOB();
        String fieldName = genFieldName(add);

        {
            // Generate the blob or clob field.
            Type javaType = getJavaType(add);
            if (javaType != null) {
                String typeDesc = this.getFieldTypeDescriptor(javaType);
                if (typeDesc != null) {
                    FieldNode fNode = new FieldNode(Opcodes.ACC_PRIVATE, fieldName, typeDesc, null,
                            null);
                    addFieldNode(fNode);
                    // The final false marks the value field; the stream field below passes true so
                    // accessor generation can tell them apart.
                    genLOBFieldMethods(add.getName(), fNode, javaType, isClob, false);
                }
            }
        }

        {
            // Generate the blob or clob stream field.
            Type streamJavaType = Type.getType(InputStream.class);
            if (streamJavaType != null) {
                String typeDesc = this.getFieldTypeDescriptor(streamJavaType);
                if (typeDesc != null) {
                    FieldNode fNode =
                        new FieldNode(Opcodes.ACC_PRIVATE, fieldName + LOB_STREAM_SUFFIX, typeDesc,
                                null, null);
                    addFieldNode(fNode);
                    genLOBFieldMethods(add.getName(), fNode, streamJavaType, isClob, true);
                }
            }
        }
    }

    private void genField(AttributeDefinitionData add) {
        // CLOB and BLOB attributes take the two-field path; all others get one private field named
        // after the bean property.
        if (add.getDataType().isCLOB() || add.getDataType().isBLOB()) {
            genLOBField(add);
        } else {
            Type javaType = getJavaType(add);
            // A null Java type or descriptor skips the attribute entirely: no field and no
            // accessors.
            if (javaType != null) {
                String typeDesc = this.getFieldTypeDescriptor(javaType);
                if (typeDesc != null) {
                    FieldNode fNode = new FieldNode(Opcodes.ACC_PRIVATE, genFieldName(add),
                            typeDesc, null, null);
                    addFieldNode(fNode);
                    genFieldMethods(add.getName(), fNode, javaType);
                }
            }
        }
    }

    /**
     * Reference getters always return ManagedObjectBean; the body, emitted by the subclass,
     * receives the key attribute's name to resolve the referenced object.
     */
    protected void genRefGetter(ReferenceData refData, AttributeDefinitionData add) {
        Type javaType = Type.getType(ManagedObjectBean.class);
        String getterDesc = Type.getMethodDescriptor(javaType, noArgsTypeArray);
        MethodNode refGetterMNode =
            new MethodNode(getGetterAccess(), genRefGetterName(add), getterDesc, null, null);
        clNode.methods.add(refGetterMNode);

        emitRefGetterCode(add.getName(), clNode.name, refGetterMNode, javaType);
    }

    protected void emitRefGetterCode(String refKey1AttrName, String classIntName,
            MethodNode methNode, Type resultJavaType) {
    }

    /**
     * Schema caches filled lazily from the database on first need and kept for this generator's
     * lifetime.
     */
    private HashMap<String, DBTable> dbTablesMap = new HashMap<String, DBTable>();
    private HashMap<String, HashMap<String, DBColumn>> dbColumnsMap =
        new HashMap<String, HashMap<String, DBColumn>>();

    private DBTable getDBTable(String tableName) throws ApplicationException {
        // Tables are loaded once as a whole; if the schema yields no tables the map stays empty
        // and every call queries again.
        if (dbTablesMap.isEmpty()) {
            DBHelper dbHelper = null;
            try {
                dbHelper = DBHelper.getDBHelper(jndiDataSourceName);
                DBSchema dbSchema = dbHelper.getDBSchema();
                ArrayList dbTableList = dbHelper.getDBTable(dbSchema);

                for (DBTable table : (ArrayList<DBTable>)dbTableList) {
                    dbTablesMap.put(table.getName(), table);
                }
            } catch (ConfigException ce) {
                // A ConfigException becomes an ApplicationException; the finally block closes the
                // connection on success and failure alike.
                throw ApplicationException.getOne(this, ce);
            } finally {
                if (dbHelper != null) {
                    dbHelper.closeDBConnection();
                }
            }
        }
        // Returns null for an unknown table, which getDBColumn treats as no column.
        return dbTablesMap.get(tableName);
    }

    private DBColumn getDBColumn(String tableName, String columnName) throws ApplicationException {
        DBColumn result = null;
        DBTable table = getDBTable(tableName);
        if (table != null) {
            HashMap<String, DBColumn> columnsMap = dbColumnsMap.get(tableName);

            // Columns are fetched per table on first request, using a fresh helper and connection
            // for that one query.
            if (columnsMap == null) {
                DBHelper dbHelper = null;
                try {
                    dbHelper = DBHelper.getDBHelper(jndiDataSourceName);
                    ArrayList dbColumnList = dbHelper.getDBColumn(table);
                    columnsMap = new HashMap<String, DBColumn>(dbColumnList.size());
                    for (DBColumn column : (ArrayList<DBColumn>)dbColumnList) {
                        columnsMap.put(column.getName(), column);
                    }
                    dbColumnsMap.put(table.getName(), columnsMap);
                } catch (ConfigException ce) {
                    throw ApplicationException.getOne(this, ce);
                } finally {
                    if (dbHelper != null) {
                        dbHelper.closeDBConnection();
                    }
                }
            }

            // An unknown column name yields null, which makes getJavaType skip the attribute.
            if (columnsMap != null) {
                result = columnsMap.get(columnName);
            }
        }
        return result;
    }

    /**
     * Maps the attribute's DataType to the field's Java type; a null DataType returns null, so
     * genField skips the attribute.
     */
    private Type getJavaType(AttributeDefinitionData add) {
        Type result = null;

        DataType dataType = add.getDataType();

        if (dataType != null) {
            switch (dataType.getValue()) {
                case DataType.STRING_VAL: {
                    result = Type.getType(String.class);
                    break;
                }
                case DataType.DECIMAL_VAL: {
                    result = Type.getType(Double.class);
                    break;
                }
                case DataType.INT_VAL: {
                    // Extensible integer attributes widen to Long, plain ones stay Integer.
                    result = Type.getType(add.isExtensible() ? Long.class : Integer.class);
                    break;
                }
                case DataType.TINY_INT_VAL: {
                    result = Type.getType(Byte.class);
                    break;
                }
                case DataType.DATE_VAL: {
                    result = Type.getType(Date.class);
                    break;
                }
                case DataType.BOOLEAN_VAL: {
                    result = Type.getType(Boolean.class);
                    break;
                }
                case DataType.CLOB_VAL: {
                    result = Type.getType(String.class);
                    break;
                }
                case DataType.BLOB_VAL: {
                    result = Type.getType(byte[].class);
                    break;
                }
                case DataType.FILE_PATH_VAL: {
                    result = Type.getType(String.class);
                    break;
                }
                case DataType.GUID_VAL: {
                    result = Type.getType(String.class);
                    break;
                }
                // Types not listed above fall back to the column's SQL type from the live schema,
                // converted through SQLTypes.
                default: {
                    // When we hit here, it maybe that we do not have anything else
                    // to work with but the attribute type. We need to check the type
                    // of the column of this attribute from the database.
                    try {
                        DBColumn column = getDBColumn(add.getTable(), add.getColumn());
                        if (column != null) {
                            // A missing table or column leaves result null, so the attribute gets
                            // no field.
                            result = Type.getType(SQLTypes.typeFromSQLType(column.getSqlType()));
                        }
                    } catch (ApplicationException ae) {
                        // We cannot determine the Java type from the db schema.
                        if (logger.isDebugEnabled()) {
                            logger.debug("Exception thrown while looking of db column."
                                    + "  Attribute is ignored");
                        }
                    } catch (MappingException me) {
                        // We can still continue. The caller of this method will just stop
                        // generating method for this attribute.
                        if (logger.isDebugEnabled()) {
                            logger.debug("Exception thrown while looking of db column."
                                    + "  Attribute is ignored");
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Stored for subclasses to read through getSuperClass; nothing in this class uses it.
     */
    private Class superClass;

    protected Class getSuperClass() {
        return superClass;
    }

    @Override
    public void setSuperClass(Class clazz) {
        this.superClass = clazz;
    }

    protected void genConstructor() {
        // When needsConstructor is false no constructor is added, so the superclass must supply
        // one reachable by the generated class.
        if (needsConstructor()) {
            // Generate a public constructor for the generated class.
            MethodNode methNode =
                new MethodNode(Opcodes.ACC_PUBLIC, "<init>", getConstructorDesc(), null, null);
            emitConstructorCode(methNode);

            clNode.methods.add(methNode);
        }
    }

    /**
     * Convenience method to do a getMethod on a class object.
     * Exceptions are wrapped in ContentBeanException.
     * 
     * @param cls           Class
     * @param methodName    String
     * @param args          Class ...
     * @return              Method
     */
    protected Method getMethod(Class cls, String methodName, Class... args) {
        try {
            return cls.getMethod(methodName, args);
        } catch (NoSuchMethodException ex) {
            throw new ContentBeanException(ex);
        }
    }

    /**
     * Convenience method to do a getDeclaredMethod on a class object.
     * Exceptions are wrapped in ContentBeanException.
     * 
     * @param cls           Class
     * @param methodName    String
     * @param args          Class ...
     * @return              Method
     */
    protected Method getDeclaredMethod(Class cls, String methodName, Class... args) {
        try {
            return cls.getDeclaredMethod(methodName, args);
        } catch (NoSuchMethodException ex) {
            throw new ContentBeanException(ex);
        }
    }

    /**
     * Indicates if the specified method requires conversion.
     * 
     * @param method    Method
     * @return          boolean true if conversion is enabled, otherwise false. 
     */
    protected boolean requiresConversion(Method method) {
        ContentBeanMethod annotation = method.getAnnotation(ContentBeanMethod.class);
        // A missing annotation counts as no conversion.
        return (annotation != null && annotation.convert());
    }

    /**
     * Emits code to perform conversion for the specified method.
     * 
     * @param methodNode    MethodNode for generating method
     * @param method        Method being generated
     */
    protected void emitConversion(MethodNode methodNode, Method method) {
        // Wraps the method's result: "this" is pushed before the first instruction and a call to
        // the matching BaseImpl converter is appended, so the value left on the stack becomes its
        // argument and its return value.
        if (!requiresConversion(method)) {
            return;
        }
        Class returnType = method.getReturnType();
        Method converter = null;
        try {
            // Checked in order ManagedObject, List, Map; a return type matching none gets no
            // conversion.
            if (ManagedObject.class.isAssignableFrom(returnType)) {
                converter =
                    BASE_IMPL.getDeclaredMethod(CONVERT_OBJECT_METHOD, ManagedObject.class);
            } else if (List.class.isAssignableFrom(returnType)) {
                converter = BASE_IMPL.getDeclaredMethod(CONVERT_LIST_METHOD, List.class);
            } else if (Map.class.isAssignableFrom(returnType)) {
                converter = BASE_IMPL.getDeclaredMethod(CONVERT_MAP_METHOD, Map.class);
            }
        } catch (NoSuchMethodException ex) { // Should only be thrown on internal error
            throw new ContentBeanException(ex);
        }
        if (converter == null) {
            return;
        }
        // Needs at least one instruction already emitted, and the caller must add the return
        // instruction afterwards, since the call is appended at the end.
        methodNode.instructions.insertBefore(methodNode.instructions.getFirst(), new VarInsnNode(
                Opcodes.ALOAD, 0));
        methodNode.instructions.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, Type
                .getInternalName(converter.getDeclaringClass()), converter.getName(), Type
                .getMethodDescriptor(converter)));
        // One extra stack slot covers the "this" reference held beneath the value until the
        // converter call.
        methodNode.maxStack++; // For the additional ALOAD
    }
}
