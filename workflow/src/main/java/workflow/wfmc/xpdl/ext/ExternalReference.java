/*
 * Records where an outside markup lives: a location plus an optional namespace and XREF id. All
 * three are plain strings set through constructors or setters and read back unchanged; nothing
 * checks them, not even that a location is present.
 */
package workflow.wfmc.xpdl.ext;

import workflow.WorkflowInterface;

/**
 * An ExternalReference is used in a ActualParameter to designate
 * the source of an outside Mark-up.
 * <p>Attributes:<br>
 * <dl>
 * <dt>LOCATION<dd>String required N.A. HTTP URL
 * <dt>NAMESPACE<dd>String optional N.A. Namespace
 * <dt>XREF<dd>String optional N.A. referenceId
 * </dl>
 */
public class ExternalReference implements WorkflowInterface {
	private String xref;
	private String location;
	private String namespace;
	
	/**
	 * Leaves location, namespace and xref all null; callers must set the location themselves.
	 */
	public ExternalReference() {}
	
	/**
	 * Construct an ExternalReference that only specifies a location
	 */
	public ExternalReference(String location) {
		// Delegates to the three-argument constructor, so namespace and xref start null.
		this(location,null,null);
	}

	/**
	 * Construct an ExternalReference that specifies a location and namespace.
	 * An optional XREF can also be specified.
	 * @param location Location of external document
	 * @param namespace Namespace of external document
	 * @param xref Reference XML Id
	 */
	public ExternalReference(String location,String namespace,String xref) {
		// Parameter order is location, namespace, xref, which differs from the order the fields
		// are declared in.
		this.location=location;
		this.namespace=namespace;
		this.xref=xref;
	}
	
	/**
	 * Get the Namespace as a String
	 * @return String Namespace
	 */
	public String getNamespce() {
		// The getter is named getNamespce while the setter is setNamespace; callers must use that
		// exact spelling to read the namespace.
		return namespace;
	}

	/**
	 * Set the Namespace as a String
	 * @param namespace String Namespace declaration from the external document.
	 */
	public void setNamespace(String namespace) {
		this.namespace=namespace;
	}
	
	/**
	 * Retrieve the external document Location as a String
	 * @return String external document Location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Set the Location as a String
	 * @param location String External document location
	 */
	public void setLocation(String location) {
		this.location=location;
	}
	
	/**
	 * Retrieve the XREF as a String
	 * @return String XREF value
	 */
	public String getXref() {
		return xref;
	}

	/**
	 * Set the XREF as a String
	 * @param xref String XREF value
	 */
	public void setXref(String xref) {
		this.xref=xref;
	}
	
}
