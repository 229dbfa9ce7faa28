/*
 * Stand-in for the host program's DashBoardAction: a command of the dashboard server. The start
 * hands each console line to the first bound action that can handle it.
 */
package com.ur.dashboardserver;

public interface DashBoardAction {

    boolean canHandleMessage(String input);

    String execute(String input);
}
