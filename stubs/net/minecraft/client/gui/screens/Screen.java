package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's screen base. What the screens use of it is public or protected: woven
 * screens are defined by another class loader, which package-private access does not cross.
 */
public abstract class Screen {
	private final List<GuiEventListener> children = new ArrayList<>();
	private final Component title;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	public List<? extends GuiEventListener> children() {
		return this.children;
	}

	protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
		this.children.add(widget);
		return widget;
	}

	/**
	 * Opens the screen at the window's size, as the game does on showing or resizing it.
	 */
	public final void init(int width, int height) {
		this.width = width;
		this.height = height;
		this.children.clear();
		this.init();
	}

	protected void init() {
	}

	/**
	 * Called once a frame.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
	}
}
