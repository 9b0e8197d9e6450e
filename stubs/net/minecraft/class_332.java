// Stand-in for the game's DrawContext.
package net.minecraft;

public final class class_332 {
}
