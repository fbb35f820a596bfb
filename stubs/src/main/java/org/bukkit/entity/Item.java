// Stand-in for Bukkit's Item entity: a stack lying in a world.
package org.bukkit.entity;

public class Item extends Entity {
}
