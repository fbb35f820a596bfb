// Stand-in for an Essentials user: balance (each change fires UserBalanceUpdateEvent), nickname,
// kit uses, and the permissions group PermissionsEx puts them in first.
package com.earth2me.essentials;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import net.ess3.api.events.UserBalanceUpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class User {
	private final String name;
	Player player;
	private BigDecimal money = BigDecimal.ZERO;
	final Map<String, Long> kitUses = new HashMap<String, Long>();

	User(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public BigDecimal getMoney() {
		return money;
	}

	/**
	 * No balance limit is checked here, unlike Essentials.
	 */
	public void setMoney(BigDecimal value) {
		money = value;
		Bukkit.getServer().getPluginManager().callEvent(new UserBalanceUpdateEvent(player));
	}

	public void giveMoney(BigDecimal value) {
		setMoney(money.add(value));
	}

	public void takeMoney(BigDecimal value) {
		setMoney(money.subtract(value));
	}

	public String getGroup() {
		return PermissionsEx.getUser(name).getGroupsNames()[0];
	}

	/** Nobody vanishes on this server: there is no /vanish. */
	public boolean isVanished() {
		return false;
	}

	public void setNickname(String nickname) {
		player.setDisplayName(nickname);
	}

	public String getDisplayName() {
		return player.getDisplayName();
	}
}
