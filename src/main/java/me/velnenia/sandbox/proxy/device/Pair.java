/*
 * Read-only width and height pair, exposed through getters and built on InfoBase.
 */
package me.velnenia.sandbox.proxy.device;

public class Pair extends InfoBase {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
