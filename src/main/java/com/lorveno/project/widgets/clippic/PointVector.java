package com.lorveno.project.widgets.clippic;

/**
 * A mutable 2D float vector. set, add and copyFrom change it in place and return this for
 * chaining.
 */
public class PointVector {
    private float x, y;

    public PointVector() {
    }

    public PointVector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the values, so later changes to v do not affect this vector.
     */
    public PointVector(PointVector v) {
        this.x = v.x;
        this.y = v.y;
    }

    // Static method to get the difference between two vectors. It does not modify the source vectors.
    public static PointVector subtract(PointVector a, PointVector b) {
        return new PointVector(a.x - b.x, a.y - b.y);
    }

    // Returns the length of the vector.
    public float length() {
        return (float) Math.sqrt((x * x) + (y * y));
    }

    // Set's the vector to a specific value.
    public PointVector set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    // Adds the given vector to this one in place.
    public PointVector add(PointVector a) {
        x += a.getX();
        y += a.getY();
        return this;
    }

    // Get the x component of the vector.
    public float getX() {
        return x;
    }

    // Copies the coordinates out of a vector.
    public PointVector copyFrom(PointVector v) {
        this.x = v.getX();
        this.y = v.getY();
        return this;
    }

    // Get the y component of the vector.
    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        // Uses the default locale, so the decimal separator can vary.
        return String.format("(%.4f, %.4f)", x, y);
    }
}
