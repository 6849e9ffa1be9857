// Stand-in for Minecraft's PlayerScreenHandler (not the game): the menu every player always has.
package net.minecraft;

public class class_1723 extends class_1703 {
}
