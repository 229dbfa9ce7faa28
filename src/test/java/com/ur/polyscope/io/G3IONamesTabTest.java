/*
 * Runs the shared naming-tab tests against the G3 tab.
 */
package com.ur.polyscope.io;

import static host.TestHost.get;

public class G3IONamesTabTest extends AbstractIONamesTabTest {

    @Override
    IONamesTab newTab() {
        return get(G3IONamesTab.class);
    }
}
