// The example start: does the host's part (the loader, then the game) and plays as a person would.
// Run it in a folder of its own: the mod keeps config/torvevik.json there, and menu.png lands there.
package example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

public class Play {
    public static void main(String[] args) throws Exception {
        String[] names = args.length > 0 ? args : new String[] {"Steve", "Alex"};
        class_310 client = new class_310();
        FabricLoader.getInstance().startClient();

        class_1657[] players = new class_1657[names.length + 1];
        players[0] = player("Player", 0);
        for (int i = 0; i < names.length; i++) {
            players[i + 1] = player(names[i], i + 1);
        }
        client.field_1724 = players[0];
        client.field_1687 = new class_638(players);

        press(client, players[1], GLFW.GLFW_KEY_F);
        if (players.length > 2) {
            press(client, players[2], GLFW.GLFW_KEY_E);
        }

        client.renderWorld();
        Map<String, Integer> outlines = new LinkedHashMap<>();
        for (class_4588.Line line : client.drawn()) {
            outlines.merge(String.format("#%06X", line.from().argb & 0xFFFFFF), 1, Integer::sum);
        }
        outlines.forEach((colour, lines) -> System.out.println("Outline " + colour + ": " + lines + " lines"));

        class_304.press(GLFW.GLFW_KEY_H);
        client.tick();
        File png = new File("menu.png");
        ImageIO.write(client.renderScreen(0, 0), "png", png);
        System.out.println("Menu open: " + client.currentScreen.getClass().getSimpleName() + ", saved as " + png.getAbsolutePath());

        System.out.println("Chat:");
        client.chat.forEach(line -> System.out.println("  " + line));
        Path config = FabricLoader.getInstance().getConfigDir().resolve("torvevik.json");
        System.out.println(config + ":");
        System.out.println(Files.readString(config));
    }

    private static class_1657 player(String name, int place) {
        return new class_1657(UUID.nameUUIDFromBytes(name.getBytes()), name, place * 2.0, 64, 5);
    }

    /** Looks at the player, presses the key, and lets a tick pass. */
    private static void press(class_310 client, class_1657 target, int key) {
        client.field_1765 = new class_3966(target);
        class_304.press(key);
        client.tick();
    }
}
