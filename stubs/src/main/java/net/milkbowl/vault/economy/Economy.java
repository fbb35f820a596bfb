// Stand-in for Vault's Economy as Vault serves it over Essentials balances.
package net.milkbowl.vault.economy;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import java.math.BigDecimal;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Economy {

	/** Fails, keeping the balance, when the player has too little. */
	public EconomyResponse withdrawPlayer(Player player, double amount) {
		User user = ((Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials")).getUser(player);
		if (user.getMoney().compareTo(BigDecimal.valueOf(amount)) < 0)
			return new EconomyResponse(false);
		user.takeMoney(BigDecimal.valueOf(amount));
		return new EconomyResponse(true);
	}
}
