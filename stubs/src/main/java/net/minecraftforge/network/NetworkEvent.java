// Stand-in for Forge (network): the context a packet handler gets; queued work runs at once.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
