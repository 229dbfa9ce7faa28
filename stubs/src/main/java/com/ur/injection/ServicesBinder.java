/*
 * Stand-in for the host program's ServicesBinder: a Guice module that a bundle registers in the
 * OSGi service registry. The host builds its injector from every registered binder.
 */
package com.ur.injection;

import com.google.inject.Module;

public interface ServicesBinder extends Module {
}
