/*
 * Holds a tapped image's on-screen position and size, set through setters only; being
 * Serializable, it can travel as an Intent extra or in a Bundle.
 */
package common.app.my.beans;

import java.io.Serializable;

/**
 * Where an image sat on screen when it was tapped.
 */
public class LocationBean implements Serializable {
    private int locationX;
    private int locationY;
    private int width;
    private int height;

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
