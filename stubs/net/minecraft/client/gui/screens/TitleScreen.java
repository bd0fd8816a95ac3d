package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's title screen, laid out as the game's own: three wide buttons, the row
 * of small square buttons, then Options and Quit.
 */
public class TitleScreen extends Screen {
	public TitleScreen() {
		super(Component.literal("Title Screen"));
	}

	@Override
	protected void init() {
		int center = this.width / 2;
		int top = this.height / 4 + 48;
		this.addRenderableWidget(new Button(center - 100, top, 200, 20, "Singleplayer"));
		this.addRenderableWidget(new Button(center - 100, top + 24, 200, 20, "Multiplayer"));
		this.addRenderableWidget(new Button(center - 100, top + 48, 200, 20, "Realms"));
		this.addRenderableWidget(new Button(center - 124, top + 72, 20, 20, "Language"));
		this.addRenderableWidget(new Button(center + 104, top + 72, 20, 20, "Accessibility"));
		this.addRenderableWidget(new Button(center - 100, top + 96, 98, 20, "Options"));
		this.addRenderableWidget(new Button(center + 2, top + 96, 98, 20, "Quit"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
	}
}
