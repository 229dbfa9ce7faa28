package com.ur.polyscope.io;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.ServicesBinder;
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

import java.util.Set;

import javax.inject.Inject;

/**
 * Joins the module's parts to the host's injector: the dashboard action, the Set and Wait view
 * parts and the RTDE subscriber go into the host's sets, and the action service and the RTDE
 * publisher are created with the injector.
 */
public class ServiceBinderImpl extends AbstractModule implements ServicesBinder {

    @Override
    protected void configure() {
        // Eager, so the constructor runs and registers the listener when the injector is built,
        // not on first request. BundleStartTest checks this.
        bind(IOActionService.class).asEagerSingleton();

        // Each set is read back in binding order by BundleStartTest. Reordering or adding bindings
        // here changes what that test expects.
        Multibinder.newSetBinder(binder(), DashBoardAction.class).addBinding().to(TriggerIOChange.class);

        Multibinder<SetNodeViewPart> setNodeViewParts = Multibinder.newSetBinder(binder(), SetNodeViewPart.class);
        setNodeViewParts.addBinding().to(SetDigitalOutputViewPart.class);
        setNodeViewParts.addBinding().to(SetAnalogOutputViewPart.class);
        setNodeViewParts.addBinding().to(SetOutputExpressionWithExpressionViewPart.class);

        Multibinder<WaitNodeViewPart> waitNodeViewParts = Multibinder.newSetBinder(binder(), WaitNodeViewPart.class);
        waitNodeViewParts.addBinding().to(WaitOnDigitalInputPanel.class);
        waitNodeViewParts.addBinding().to(WaitOnAnalogInputPanel.class);

        Multibinder.newSetBinder(binder(), RTDESubscriber.class).addBinding()
                .to(RTDEGeneralPurposeBooleanRegisterSubscriber.class);

        // Eager, so the publisher's client listens on the controller socket from the start, before
        // anyone asks for the publisher.
        bind(RTDEPublisher.class).asEagerSingleton();
        // Makes Guice inject this module's addRTDESubscribers once the injector exists. Without it
        // the publisher never gets the subscriber set.
        requestInjection(this);
    }

    /**
     * Called once the injector is created, so the publisher configures its client with every
     * subscriber.
     */
    @Inject
    void addRTDESubscribers(RTDEPublisher rtdePublisher, Set<RTDESubscriber> subscribers) {
        rtdePublisher.addSubscribers(subscribers);
    }
}
