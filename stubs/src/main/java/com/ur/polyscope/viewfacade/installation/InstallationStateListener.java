/*
 * Stand-in for the host program's InstallationStateListener: told when an installation is loaded.
 * The stand-in host never loads another one.
 */
package com.ur.polyscope.viewfacade.installation;

public interface InstallationStateListener {

    void installationLoaded(IRobotInstallation installation);

    class Template implements InstallationStateListener {

        @Override
        public void installationLoaded(IRobotInstallation installation) {
        }
    }
}
