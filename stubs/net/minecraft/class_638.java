// Stand-in for Minecraft's ClientWorld (class_638): the players in the world.
package net.minecraft;

import java.util.List;

public class class_638 {
    private final List<class_1657> players;

    public class_638(class_1657... players) {
        // Fixed at construction, unlike a real world, where players come and go.
        this.players = List.of(players);
    }

    /** getPlayers, the local one included. */
    public List<class_1657> method_18456() {
        return players;
    }
}
