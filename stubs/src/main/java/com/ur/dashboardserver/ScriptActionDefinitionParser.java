/*
 * Stand-in for the host program's ScriptActionDefinitionParser: matches a dashboard command line
 * against a definition such as "setio <arg>", word by word, and returns the words that stand in
 * the places of its <arg> placeholders.
 */
package com.ur.dashboardserver;

import java.util.ArrayList;
import java.util.List;

public class ScriptActionDefinitionParser {

    private static final String ARGUMENT = "<arg>";

    private final String[] definitionWords;

    public ScriptActionDefinitionParser(String definition) {
        definitionWords = words(definition);
    }

    public boolean isMatch(String input) {
        String[] inputWords = words(input);
        if (inputWords.length != definitionWords.length) {
            return false;
        }
        for (int i = 0; i < definitionWords.length; i++) {
            if (!definitionWords[i].equals(ARGUMENT) && !definitionWords[i].equals(inputWords[i])) {
                return false;
            }
        }
        return true;
    }

    public String getArgument(int index, String input) {
        String[] inputWords = words(input);
        List<String> arguments = new ArrayList<String>();
        for (int i = 0; i < definitionWords.length && i < inputWords.length; i++) {
            if (definitionWords[i].equals(ARGUMENT)) {
                arguments.add(inputWords[i]);
            }
        }
        return arguments.get(index);
    }

    private static String[] words(String text) {
        String trimmed = text.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }
}
