package com.sk.baselib.view;

/**
 * Geometry of a joined group avatar: up to five round tiles on a ring around the centre, each
 * scaled by size(count)[0]; every tile's cut faces the next tile (rotation), a single tile is
 * whole (360).
 */
public class JoinLayout {

    private static final int MAX = 5;
    private static final float[][] SIZES = {{0.9f}, {0.55f}, {0.5f}, {0.45f}, {0.38f}};

    public static int max() {
        return MAX;
    }

    public static float[] size(int count) {
        return SIZES[Math.max(1, Math.min(count, MAX)) - 1];
    }

    private static double angle(int count, int index) {
        return Math.toRadians(-90 + index * 360.0 / count);
    }

    /** Top-left corner of tile index among count tiles in a square of the given side. */
    public static float[] offset(int count, int index, float size, float[] sizes) {
        float d = size * sizes[0];
        if (count <= 1) {
            return new float[]{(size - d) / 2, (size - d) / 2};
        }
        float r = (size - d) / 2;
        double a = angle(count, index);
        float cx = size / 2 + (float) (r * Math.cos(a));
        float cy = size / 2 + (float) (r * Math.sin(a));
        return new float[]{cx - d / 2, cy - d / 2};
    }

    /** Per tile, the direction in degrees of its cut, towards the following tile. */
    public static float[] rotation(int count) {
        float[] rotations = new float[count];
        if (count <= 1) {
            for (int i = 0; i < count; i++) {
                rotations[i] = 360;
            }
            return rotations;
        }
        for (int i = 0; i < count; i++) {
            double a1 = angle(count, i);
            double a2 = angle(count, (i + 1) % count);
            double dx = Math.cos(a2) - Math.cos(a1);
            double dy = Math.sin(a2) - Math.sin(a1);
            rotations[i] = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        return rotations;
    }
}
