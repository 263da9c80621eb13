/*
 * Stand-in for the SensorsData analytics SDK (SensorsAnalyticsSDK), which no registry serves. It
 * keeps the properties and identities it is given and records the events; nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The title a fragment's page-view events carry. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SensorsDataFragmentTitle {
    String title() default "";
}
