/*
 * Stand-in for the Aliyun device-risk SDK (net.security.device.api), which no registry serves. No
 * risk service is reached: init reports success and the device token is made on the device. Only
 * the members the app calls are here.
 */
package net.security.device.api;

/** A device token to hand to the server that asks the risk service. */
public class SecurityToken {

    public String token;

    public SecurityToken(String token) {
        this.token = token;
    }
}
