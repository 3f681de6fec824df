// Stand-in for the game's ChatFormatting: the formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED, GOLD, GRAY, BOLD
}
