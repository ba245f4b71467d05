/*
 * Empty event type with no fields; OnePixelFloatView posts one per touch.
 */
package com.calvario.lua.event;

public class ScreenTapEvent {
}
