/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.soltavan.rosymance.widget.page;

public final class PageHelperTwo {
}
