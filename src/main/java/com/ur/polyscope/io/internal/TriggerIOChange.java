/*
 * Handles a "setio <arg>" dashboard message by looking up the named pin. For a StandardIOPin it
 * pushes two robot states through the action service: the latest digital inputs with that pin set
 * to 0, then the same inputs with it set to 1. Any other or unknown name gets an "unrecognized
 * pin" reply.
 */
package com.ur.polyscope.io.internal;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.io.IOActionService;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.StandardIOPin;

import javax.inject.Inject;

public class TriggerIOChange implements DashBoardAction {
   
   private static final ScriptActionDefinitionParser setIO = new ScriptActionDefinitionParser("setio <arg>");
   private final IOService service;
   private IOActionService actionService;

   @Inject
   TriggerIOChange(IOService service, IOActionService actionService ){
      this.service = service;
      this.actionService = actionService;
   }

   public boolean canHandleMessage(String input) {
      return setIO.isMatch(input);
   }

   public String execute(String input) {
      
      String ioName = setIO.getArgument(0, input);
      
      Pin pin = service.getPinWithName(ioName);
      if(pin instanceof StandardIOPin){           
         // Cloned so the latest state's array is never changed here; each pushed state also gets
         // its own clone, because this copy is changed again between the two updates.
         final byte[]digitalInCopy = RobotState.getLatestRobotState().digitalIn.clone();
         
         digitalInCopy[pin.getPin()] = 0;
         actionService.updateRobotState(new RobotState(true){{digitalIn = digitalInCopy.clone();}});
         digitalInCopy[pin.getPin()] = 1;
         actionService.updateRobotState(new RobotState(true){{digitalIn = digitalInCopy.clone();}});
         
         return "set " + ioName + "to hi and low.";
      }
      
      return "unrecognized pin " + ioName;
      
      
   }
}
