/*
 * Checks that when home resolves only to the system package "android", so no home app is chosen,
 * CommonUtils reports no home package and not the default launcher, even with that package in
 * front.
 */
package com.calvario.lua.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.calvario.lua.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void noChosenHomeAppIsNeverInFront() {
        Device.setHomeApp("android");
        Device.setAppInFront("android");
        assertNull(CommonUtils.getHomePackage(Device.app()));
        assertFalse(CommonUtils.isDefaultLauncher(Device.app()));
    }
}
