/*
 * Stand-in for the host program's ViewContext: English texts, the default fonts and plain Swing
 * widgets.
 */
package com.ur.view.gui;

import com.ur.i18n.EnumsResource;
import com.ur.i18n.TextResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.swing.WidgetFactory;
import com.ur.swing.WidgetFactoryImpl;

import gui.tools.LanguagePack;

public class ViewContextImpl implements ViewContext {

    private final URFontFactory fontFactory = new URFontFactoryImpl();

    @Override
    public TextResource getTextResource() {
        return LanguagePack.getTextResource();
    }

    @Override
    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    @Override
    public WidgetFactory createWidgetFactory() {
        return new WidgetFactoryImpl();
    }

    @Override
    public EnumsResource getEnumsResource() {
        return new EnumsResource();
    }
}
