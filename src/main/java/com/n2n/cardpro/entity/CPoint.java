package com.n2n.cardpro.entity;

/**
 * A screen point for one crop corner, plus the offset (dX, dY) between the touch and the corner
 * handle kept while the handle is dragged.
 */
public class CPoint {
    private float x;
    private float y;
    private float dX;
    private float dY;

    public CPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getdX() {
        return dX;
    }

    public void setdX(float dX) {
        this.dX = dX;
    }

    public float getdY() {
        return dY;
    }

    public void setdY(float dY) {
        this.dY = dY;
    }
}
