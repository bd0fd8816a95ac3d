package net.minecraft.client.gui;

/**
 * Stand-in for the game's per-frame render state extractor. Nothing is drawn here, so it holds
 * nothing.
 */
public class GuiGraphicsExtractor {
}
