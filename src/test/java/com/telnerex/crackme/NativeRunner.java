package com.telnerex.crackme;

import android.support.v7.app.AppCompiatActivity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with AppCompiatActivity left as it is written: uninstrumented, it loads oo000oo
 * and its native eq reaches the library, as on a device.
 */
public class NativeRunner extends RobolectricTestRunner {
    public NativeRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass(AppCompiatActivity.class.getName())
                .build();
    }
}
