/*
 * Stand-in for the host program's ViewContext: the texts, fonts and widgets of the host's view.
 */
package com.ur.view.gui;

import com.ur.i18n.EnumsResource;
import com.ur.i18n.TextResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;

public interface ViewContext {

    TextResource getTextResource();

    URFontFactory getFontFactory();

    WidgetFactory createWidgetFactory();

    EnumsResource getEnumsResource();
}
