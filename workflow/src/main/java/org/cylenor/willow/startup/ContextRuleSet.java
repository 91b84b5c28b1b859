/*
 * Registers Digester rules that build a container from a Context element, by default a
 * StandardContext, along with its nested Listener, Loader and Logger children. For each pattern an
 * object is created and pushed, its attributes are copied onto it as properties, and when the
 * element ends it is handed to its parent through a setter such as addChild, addLifecycleListener,
 * setLoader or setLogger. The context also gets rules for a parent class loader, a lifecycle
 * listener whose class defaults to ContextConfig, and its application base, which run in the order
 * they are registered.
 */
package org.cylenor.willow.startup;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSetBase;

/**
 * <p>
 * <strong>RuleSet</strong> for processing the contents of a
 * <code>Context</code> element and its nested elements.
 * </p>
 */

public class ContextRuleSet extends RuleSetBase {

	// ----------------------------------------------------------- Constructors

	/**
	 * Construct an instance of this <code>RuleSet</code> with the default
	 * matching pattern prefix.
	 */
	public ContextRuleSet() {
		// An empty prefix makes the patterns match a top-level Context element.
		this("");
	}

	/**
	 * Construct an instance of this <code>RuleSet</code> with the specified
	 * matching pattern prefix.
	 * 
	 * @param prefix
	 *          Prefix for matching pattern rules (including the trailing slash
	 *          character)
	 */
	public ContextRuleSet(String prefix) {
		super();
		// A null namespace URI leaves the rules unbound to any XML namespace.
		this.namespaceURI = null;
		// The prefix is joined directly to element names, so it must end in a slash, for example
		// "Host/" giving "Host/Context".
		this.prefix = prefix;
	}

	// ----------------------------------------------------- Instance Variables

	/**
	 * The matching pattern prefix to use for recognizing our element.
	 */
	protected String prefix = null;

	// --------------------------------------------------------- Public Methods

	/**
	 * Add the set of Rule instances defined in this RuleSet to the specified
	 * <code>Digester</code> instance, associating them with our handler
	 * object.
	 * 
	 * @param digester
	 *          Digester instance to which the new Rule instances should be
	 *          added.
	 */
	public void addRuleInstances(Digester digester) {
		// A className attribute on the element replaces the default StandardContext class.
		digester.addObjectCreate(prefix + "Context",
				"org.cylenor.willow.core.StandardContext", "className");
		digester.addSetProperties(prefix + "Context");
		digester.addRule(prefix + "Context", new CopyParentClassLoaderRule(digester));
		digester.addRule(prefix + "Context", new LifecycleListenerRule(digester, "org.cylenor.willow.startup.ContextConfig",
				"configClass"));
		digester.addRule(prefix + "Context", new SetAppBaseRule(digester));
		// addChild receives the context when the element ends, after the rules above have run on
		// it.
		digester.addSetNext(prefix + "Context", "addChild", "org.cylenor.willow.Container");
		// No default class is given, so each Listener element must carry a className attribute.
		digester.addObjectCreate(prefix + "Context/Listener", null, // MUST be
				// specified
				// in the element
				"className");
		digester.addSetProperties(prefix + "Context/Listener");
		digester.addSetNext(prefix + "Context/Listener",
				"addLifecycleListener", "org.cylenor.willow.LifecycleListener");

		// The loader is created by a custom rule that defaults to WorkflowLoader and uses className
		// to override it.
		digester.addRule(prefix + "Context/Loader",new CreateLoaderRule(digester,"org.cylenor.willow.loader.WorkflowLoader","className"));
		digester.addSetProperties(prefix + "Context/Loader");
		digester.addSetNext(prefix + "Context/Loader", "setLoader",
				"org.cylenor.willow.Loader");
		digester.addObjectCreate(prefix + "Context/Logger", null, // MUST be
				// specified
				// in the element
				"className");
		digester.addSetProperties(prefix + "Context/Logger");
		// The created logger is passed to the enclosing context through setLogger.
		digester.addSetNext(prefix + "Context/Logger", "setLogger", "org.cylenor.willow.Logger");
	}

}
