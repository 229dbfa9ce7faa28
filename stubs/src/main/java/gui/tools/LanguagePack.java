/*
 * Stand-in for the host program's LanguagePack: the English texts, also by key for the few texts
 * the module asks for by name, and the text of validation errors.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.i18n.TextResourceImpl;

public class LanguagePack {

    private static final TextResource textResource = new TextResourceImpl();

    public static TextResource getTextResource() {
        return textResource;
    }

    /**
     * Keys name the text in English, with underscores for spaces; IO_Tool_Input gives
     * "Tool Input".
     */
    public static String getText(String key) {
        return key.replace("IO_", "").replace('_', ' ');
    }

    public static ErrorMessages getErrorMessages() {
        return new ErrorMessages();
    }

    public static class ErrorMessages {

        public String validationError(String detail) {
            return "Validation error: " + detail;
        }
    }
}
