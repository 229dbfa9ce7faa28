/*
 * Stand-in for the host program's ProgramModeHolder: whether the program may be edited. The host
 * module answers Editable.
 */
package gui.polyscope;

public interface ProgramModeHolder {

    enum ProgramMode {
        Editable, ReadOnly
    }

    ProgramMode getMode();
}
