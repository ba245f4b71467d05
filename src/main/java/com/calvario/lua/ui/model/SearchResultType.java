/*
 * The two kinds of search result, App and Contact.
 */
package com.calvario.lua.ui.model;

public enum SearchResultType {
    App, Contact
}
