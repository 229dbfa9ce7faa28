/*
 * Builds the host injector with the module's binder and checks what it contributes. The dashboard
 * action, view parts and RTDE subscriber must appear in the host's sets in binding order. The
 * action service and RTDE publisher must already be registered as listeners, and each tab must be
 * obtainable from the injector.
 */
package com.ur.polyscope.io;

import static host.TestHost.get;
import static host.TestHost.setOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.polyscope.io.internal.TriggerIOChange;
import com.ur.polyscope.io.program.SetAnalogOutputViewPart;
import com.ur.polyscope.io.program.SetDigitalOutputViewPart;
import com.ur.polyscope.io.program.SetOutputExpressionWithExpressionViewPart;
import com.ur.polyscope.io.program.WaitOnAnalogInputPanel;
import com.ur.polyscope.io.program.WaitOnDigitalInputPanel;
import com.ur.polyscope.io.rtde.RTDEGeneralPurposeBooleanRegisterSubscriber;
import com.ur.polyscope.io.rtde.RTDEPublisher;
import com.ur.polyscope.io.rtde.RTDESubscriber;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.util.event.EventNotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * J1: the binder the Activator registers builds every part of the module in the host's injector.
 */
public class BundleStartTest {

    @Test
    public void theRegisteredBinderJoinsEveryPart() {
        // The lists are compared in order, so the set contributions must keep the order in which
        // they were bound.
        assertEquals(Arrays.asList(TriggerIOChange.class), classesOf(setOf(DashBoardAction.class)));
        assertEquals(Arrays.asList(SetDigitalOutputViewPart.class, SetAnalogOutputViewPart.class,
            SetOutputExpressionWithExpressionViewPart.class), classesOf(setOf(SetNodeViewPart.class)));
        assertEquals(Arrays.asList(WaitOnDigitalInputPanel.class, WaitOnAnalogInputPanel.class),
            classesOf(setOf(WaitNodeViewPart.class)));
        assertEquals(Arrays.asList(RTDEGeneralPurposeBooleanRegisterSubscriber.class),
            classesOf(setOf(RTDESubscriber.class)));

        // Created with the injector: the action service listens for robot states and the
        // publisher's client for the controller socket, before anyone asks for them.
        assertEquals(Arrays.asList(get(IOActionService.class)), listeners(RobotStateListener.class));
        // Exactly one controller socket listener is registered.
        assertEquals(1, listeners(ControllerSocketListener.class).size());
        // Two lookups return the same instance, so the publisher is a singleton.
        assertSame(get(RTDEPublisher.class), get(RTDEPublisher.class));

        get(G3RobotIOTab.class);
        get(G5RobotIOTab.class);
        get(G3IONamesTab.class);
        get(G5IONamesTab.class);
    }

    /**
     * Reduces the parts to their classes in iteration order.
     */
    private static List<Class<?>> classesOf(Set<?> parts) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Object part : parts) {
            classes.add(part.getClass());
        }
        return classes;
    }

    /**
     * Collects every object that notify hands to the callback for the given listener type.
     */
    private static <T> List<T> listeners(Class<T> type) {
        final List<T> found = new ArrayList<T>();
        EventNotificationService.notify(type, found::add);
        return found;
    }
}
