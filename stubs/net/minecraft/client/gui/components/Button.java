package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's button. Nothing is pressed here, so it is only a widget.
 */
public class Button extends AbstractWidget {
	public Button(int x, int y, int width, int height, String label) {
		super(x, y, width, height, Component.literal(label));
	}
}
