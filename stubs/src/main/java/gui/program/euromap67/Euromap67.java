/*
 * Stand-in for the host program's Euromap67 installation component; the stand-in installation
 * has it disabled.
 */
package gui.program.euromap67;

public class Euromap67 {

    public boolean isEnabled() {
        return false;
    }
}
