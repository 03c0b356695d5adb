// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

/**
 * Empty here, while Spigot's Packet declares read, write and handle.
 */
public interface Packet {
}
