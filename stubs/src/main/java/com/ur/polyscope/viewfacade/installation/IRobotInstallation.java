/*
 * Stand-in for the host program's IRobotInstallation: an installation as seen by its listeners.
 */
package com.ur.polyscope.viewfacade.installation;

public interface IRobotInstallation {
}
