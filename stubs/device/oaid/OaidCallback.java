/*
 * Stand-in for an outside OAID helper library (device.oaid), which no registry serves. No
 * device-id service is here, so a request for the OAID ends in onOAIDGetError. Only the members
 * the app calls are here.
 */
package device.oaid;

/** Told the OAID, or why it could not be had. */
public interface OaidCallback {

    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
