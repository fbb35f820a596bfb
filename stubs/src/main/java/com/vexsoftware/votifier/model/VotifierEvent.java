// Stand-in for Votifier's VotifierEvent, fired when a vote arrives.
package com.vexsoftware.votifier.model;

import org.bukkit.event.Event;

public class VotifierEvent extends Event {
}
