package app.item;

/**
 * One item of an app.spec.Spec.
 */
public interface SpecItem {
}
