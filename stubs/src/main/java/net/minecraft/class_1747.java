// Stand-in for Minecraft's BlockItem (not the game): the item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
}
