// Stand-in for the game's ClientWorld.
package net.minecraft;

public final class class_638 extends class_1937 {
}
