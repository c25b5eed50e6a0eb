/*
 * Gives classes a DEBUG object whose v, d, i and e message methods have empty bodies.
 */
package com.veldalix.ceroffee.ceroffeepro;

public class Debug {
    private static String TAG="CEROFFEE PRO";

    public Debug() {

    }

    public void v(String msg) {
    }

    public void d(String msg) {
    }

    public void i(String msg) {
    }

    public void e(String msg) {
    }
}
