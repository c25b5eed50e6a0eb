package com.veldalix.ceroffee.ceroffeepro;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @After
    public void tearDown() {
        AppHost.stopDevice();
    }

    @Test
    public void connects() throws Exception {
        MainActivity a = AppHost.launchConnected();
        System.out.println("TOP BAR: " + AppHost.text(a.getWindow().getDecorView(), R.id.tv_wifi) + " mode=" + AppHost.text(a.getWindow().getDecorView(), R.id.tv_mode_value));
        assertEquals("51", AppHost.device.getMode());
    }
}
