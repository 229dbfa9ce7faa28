/*
 * Stand-in for the host program's Configuration: holds the one robot installation.
 */
package gui.configuration;

import gui.installation.RobotInstallation;

public class Configuration {

    private static final Configuration instance = new Configuration();

    private final RobotInstallation installation = new RobotInstallation();

    public static Configuration getInstance() {
        return instance;
    }

    public RobotInstallation getInstallation() {
        return installation;
    }
}
