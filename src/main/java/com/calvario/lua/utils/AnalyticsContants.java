/*
 * Event names passed to the analytics call when a contact is called or an app is launched.
 */
package com.calvario.lua.utils;

public class AnalyticsContants {
    public static String contactCallEvent = "launch_contact_event";
    public static String appLaunchEvent = "launch_app_event";
}
