/*
 * Stand-in for the host program's SafetySetup: the safety configuration of the controller.
 */
package com.ur.safety;

public class SafetySetup {
}
