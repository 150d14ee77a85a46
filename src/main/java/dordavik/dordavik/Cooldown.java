package dordavik.dordavik;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Keeps, for each player's unique id, the time at which that player's combat cooldown ends.
 */
public class Cooldown {

    private static HashMap<UUID, Long> cooldowns;

    public static void setupCooldown() {
        cooldowns = new HashMap<UUID, Long>();
    }

    public static void setCooldown(Player player, int seconds) {
        cooldowns.put(player.getUniqueId(), System.currentTimeMillis() + seconds * 1000L);
    }

    /**
     * True when the player may warp: there is no cooldown, or it has run out.
     */
    public static boolean checkCooldown(Player player) {
        Long end = cooldowns.get(player.getUniqueId());
        return end == null || end <= System.currentTimeMillis();
    }
}
