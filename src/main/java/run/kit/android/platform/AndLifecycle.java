/*
 * Empty marker interface; AndPlugin extends it, so every plugin implements it.
 */
package run.kit.android.platform;

public interface AndLifecycle
{
}
