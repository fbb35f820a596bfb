/*
 * Static helpers that keep a player's token balance under the "Tokens" key of the player file that
 * GetPlayerFile returns for a name: reading, adding, subtracting or clearing it. Callers such as
 * the shop listener check the balance before calling takeTokens.
 */
package com.pelvevel.cleanprison.tokens;

import com.pelvevel.cleanprison.filemanager.GetPlayerFile;
import com.pelvevel.cleanprison.filemanager.PlayerFile;

public class Tokens {
	
	public static void resetTokens(String name)
	{
		PlayerFile file = GetPlayerFile.getPlayerFile(name);
		file.set("Tokens", null);
	}

	public static void giveTokens(String name, int amt)
	{
		PlayerFile file = GetPlayerFile.getPlayerFile(name);
		file.increment("Tokens", amt);
		
	}
	
	public static void takeTokens(String name, int amt)
	{
		PlayerFile file = GetPlayerFile.getPlayerFile(name);
		file.decrement("Tokens", amt);	
	}
	
	public static int getTokens(String name)
	{
		PlayerFile file = GetPlayerFile.getPlayerFile(name);
		return file.getInt("Tokens");
	}
}
