// Stand-in for Minecraft's VertexConsumer (class_4588): collects the vertices of one render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
    final List<Vertex> vertices = new ArrayList<>();

    /** vertex: starts a vertex at (x, y, z). */
    public class_4588 method_22912(float x, float y, float z) {
        // Unset parts stay 0 or null here; BufferBuilder rejects a vertex missing parts of its
        // format.
        vertices.add(new Vertex(x, y, z));
        return this;
    }

    /** color, each channel 0 to 255. */
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        last().argb = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    /** normal: for a line, its direction, across which the line shader widens it. */
    public class_4588 method_22914(float x, float y, float z) {
        last().normal = new float[] {x, y, z};
        return this;
    }

    /** lineWidth. */
    public class_4588 method_75298(float width) {
        last().width = width;
        return this;
    }

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }

    public static final class Vertex {
        public final float x;
        public final float y;
        public final float z;
        public int argb;
        public float width;
        public float[] normal;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** A line drawn on screen, from the first vertex to the second. */
    public record Line(Vertex from, Vertex to) {
    }
}
