package com.renmevo.jiemida;

import com.renmevo.jiemida.stubserver.BackendServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner that first starts the backend stand-in on a free loopback port and points the app's
 * setting (the system property jiemida.api.url) at it, before any app class reads it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer.startForTests();
    }
}
