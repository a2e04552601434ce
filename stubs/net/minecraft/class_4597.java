// Stand-in for Minecraft's VertexConsumerProvider (class_4597) and its Immediate (class_4598),
// which keeps the lines that it draws so that they can be read.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    /** getBuffer of a render layer. */
    class_4588 method_73477(class_1921 layer);

    class class_4598 implements class_4597 {
        private final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
        /** What the current frame has drawn. */
        public final List<class_4588.Line> drawn = new ArrayList<>();

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_4588());
        }

        /** draw: draws what was buffered, the lines layer two vertices a line. */
        public void method_22993() {
            // Only the lines layer is drawn and cleared here; Immediate.draw flushes every layer.
            class_4588 lines = buffers.remove(class_12249.method_76015());
            if (lines != null) {
                for (int i = 0; i + 1 < lines.vertices.size(); i += 2) {
                    drawn.add(new class_4588.Line(lines.vertices.get(i), lines.vertices.get(i + 1)));
                }
            }
        }
    }
}
