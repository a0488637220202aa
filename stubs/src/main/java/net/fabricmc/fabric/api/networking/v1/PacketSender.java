// Stand-in for Fabric API's packet sender, not the real interface.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
