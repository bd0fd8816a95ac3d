package net.minecraft.client.gui.components.events;

/**
 * Stand-in for the game's input listener type, the element type of a screen's children.
 */
public interface GuiEventListener {
}
