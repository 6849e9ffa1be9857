// Stand-in for Minecraft's IntegratedServer (not the game): the stand-in server, run inside the client.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
}
