/*
 * Stand-in for the Aliyun device-risk SDK (net.security.device.api), which no registry serves. No
 * risk service is reached: init reports success and the device token is made on the device. Only
 * the members the app calls are here.
 */
package net.security.device.api;

/** Told when init ends; code 10000 means it succeeded. */
public interface SecurityInitListener {
    void onInitFinish(int code);
}
