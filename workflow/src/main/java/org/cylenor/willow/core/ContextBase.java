/*
 * Base class of the contexts.
 */
package org.cylenor.willow.core;

public abstract class ContextBase extends ContainerBase {
}
