/*
 * Base of the service interfaces. getName supplies the key that ServiceManager registers each
 * provider under.
 */
package ads.service;

public interface ServiceBase {
    String getName();
}
