/*
 * Stand-in for the host program's Units: the unit texts.
 */
package com.ur.swing.units;

public class Units {

    public static UnitTexts getText() {
        return new UnitTexts();
    }

    public static class UnitTexts {

        public String unitMa() {
            return "mA";
        }

        public String unitVolts() {
            return "V";
        }
    }
}
