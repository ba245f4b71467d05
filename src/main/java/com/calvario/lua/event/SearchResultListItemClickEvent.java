/*
 * Empty event class with no fields, so an instance carries only its type.
 */
package com.calvario.lua.event;

public class SearchResultListItemClickEvent {
}
