// Stand-in for the game's PoseStack: a stack of 2D translations and scales (z is not kept).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose: x and y offsets, then x and y scales. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += x * pose[2];
        pose[1] += y * pose[3];
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    public float x(float x) {
        return poses.peek()[0] + x * poses.peek()[2];
    }

    public float y(float y) {
        return poses.peek()[1] + y * poses.peek()[3];
    }
}
