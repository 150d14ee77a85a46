/*
 * Puts players into combat cooldown by calling Cooldown.setCooldown with 10 whenever a player
 * takes lava damage or is on either side of an entity-on-entity hit; WarpCommand later checks this
 * cooldown for noCombat warps.
 */
package dordavik.dordavik;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EventListener implements Listener {

    Main main = Main.getInstance();

    public EventListener() {

    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {

        if(e.getEntity() instanceof Player) {

            Player player = (Player) e.getEntity();

            if(e.getCause() == EntityDamageEvent.DamageCause.LAVA) {
                Cooldown.setCooldown(player, 10);
            }

        }

    }

    @EventHandler
    public void onCombatEnter(EntityDamageByEntityEvent e) {

        if(e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();
            Cooldown.setCooldown(player, 10);
        }
        // Checked separately from the victim, so in a player-versus-player hit both players get
        // the cooldown.
        if(e.getDamager() instanceof Player) {
            Player player = (Player) e.getDamager();
            Cooldown.setCooldown(player, 10);
        }

    }
}
