/*
 * Android instrumentation test case bound to the plain Application class rather than a subclass.
 */
package com.torvavan.waveview.library.library;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
