/*
 * Acts as the caller's local proxy for the site-business remote interface and forwards each call
 * to a server-side object through a WebLogic RemoteReference. The constructor keeps the StubInfo
 * and its remote reference. The first construction in the class also reflects the interface's
 * remote methods into a shared array and builds one MethodDescriptor per entry. Each business
 * method packs its arguments into an Object array in parameter order, passes that array with its
 * descriptor and matching Method to remoteRef.invoke, and casts the reply. Errors, runtime
 * exceptions and each method's declared exceptions pass through unchanged, while any other
 * Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.site;

/**
 * Declared final, and every public method is final too, so no subclass can change how a call is
 * routed. Besides the site-business interface it implements StubInfoIntf through getStubInfo and
 * BusinessObject through _WL_getBusinessObjectHandle. That handle request travels through index 0
 * exactly like a business call.
 */
public final class SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_1033_WLStub
	extends weblogic.rmi.internal.Stub
	implements weblogic.rmi.internal.StubInfoIntf, SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf, weblogic.ejb.spi.BusinessObject
{
	/**
	 * The descriptor fields are declared in a different order from the indexes they are built
	 * from, so read the assignments in ensureInitialized rather than this list to find a pairing.
	 * This one serves the two-argument findByContentManagementId overload at index 11. Its
	 * explicit null initializer changes nothing, because static reference fields already start as
	 * null and ensureInitialized overwrites it.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByContentManagementId1Descriptor = null;
	/**
	 * Serves the one-argument findByContentManagementId at index 10. Wherever a descriptor name
	 * carries a 1 suffix, it belongs to the overload whose Method sits exactly one index above its
	 * unsuffixed twin.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByContentManagementIdDescriptor;
	/**
	 * Serves findByContentManagementIds with RequestParameters, built from index 13.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByContentManagementIds1Descriptor;
	/**
	 * Serves the single-argument findByContentManagementIds, built from index 12.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByContentManagementIdsDescriptor;
	/**
	 * Serves findById with RequestParameters at index 15.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findById1Descriptor;
	/**
	 * Serves the single-argument findById at index 14.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByIdDescriptor;
	/**
	 * Serves findByIds with RequestParameters at index 17.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByIds1Descriptor;
	/**
	 * Serves the single-argument findByIds at index 16.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByIdsDescriptor;
	/**
	 * Serves findBySite at index 18.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findBySiteDescriptor;
	/**
	 * Serves findBySiteAndObjectType at index 19, the only call whose reply is cast to
	 * SiteBusiness.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findBySiteAndObjectTypeDescriptor;
	/**
	 * Serves the four-argument findManagedObjectsByQuery at index 20.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findManagedObjectsByQueryDescriptor;
	/**
	 * Serves the five-argument findManagedObjectsByQuery, with RequestParameters last, at index
	 * 21.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findManagedObjectsByQuery1Descriptor;
	/**
	 * Serves getAllCapabilities at index 22, one of the two calls sent with an empty argument
	 * array besides the handle request.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _getAllCapabilitiesDescriptor;
	/**
	 * Serves getBusinessObjectRefs at index 23.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _getBusinessObjectRefsDescriptor;
	/**
	 * Serves getBusinessObjectRefsBySite at index 24.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _getBusinessObjectRefsBySiteDescriptor;
	/**
	 * Serves getNewCapabilities at index 25.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _getNewCapabilitiesDescriptor;
	/**
	 * Serves getReferredManagedObjects at index 26.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _getReferredManagedObjectsDescriptor;
	/**
	 * Serves getReferringManagedObjects at index 27.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _getReferringManagedObjectsDescriptor;
	/**
	 * Serves hasReferences at index 28.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _hasReferencesDescriptor;
	/**
	 * Serves the StreamOps form of importXML at index 29.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _importXMLDescriptor;
	/**
	 * Serves the String-and-boolean form of importXML at index 30.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _importXML1Descriptor;
	/**
	 * Serves importXMLLocal at index 31.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _importXMLLocalDescriptor;
	/**
	 * Serves isReferenced at index 32.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _isReferencedDescriptor;
	/**
	 * Serves loadReferenceData at index 33.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _loadReferenceDataDescriptor;
	/**
	 * Serves toXML at index 34.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _toXMLDescriptor;
	/**
	 * Serves touch at index 35, the highest index any call uses.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _touchDescriptor;
	/**
	 * Serves exportXML at index 6.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _exportXMLDescriptor;
	/**
	 * Serves exportXMLLocal at index 7.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _exportXMLLocalDescriptor;
	/**
	 * Serves filterRefsForCurrentStage at index 8.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _filterRefsForCurrentStageDescriptor;
	/**
	 * Serves findByAssociatedManagedObjectVCMRef at index 9.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _findByAssociatedManagedObjectVCMRefDescriptor;
	/**
	 * Lazily cached Class object for the remote interface. The first _class$ call inside
	 * ensureInitialized fills it, and each later descriptor reuses it. The lookup itself relies
	 * only on the fully qualified string literal passed to _class$.
	 */
	private static Class _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf;
	/**
	 * Reflected remote methods of the interfaces named by the StubInfo, as returned by
	 * Utilities.getRemoteRMIMethods. Descriptors and invoke calls address it by fixed indexes from
	 * 0 to 35, so it must hold at least 36 entries in the order this class assumes.
	 */
	private static java.lang.reflect.Method[] _methods;
	/**
	 * Serves expireFromCache at index 5.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _expireFromCacheDescriptor;
	/**
	 * Serves delete at index 4.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _deleteDescriptor;
	/**
	 * Serves commit at index 3.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _commitDescriptor;
	/**
	 * Serves asManagedObjectVCMRef at index 2.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _asManagedObjectVCMRefDescriptor;
	/**
	 * Serves asManagedObjectRef at index 1.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _asManagedObjectRefDescriptor;
	/**
	 * Serves _WL_getBusinessObjectHandle at index 0.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor _businessObjectHandleDescriptor;
	/**
	 * Target of every invoke call. It is taken from the StubInfo once in the constructor and never
	 * reassigned, so one stub instance always talks to the same remote reference.
	 */
	private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
	/**
	 * Kept so getStubInfo can hand back the same StubInfo; the constructor also passes it to the
	 * Stub superclass.
	 */
	private final weblogic.rmi.internal.StubInfo stubinfo;
	/**
	 * Guards ensureInitialized so the static descriptor table is built once per loaded class. It
	 * becomes true only after all 36 descriptors have been assigned.
	 */
	private static boolean initialized = false;

	/**
	 * Builds a proxy for one remote object described by stubinfo. The superclass receives the
	 * StubInfo first, then the remote reference is cached, and only then is the shared table
	 * prepared. Preparing the table reads stubinfo again for its interfaces, per-method timeouts
	 * and the object ID.
	 */
	public SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_1033_WLStub(weblogic.rmi.internal.StubInfo stubinfo) {
		super(stubinfo);
		this.stubinfo = stubinfo;
		// Cached so each business call goes straight to the reference without asking the StubInfo
		// again.
		this.remoteRef = stubinfo.getRemoteRef();
		// Runs on every construction but does work only the first time. Later instances reuse
		// descriptors whose timeouts and object ID came from the StubInfo of that first instance,
		// even when their own StubInfo differs.
		ensureInitialized(stubinfo);
	}

	/**
	 * Satisfies StubInfoIntf by returning the StubInfo given to the constructor.
	 */
	public weblogic.rmi.internal.StubInfo getStubInfo() {
		return this.stubinfo;
	}

	/**
	 * Fills _methods and the 36 static descriptors once. Because it is static and synchronized,
	 * two threads constructing stubs at the same moment cannot both build the table, and the early
	 * return keeps later constructions cheap. If a step throws partway through, initialized stays
	 * false and the next constructor rebuilds from the start. Examples are an index beyond the end
	 * of _methods or a NoClassDefFoundError from _class$.
	 */
	private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubinfo) {
		if (initialized)
			return;
		// Every later step indexes this array, so its order decides which Method each descriptor
		// and each business method uses. For example, _methods[3] must be commit's Method for
		// commit's arguments to match the signature the remote side expects.
		_methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
		// Index 0 backs the business handle request. Each descriptor receives the Method, the
		// interface Class, four fixed flags that are identical for all 36 descriptors, the timeout
		// StubInfo reports for that Method, and the object ID of the remote reference. The
		// conditional expression calls _class$ only while the cache field is null, so
		// Class.forName runs once for the whole table.
		_businessObjectHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[0],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[0]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 1 backs asManagedObjectRef, which takes a ManagedObjectVCMRef and returns a
		// ManagedObjectRef. Index 2 below backs the reverse call.
		_asManagedObjectRefDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[1],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[1]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 2 backs asManagedObjectVCMRef; its timeout is looked up for that Method on its
		// own, so the two conversion calls may have different timeouts.
		_asManagedObjectVCMRefDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[2],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[2]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 3 to 5 back commit, delete and expireFromCache. Of these three, only commit
		// returns a value to its caller.
		_commitDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[3],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[3]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 4 backs delete, whose invoke result is discarded.
		_deleteDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[4],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[4]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 5 backs expireFromCache, which takes a whole array of references as its single
		// argument.
		_expireFromCacheDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[5],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[5]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 6 and 7 back exportXML and exportXMLLocal. The local form passes a
		// java.io.Writer as an argument instead of receiving a StreamOps.
		_exportXMLDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[6],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[6]), stubinfo.getRemoteRef().getObjectID()
		);
		_exportXMLLocalDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[7],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[7]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 8 backs filterRefsForCurrentStage, which sends an array of references and gets an
		// array back.
		_filterRefsForCurrentStageDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[8],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[8]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 9 backs findByAssociatedManagedObjectVCMRef, the first of the finder calls that
		// return an IPagingList.
		_findByAssociatedManagedObjectVCMRefDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[9],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[9]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 10 through 17 form four overload pairs: findByContentManagementId,
		// findByContentManagementIds, findById and findByIds. In each pair the plain form comes
		// first and its RequestParameters form directly follows. Swapping a pair here would send
		// two-slot argument arrays through a one-parameter Method.
		_findByContentManagementIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[10],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[10]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 11 is the RequestParameters twin of index 10.
		_findByContentManagementId1Descriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[11],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[11]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 12 backs the array form of the content-management lookup.
		_findByContentManagementIdsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[12],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[12]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 13 is the RequestParameters twin of index 12.
		_findByContentManagementIds1Descriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[13],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[13]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 14 backs the single-reference findById.
		_findByIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[14],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[14]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 15 is the RequestParameters twin of index 14.
		_findById1Descriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[15],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[15]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 16 backs findByIds with an array of references.
		_findByIdsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[16],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[16]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 17 is the RequestParameters twin of index 16.
		_findByIds1Descriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[17],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[17]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 18 and 19 back the two site lookups, findBySite and findBySiteAndObjectType.
		_findBySiteDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[18],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[18]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 19 takes a site and an object type in that argument order.
		_findBySiteAndObjectTypeDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[19],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[19]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 20 and 21 back the query finders. The second adds RequestParameters as a fifth
		// argument.
		_findManagedObjectsByQueryDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[20],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[20]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 21 is the five-argument query form.
		_findManagedObjectsByQuery1Descriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[21],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[21]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 22 backs getAllCapabilities; index 25 below backs getNewCapabilities. Both take no
		// arguments.
		_getAllCapabilitiesDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[22],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[22]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 23 and 24 back the two business-object-reference lookups, by SiteBusiness and by
		// SiteRef.
		_getBusinessObjectRefsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[23],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[23]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 24 is the SiteRef form.
		_getBusinessObjectRefsBySiteDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[24],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[24]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 25 backs getNewCapabilities.
		_getNewCapabilitiesDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[25],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[25]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 26 and 27 back the referred and referring lookups. Both take one
		// ManagedObjectVCMRef and return an array of them.
		_getReferredManagedObjectsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[26],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[26]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 27 backs getReferringManagedObjects.
		_getReferringManagedObjectsDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[27],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[27]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 28 backs hasReferences; index 32 backs isReferenced. Both replies are cast to
		// Boolean and then unboxed.
		_hasReferencesDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[28],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[28]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 29 to 31 back the three import calls: the StreamOps form, the String-and-boolean
		// form, and the Reader form.
		_importXMLDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[29],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[29]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 30 is the String-and-boolean import.
		_importXML1Descriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[30],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[30]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 31 is the Reader-based import.
		_importXMLLocalDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[31],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[31]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 32 backs isReferenced.
		_isReferencedDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[32],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[32]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 33 backs loadReferenceData.
		_loadReferenceDataDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[33],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[33]), stubinfo.getRemoteRef().getObjectID()
		);
		// Indexes 34 and 35 back toXML and touch. touch is the last entry any call addresses.
		_toXMLDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[34],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[34]), stubinfo.getRemoteRef().getObjectID()
		);
		// Index 35 is the final descriptor, so _methods needs at least 36 entries for this
		// assignment to succeed.
		_touchDescriptor = new weblogic.rmi.internal.MethodDescriptor(
			_methods[35],
			_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf == null ? (_class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf = _class$("com.garderen.as.server.logic.site.SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf")) : _class$com$vignette$as$server$logic$site$SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf,
			false, true, false, false, stubinfo.getTimeOut(_methods[35]), stubinfo.getRemoteRef().getObjectID()
		);
		// Set last, so a failure above leaves the table marked as unbuilt. The class lock held by
		// this synchronized method makes the new value visible to the next thread that enters.
		initialized = true;
	}
	/**
	 * Loads a class by fully qualified name and turns ClassNotFoundException into
	 * NoClassDefFoundError. That error is unchecked, so callers can use the lookup inside an
	 * expression without declaring a checked exception. Only the message is carried over; no cause
	 * is attached.
	 */
	static Class _class$(String paramString) {
		try {
			return Class.forName(paramString);
		} catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
	}
	/**
	 * Asks the remote object for its BusinessHandle through index 0. The empty argument array
	 * means no parameters, and the reference still receives an array rather than null. Only
	 * RemoteException is declared, so any other checked exception from invoke is wrapped by the
	 * last catch clause.
	 */
	public final weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()
			throws java.rmi.RemoteException {

		try {
			Object[] arrayOfObject = new Object[0];
			// The first invoke argument is null here and in every other call in this class; the
			// stub supplies no value for it.
			return ((weblogic.ejb.spi.BusinessHandle) this.remoteRef
					.invoke(null,_businessObjectHandleDescriptor, arrayOfObject,_methods[0]));

		} catch (java.lang.Error localError) {

			// Errors and runtime exceptions are rethrown as they are. Catch clauses are tried in
			// order, so these must come before the Throwable clause that would otherwise wrap
			// them.
			throw localError;
		} catch (java.lang.RuntimeException localRuntimeException) {

			throw localRuntimeException;
		} catch (java.rmi.RemoteException localRemoteException) {

			// RemoteException is declared, so communication failures reported by the reference
			// reach the caller unchanged.
			throw localRemoteException;
		} catch (java.lang.Throwable localThrowable) {
			// Reached only for a checked Throwable that none of the earlier clauses matched. It
			// becomes an unchecked RemoteRuntimeException with the original as its cause and the
			// fixed message "Unexpected Exception".
			throw new weblogic.rmi.extensions.RemoteRuntimeException(
					"Unexpected Exception", localThrowable);
		}
	}
	/**
	 * Sends one ManagedObjectVCMRef through index 1 and casts the reply to ManagedObjectRef. A
	 * reply of any other type fails the cast with ClassCastException, which the RuntimeException
	 * clause rethrows.
	 */
	public final com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(
		com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
		try {

			// Arguments travel by position: slot 0 holds the reference, matching the single
			// parameter of the Method at index 1.
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;

			return (com.garderen.as.client.common.ref.ManagedObjectRef) this.remoteRef
				.invoke(null,_asManagedObjectRefDescriptor,arrayOfObject,_methods[1]);

		} catch (java.lang.Error localError) {

			throw localError;
		} catch (java.lang.RuntimeException localRuntimeException) {

			throw localRuntimeException;
		} catch (com.garderen.as.client.exception.ApplicationException localApplicationException) {

			// ApplicationException, AuthorizationException and ValidationException are declared by
			// this method, so each is rethrown to the caller unchanged.
			throw localApplicationException;
		} catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException) {

			throw localAuthorizationException;
		} catch (com.garderen.as.client.exception.ValidationException localValidationException) {

			throw localValidationException;
		} catch (java.rmi.RemoteException localRemoteException) {

			throw localRemoteException;
		} catch (java.lang.Throwable localThrowable) {
			// Any checked exception outside the four declared types ends up here, wrapped with the
			// original attached as its cause.
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Reverse of asManagedObjectRef. It sends a ManagedObjectRef through index 2 and casts the
	 * reply to ManagedObjectVCMRef, using the same exception handling.
	 */
	public final com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef paramManagedObjectRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectRef;
			// A null paramManagedObjectRef is still placed in slot 0 and sent; this stub performs
			// no argument checks of its own.
			return (com.garderen.as.client.common.ref.ManagedObjectVCMRef)this.remoteRef.invoke(null,_asManagedObjectVCMRefDescriptor,arrayOfObject,_methods[2]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObject through index 3 and returns whatever object the server sends back.
	 * This code does not copy that reply into the argument, so a caller that needs the committed
	 * state should use the returned instance.
	 */
	public final com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject paramManagedObject)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObject;
			// The cast applies to the reply as a whole; a null reply passes the cast and is
			// returned as null.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_commitDescriptor,arrayOfObject,_methods[3]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObject through index 4. The method is void, so the value invoke returns is
	 * ignored and only exceptions tell the caller that the delete failed.
	 */
	public final void delete(com.garderen.as.client.javabean.ManagedObject paramManagedObject)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObject;
			// No cast is needed because the result is never read.
			this.remoteRef.invoke(null,_deleteDescriptor,arrayOfObject,_methods[4]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends the whole reference array through index 5 as a single argument. An array of three
	 * references still produces a one-element argument array whose slot 0 is that array.
	 * ValidationException is not among the declared types here.
	 */
	public final void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramArrayOfManagedObjectVCMRef;
			// As with delete, the invoke result is discarded and success is signalled only by the
			// absence of an exception.
			this.remoteRef.invoke(null,_expireFromCacheDescriptor,arrayOfObject,_methods[5]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObject and an IExportXMLControl through index 6 in that order and returns the
	 * StreamOps the remote side produces.
	 */
	public final com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject paramManagedObject,com.garderen.as.client.javabean.IExportXMLControl paramIExportXMLControl)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			// Two parameters give a two-slot array: slot 0 holds the object and slot 1 holds the
			// control.
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramManagedObject;
			arrayOfObject[1] = paramIExportXMLControl;
			return (com.garderen.as.client.javabean.StreamOps)this.remoteRef.invoke(null,_exportXMLDescriptor,arrayOfObject,_methods[6]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObject, a Writer and an IExportXMLControl through index 7. The Writer sits in
	 * slot 1 like any other argument; this stub never writes to it and returns nothing.
	 */
	public final void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject paramManagedObject,java.io.Writer paramWriter,com.garderen.as.client.javabean.IExportXMLControl paramIExportXMLControl)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			// Three parameters give a three-slot array, in declaration order.
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = paramManagedObject;
			arrayOfObject[1] = paramWriter;
			arrayOfObject[2] = paramIExportXMLControl;
			this.remoteRef.invoke(null,_exportXMLLocalDescriptor,arrayOfObject,_methods[7]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends an array of ManagedObjectRef through index 8 and casts the reply to
	 * ManagedObjectRef[]. The cast succeeds only if the reply's runtime type is that array type or
	 * a subtype; a plain Object[] would raise ClassCastException.
	 */
	public final com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] paramArrayOfManagedObjectRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramArrayOfManagedObjectRef;
			// A null reply passes the array cast and reaches the caller as null.
			return (com.garderen.as.client.common.ref.ManagedObjectRef[])this.remoteRef.invoke(null,_filterRefsForCurrentStageDescriptor,arrayOfObject,_methods[8]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends one ManagedObjectVCMRef through index 9 and returns the reply as an IPagingList. The
	 * checked exceptions rethrown by name are ApplicationException, ValidationException and
	 * RemoteException.
	 */
	public final com.garderen.as.client.javabean.IPagingList findByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			// Paging happens behind the returned IPagingList; this stub makes exactly one invoke
			// call per method call.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findByAssociatedManagedObjectVCMRefDescriptor,arrayOfObject,_methods[9]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * One-argument lookup through index 10 that returns a single ManagedObject for a
	 * ManagedObjectVCMRef.
	 */
	public final com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			// The reply is cast to ManagedObject; a null reply passes the cast unchanged.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_findByContentManagementIdDescriptor,arrayOfObject,_methods[10]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Two-argument lookup through index 11 that adds RequestParameters in slot 1. Passing null for
	 * the parameters still builds a two-slot array and uses the index 11 descriptor, so the call
	 * never falls back to the one-argument overload.
	 */
	public final com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef,com.garderen.as.client.common.RequestParameters paramRequestParameters)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			arrayOfObject[1] = paramRequestParameters;
			// The descriptor and Method both come from index 11, keeping the pair consistent for
			// this overload.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_findByContentManagementId1Descriptor,arrayOfObject,_methods[11]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Array lookup through index 12. The whole ManagedObjectVCMRef array occupies slot 0, and the
	 * reply is an IPagingList.
	 */
	public final com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramArrayOfManagedObjectVCMRef;
			// Uses the same exception set as the single lookup: application, validation and remote
			// failures are rethrown by name.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findByContentManagementIdsDescriptor,arrayOfObject,_methods[12]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Array lookup with RequestParameters through index 13. The array goes in slot 0 and the
	 * parameters in slot 1.
	 */
	public final com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef,com.garderen.as.client.common.RequestParameters paramRequestParameters)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramArrayOfManagedObjectVCMRef;
			arrayOfObject[1] = paramRequestParameters;
			// The index here must stay one above the plain array form at index 12.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findByContentManagementIds1Descriptor,arrayOfObject,_methods[13]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Looks up a ManagedObject by ManagedObjectRef through index 14, taking the plain reference
	 * rather than the VCM form used by the content-management finders.
	 */
	public final com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef paramManagedObjectRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectRef;
			// The reply is cast to ManagedObject; any other type raises ClassCastException, which
			// is rethrown unchanged.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_findByIdDescriptor,arrayOfObject,_methods[14]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * findById with RequestParameters through index 15. The reference goes in slot 0 and the
	 * parameters in slot 1.
	 */
	public final com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef paramManagedObjectRef,com.garderen.as.client.common.RequestParameters paramRequestParameters)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramManagedObjectRef;
			arrayOfObject[1] = paramRequestParameters;
			// Index 15 is the twin of index 14; using index 14 here would send two slots to a
			// one-parameter Method.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_findById1Descriptor,arrayOfObject,_methods[15]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Looks up several ManagedObjectRef values through index 16 and returns an IPagingList. The
	 * array travels as one argument.
	 */
	public final com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] paramArrayOfManagedObjectRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramArrayOfManagedObjectRef;
			// One invoke covers the whole array; this stub does not split it into one call per
			// reference.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findByIdsDescriptor,arrayOfObject,_methods[16]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * findByIds with RequestParameters through index 17. The reference array goes in slot 0 and
	 * the parameters in slot 1.
	 */
	public final com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] paramArrayOfManagedObjectRef,com.garderen.as.client.common.RequestParameters paramRequestParameters)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramArrayOfManagedObjectRef;
			arrayOfObject[1] = paramRequestParameters;
			// Index 17 is the last of the four overload pairs that begin at index 10.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findByIds1Descriptor,arrayOfObject,_methods[17]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Lists objects for one SiteRef through index 18 and returns the reply as an IPagingList.
	 */
	public final com.garderen.as.client.javabean.IPagingList findBySite(com.garderen.as.client.common.ref.SiteRef paramSiteRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramSiteRef;
			// AuthorizationException is not declared here, so only the named application,
			// validation and remote exceptions are rethrown by name.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findBySiteDescriptor,arrayOfObject,_methods[18]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a SiteRef and an ObjectTypeRef through index 19 and casts the reply to SiteBusiness
	 * rather than to a list.
	 */
	public final com.garderen.as.client.javabean.SiteBusiness findBySiteAndObjectType(com.garderen.as.client.common.ref.SiteRef paramSiteRef,com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramSiteRef;
			arrayOfObject[1] = paramObjectTypeRef;
			// Slot order matters: the site goes first and the object type second, matching the
			// Method at index 19.
			return (com.garderen.as.client.javabean.SiteBusiness)this.remoteRef.invoke(null,_findBySiteAndObjectTypeDescriptor,arrayOfObject,_methods[19]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Runs a query through index 20 using an ObjectTypeRef, two Strings and an Object array. The
	 * array is stored as one element, so query parameters {a, b} produce a four-slot argument
	 * array whose slot 3 is itself the two-element array. Only ApplicationException and
	 * RemoteException are declared.
	 */
	public final com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef,java.lang.String paramString1,java.lang.String paramString2,java.lang.Object[] paramArrayOfObject)
		throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[4];
			arrayOfObject[0] = paramObjectTypeRef;
			arrayOfObject[1] = paramString1;
			arrayOfObject[2] = paramString2;
			arrayOfObject[3] = paramArrayOfObject;
			// Neither String is examined here; both are passed to the remote side exactly as
			// given.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findManagedObjectsByQueryDescriptor,arrayOfObject,_methods[20]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Five-argument query through index 21, identical to the four-argument form except that
	 * RequestParameters occupies slot 4.
	 */
	public final com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef,java.lang.String paramString1,java.lang.String paramString2,java.lang.Object[] paramArrayOfObject,com.garderen.as.client.common.RequestParameters paramRequestParameters)
		throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[5];
			arrayOfObject[0] = paramObjectTypeRef;
			arrayOfObject[1] = paramString1;
			arrayOfObject[2] = paramString2;
			arrayOfObject[3] = paramArrayOfObject;
			arrayOfObject[4] = paramRequestParameters;
			// Index 21 sits one above the four-argument query at index 20.
			return (com.garderen.as.client.javabean.IPagingList)this.remoteRef.invoke(null,_findManagedObjectsByQuery1Descriptor,arrayOfObject,_methods[21]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Fetches every Capability through index 22 with an empty argument array. RemoteException is
	 * the only declared checked exception, so anything else checked is wrapped.
	 */
	public final com.garderen.authz.client.Capability[] getAllCapabilities()
		throws java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[0];
			// The reply must be a Capability array at runtime for this cast to succeed.
			return (com.garderen.authz.client.Capability[])this.remoteRef.invoke(null,_getAllCapabilitiesDescriptor,arrayOfObject,_methods[22]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a SiteBusiness through index 23 and returns the reply as a raw Collection. The element
	 * type is not checked here, so callers cast each element themselves.
	 */
	public final java.util.Collection getBusinessObjectRefs(com.garderen.as.client.javabean.SiteBusiness paramSiteBusiness)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramSiteBusiness;
			// Only the outer object is cast to Collection; its elements are left untouched.
			return (java.util.Collection)this.remoteRef.invoke(null,_getBusinessObjectRefsDescriptor,arrayOfObject,_methods[23]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Like getBusinessObjectRefs but keyed by a SiteRef, through index 24.
	 */
	public final java.util.Collection getBusinessObjectRefsBySite(com.garderen.as.client.common.ref.SiteRef paramSiteRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramSiteRef;
			// The reply is likewise returned as an unparameterised Collection.
			return (java.util.Collection)this.remoteRef.invoke(null,_getBusinessObjectRefsBySiteDescriptor,arrayOfObject,_methods[24]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Fetches Capability values through index 25 with no arguments. It matches getAllCapabilities
	 * in shape but uses its own descriptor and Method.
	 */
	public final com.garderen.authz.client.Capability[] getNewCapabilities()
		throws java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[0];
			// Only RemoteException is declared, so the exception handling is the same minimal set
			// as getAllCapabilities.
			return (com.garderen.authz.client.Capability[])this.remoteRef.invoke(null,_getNewCapabilitiesDescriptor,arrayOfObject,_methods[25]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends one ManagedObjectVCMRef through index 26 and returns an array of ManagedObjectVCMRef.
	 * All four named checked exceptions are rethrown unchanged.
	 */
	public final com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			// The reply must be a ManagedObjectVCMRef array at runtime for the cast to succeed.
			return (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])this.remoteRef.invoke(null,_getReferredManagedObjectsDescriptor,arrayOfObject,_methods[26]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Mirror of getReferredManagedObjects through index 27, with the same argument type, return
	 * type and exception set.
	 */
	public final com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			// Index 27 must stay distinct from index 26; sharing one would make both calls return
			// the same relation.
			return (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])this.remoteRef.invoke(null,_getReferringManagedObjectsDescriptor,arrayOfObject,_methods[27]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObjectVCMRef through index 28. The reply is cast to Boolean and then unboxed
	 * to boolean on return.
	 */
	public final boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			// If the reply is null, unboxing throws NullPointerException inside the try, and the
			// RuntimeException clause rethrows it.
			return (java.lang.Boolean)this.remoteRef.invoke(null,_hasReferencesDescriptor,arrayOfObject,_methods[28]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Imports from a StreamOps through index 29. The object type goes in slot 0, the stream in
	 * slot 1 and the import control in slot 2, and the created ManagedObject is returned.
	 */
	public final com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef,com.garderen.as.client.javabean.StreamOps paramStreamOps,com.garderen.as.client.javabean.IImportXMLControl paramIImportXMLControl)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = paramObjectTypeRef;
			arrayOfObject[1] = paramStreamOps;
			arrayOfObject[2] = paramIImportXMLControl;
			// The same declared exception set as commit applies: application, authorization,
			// validation and remote.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_importXMLDescriptor,arrayOfObject,_methods[29]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Imports from a String through index 30, with a boolean third argument.
	 */
	public final com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef,java.lang.String paramString,boolean paramBoolean)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = paramObjectTypeRef;
			arrayOfObject[1] = paramString;
			// The primitive must be boxed because the argument array holds objects. For
			// paramBoolean true, slot 2 holds a Boolean whose booleanValue is true.
			arrayOfObject[2] = new java.lang.Boolean(paramBoolean);
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_importXML1Descriptor,arrayOfObject,_methods[30]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Imports through index 31 from a java.io.Reader placed in slot 1. The stub does not read from
	 * the Reader itself; it passes the object on like the other arguments.
	 */
	public final com.garderen.as.client.javabean.ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef,java.io.Reader paramReader,com.garderen.as.client.javabean.IImportXMLControl paramIImportXMLControl)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = paramObjectTypeRef;
			arrayOfObject[1] = paramReader;
			arrayOfObject[2] = paramIImportXMLControl;
			// The reply is cast to ManagedObject, as in the other two import forms.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_importXMLLocalDescriptor,arrayOfObject,_methods[31]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObjectVCMRef through index 32 and returns the unboxed Boolean reply. It
	 * follows the same pattern as hasReferences but uses its own descriptor.
	 */
	public final boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObjectVCMRef;
			// A null reply fails the unboxing with NullPointerException, which is rethrown as a
			// runtime exception.
			return (java.lang.Boolean)this.remoteRef.invoke(null,_isReferencedDescriptor,arrayOfObject,_methods[32]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObject through index 33 and returns the ManagedObject the server sends back.
	 * As with commit, the reply is not copied into the argument here.
	 */
	public final com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject paramManagedObject)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObject;
			// The returned object may be a different instance from paramManagedObject; callers
			// should use the return value.
			return (com.garderen.as.client.javabean.ManagedObject)this.remoteRef.invoke(null,_loadReferenceDataDescriptor,arrayOfObject,_methods[33]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Converts a ManagedObject to a String through index 34. Only ApplicationException and
	 * RemoteException are declared, so any other checked exception is wrapped.
	 */
	public final java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject paramManagedObject)
		throws com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramManagedObject;
			// The reply is cast to String; a null reply is returned as null.
			return (java.lang.String)this.remoteRef.invoke(null,_toXMLDescriptor,arrayOfObject,_methods[34]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
	
	/**
	 * Sends a ManagedObject and TouchRequestParameters through index 35, the last entry in the
	 * table. The method returns nothing, so only exceptions report failure.
	 */
	public final void touch(com.garderen.as.client.javabean.ManagedObject paramManagedObject,com.garderen.as.client.common.TouchRequestParameters paramTouchRequestParameters)
		throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramManagedObject;
			arrayOfObject[1] = paramTouchRequestParameters;
			// The invoke result is discarded, matching the void signature.
			this.remoteRef.invoke(null,_touchDescriptor,arrayOfObject,_methods[35]);
		}
		catch (java.lang.Error localError)
		{
			throw localError;
		}
		catch (java.lang.RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
		{
			throw localApplicationException;
		}
		catch (com.garderen.as.client.exception.AuthorizationException localAuthorizationException)
		{
			throw localAuthorizationException;
		}
		catch (com.garderen.as.client.exception.ValidationException localValidationException)
		{
			throw localValidationException;
		}
		catch (java.rmi.RemoteException localRemoteException)
		{
			throw localRemoteException;
		}
		catch (java.lang.Throwable localThrowable)
		{
			// The same wrapping applies here as in every other method: any undeclared checked
			// Throwable becomes a RemoteRuntimeException with the original as its cause.
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",localThrowable);
		}
	}
}
