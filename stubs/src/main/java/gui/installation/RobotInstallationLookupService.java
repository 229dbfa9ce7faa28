/*
 * Stand-in for the host program's RobotInstallationLookupService: finds the installation and its
 * components. The host module gives Configuration's installation and a disabled Euromap67.
 */
package gui.installation;

public interface RobotInstallationLookupService {

    RobotInstallation getInstallation();

    <T> T getComponent(Class<T> type);
}
