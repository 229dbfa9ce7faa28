/*
 * Stand-in for the host program's SafetyChangeListener: told when the controller's safety setup
 * changes. The stand-in host never changes it.
 */
package com.ur.safety;

public interface SafetyChangeListener {

    void safetyOnControllerUpdated(SafetySetup safetySetup);

    class Template implements SafetyChangeListener {

        @Override
        public void safetyOnControllerUpdated(SafetySetup safetySetup) {
        }
    }
}
