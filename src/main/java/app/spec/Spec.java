/*
 * Describes a node with a parent, a class type and SpecItem entries.
 */
package app.spec;

import app.item.SpecItem;

public interface Spec {
    public Spec getParent();
    public Class<?> getType();
    public SpecItem[] items();
}
