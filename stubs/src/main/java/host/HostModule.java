/*
 * The host program's bindings, played by stand-ins: the I/O model, the installation, the texts,
 * fonts and widgets, the program mode (Editable), the validation of names and values, and the
 * streams of controller data (tool communication settings, analog input ranges) the module reads.
 * It also declares the host's sets that bundles add their parts to.
 */
package host;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.lang.react.RecipeImpl;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.ViewContextImpl;
import com.ur.view.io.IOService;
import com.ur.view.io.IOServiceImpl;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.ProgramModeHolder;
import gui.program.euromap67.Euromap67;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

public class HostModule extends AbstractModule {

    private final RobotInstallation installation = Configuration.getInstance().getInstallation();
    private final IOService ioService = new IOServiceImpl(installation);
    private final RecipeImpl<ToolCommInfo> toolCommInfo = new RecipeImpl<ToolCommInfo>();
    private final RecipeImpl<Masterboard> masterboard = new RecipeImpl<Masterboard>();

    public HostModule() {
        toolCommInfo.push(new ToolCommInfo(false, BaudRate.B115200, Parity.NONE, StopBits.ONE, 1.5, 3.5));
    }

    /**
     * The controller's tool communication settings, for the host to push.
     */
    public RecipeImpl<ToolCommInfo> getToolCommInfo() {
        return toolCommInfo;
    }

    /**
     * The controller's masterboard data, for the host to push.
     */
    public RecipeImpl<Masterboard> getMasterboard() {
        return masterboard;
    }

    @Override
    protected void configure() {
        bind(IOService.class).toInstance(ioService);
        bind(NamingService.class).toInstance((name, type) -> type.isInstance(ioService.getPinWithName(name)));
        bind(TextResource.class).toInstance(LanguagePack.getTextResource());
        bind(ViewContext.class).to(ViewContextImpl.class);
        bind(URFontFactory.class).to(URFontFactoryImpl.class);
        bind(ProgramModeHolder.class).toInstance(() -> ProgramModeHolder.ProgramMode.Editable);
        bind(RobotInstallationLookupService.class).toInstance(new RobotInstallationLookupService() {
            private final Euromap67 euromap67 = new Euromap67();

            @Override
            public RobotInstallation getInstallation() {
                return installation;
            }

            @Override
            public <T> T getComponent(Class<T> type) {
                return type.isInstance(euromap67) ? type.cast(euromap67) : null;
            }
        });
        ValueValidation valueValidation = new ValueValidation();
        bind(SetNodeValidationStrategyProvider.class).toInstance(valueValidation);
        bind(WaitNodeValidationStrategyProvider.class).toInstance(valueValidation);
        bind(new TypeLiteral<Recipe<ToolCommInfo>>() { }).annotatedWith(Source.class).toInstance(toolCommInfo);
        bind(new TypeLiteral<Recipe<Masterboard>>() { }).annotatedWith(Source.class).toInstance(masterboard);
        Multibinder.newSetBinder(binder(), DashBoardAction.class);
        Multibinder.newSetBinder(binder(), SetNodeViewPart.class);
        Multibinder.newSetBinder(binder(), WaitNodeViewPart.class);
    }

    /**
     * Analog values: 4-20 mA for current, 0-10 V for voltage, any number for registers.
     */
    private static class ValueValidation implements SetNodeValidationStrategyProvider, WaitNodeValidationStrategyProvider {

        @Override
        public ValidationStrategy getElectricalCurrentValidator() {
            return ValidationFactory.getRangeValidator(4, 20);
        }

        @Override
        public ValidationStrategy getElectricalPotentialValidator() {
            return ValidationFactory.getRangeValidator(0, 10);
        }

        @Override
        public ValidationStrategy getNumberValidator() {
            return ValidationFactory.getNumberValidator();
        }
    }
}
