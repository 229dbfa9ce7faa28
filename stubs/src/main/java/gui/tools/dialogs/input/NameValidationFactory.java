/*
 * Stand-in for the host program's NameValidationFactory: the check of a new name. It allows an
 * empty name and the current name, and refuses a name that is not a valid variable name or that
 * another object of the type already has.
 */
package gui.tools.dialogs.input;

import com.ur.domain.services.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;

public class NameValidationFactory {

    public static ValidationStrategy getVariableNameAllowingEmptyValidator(final TextProvider currentName,
                                                                           final NamingService namingService,
                                                                           final Class<?> type) {
        return text -> {
            if (text.isEmpty() || text.equals(currentName.getText())) {
                return null;
            }
            if (!text.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                return "'" + text + "' is not a valid name";
            }
            return namingService.isNameInUse(text, type) ? "'" + text + "' is already used" : null;
        };
    }
}
