package api;

/**
 * The interface behind RegActivity's proxy field. It declares nothing, so the proxy only ever
 * answers Object's methods.
 */
public interface ClassProvider {
}
