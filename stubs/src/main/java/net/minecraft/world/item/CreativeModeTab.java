// Stand-in for Minecraft (creative tabs): a tab of the creative inventory; its contents are in CreativeModeTabs.CONTENTS.
package net.minecraft.world.item;

public class CreativeModeTab {
}
