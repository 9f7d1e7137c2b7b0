// Stand-in for the game's Potion: a value held in its registry.
package net.minecraft;

public class class_1842 {
}
